/*
 * Defers MBaseActivity.runGpsCheck for the bound activity, so the check can be posted to a handler
 * or executor and run later on whatever thread executes it.
 */
package app.ui.handler;

import com.fenratix.www.ui.base.MBaseActivity;

/** Runnable that calls runGpsCheck on MBaseActivity. */
public class GpsCheckRunnable implements Runnable {

    private final MBaseActivity owner;

    public GpsCheckRunnable(MBaseActivity owner) {
        this.owner = owner;
    }

    /**
     * The GPS check runs when this executes, not when it is constructed.
     */
    @Override public void run() {
        MBaseActivity.runGpsCheck(owner);
    }
}
