/*
 * Handles the exit prompt of the authentication activity: the negative button closes the activity
 * and records an exit event, while the positive button does nothing.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;

import app.util.AnalyticsTracker;

public class AuthenticationExitDialogListener implements ShowDialog.OnBottomClickListener {

    private final AuthenticationActivity activity;

    public AuthenticationExitDialogListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {

    }

    @Override
    public void negtive() {
        // finish only schedules teardown, so the analytics call after it still runs.
        activity.finish();
        AnalyticsTracker.getInstance().logApply1Exit();
    }

}
