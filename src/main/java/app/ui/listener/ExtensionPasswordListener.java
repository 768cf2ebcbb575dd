/*
 * Passes a completed payment password from the keypad dialog to the extension activity. It hides
 * the dialog first, then hands the password to checkPayPassWord.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.ExtensionActivity;

import app.pay.keyboard.PasswordCompleteListener;
import app.pay.keyboard.PayPasswordDialog;

public class ExtensionPasswordListener implements PasswordCompleteListener {

    private final ExtensionActivity activity;
    private final PayPasswordDialog passwordDialog;

    public ExtensionPasswordListener(ExtensionActivity activity, PayPasswordDialog passwordDialog) {
        this.activity = activity;
        this.passwordDialog = passwordDialog;
    }

    @Override
    public void onPasswordComplete(String password) {
        // Hiding comes before the check, so the dialog is already off screen when the activity
        // handles the password.
        passwordDialog.hide();
        activity.checkPayPassWord(password);
    }

}
