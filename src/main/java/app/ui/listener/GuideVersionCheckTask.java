/*
 * Runnable that makes the guide activity query the app version on whichever thread or handler runs
 * it.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.GuideActivity;

public class GuideVersionCheckTask implements Runnable {

    private final GuideActivity activity;

    public GuideVersionCheckTask(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryAppVersion();
    }

}
