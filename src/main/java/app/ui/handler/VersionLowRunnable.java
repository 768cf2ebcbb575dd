/*
 * Wraps the owner's low-version dialog call in a Runnable, so the dialog shows whenever it is run.
 */
package app.ui.handler;

import com.fenratix.www.ui.base.MBaseActivity;

/** Runnable that calls showVersionLowDialog() on MBaseActivity. */
public class VersionLowRunnable implements Runnable {

    private final MBaseActivity owner;

    public VersionLowRunnable(MBaseActivity owner) {
        this.owner = owner;
    }

    @Override public void run() {
        owner.showVersionLowDialog();
    }
}
