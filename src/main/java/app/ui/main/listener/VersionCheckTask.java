/*
 * When run, asks the given MainActivity to query the app version, so that check can be posted or
 * scheduled for later.
 */
package app.ui.main.listener;

import com.fenratix.www.ui.main.MainActivity;

public class VersionCheckTask implements Runnable {

    public final MainActivity activity;

    public VersionCheckTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.queryAppVersion();
    }
}
