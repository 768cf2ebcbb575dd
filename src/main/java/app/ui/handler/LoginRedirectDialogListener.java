/*
 * Handles the bottom buttons of an activity's login-redirect dialog: confirm opens the login
 * screen through the owner's clear-task jump, and cancel leaves the current screen as it is.
 */
package app.ui.handler;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.base.MBaseActivity;

/** Default handler for login redirect dialog in MBaseActivity. */
public class LoginRedirectDialogListener implements ShowDialog.OnBottomClickListener {

    private final MBaseActivity owner;

    public LoginRedirectDialogListener(MBaseActivity owner) {
        this.owner = owner;
    }

    @Override public void positive() {
        owner.jumpToActivityAndClearTask(LoginActivity.class);
    }

    @Override public void negtive() {
        // No action
    }
}
