package app.ui.handler;

import com.fenratix.www.ui.base.MBaseActivity;

/** Runnable that calls Version_IS_Low_DiaLog() on MBaseActivity. */
public class VersionLowRunnable implements Runnable {

    private final MBaseActivity owner;

    public VersionLowRunnable(MBaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Defers the version-too-low dialog until this runnable is executed.
     */
    @Override public void run() {
        owner.Version_IS_Low_DiaLog();
    }
}
