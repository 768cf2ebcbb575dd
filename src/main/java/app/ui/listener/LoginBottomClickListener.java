/*
 * Button handler for LoginActivity's ShowDialog. positive defers to the activity's closeDialog,
 * and negtive has no body.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;

public class LoginBottomClickListener implements ShowDialog.OnBottomClickListener {

    private final LoginActivity activity;

    public LoginBottomClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        // The wrong-password dialog has one button; it only closes the dialog.
        activity.closeDialog();
    }

    @Override
    public void negtive() {

    }

}
