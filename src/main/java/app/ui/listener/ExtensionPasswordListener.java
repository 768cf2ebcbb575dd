package app.ui.listener;

import com.fenratix.www.ui.activity.ExtensionActivity;

import app.pay.keyboard.PasswordCompleteListener;
import app.pay.keyboard.PayPasswordDialog;

public class ExtensionPasswordListener implements PasswordCompleteListener {

    private final ExtensionActivity activity;
    private final PayPasswordDialog loadingDialog;

    public ExtensionPasswordListener(ExtensionActivity activity, PayPasswordDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onPasswordComplete(String password) {
        // Hides the keyboard dialog first, then passes the complete password to the activity for
        // checking.
        loadingDialog.hide();
        activity.checkPayPassWord(password);
    }

}
