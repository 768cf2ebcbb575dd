/*
 * Watches the login phone field and enables or disables mBtnLogin from isLoginEnabled. That method
 * is given the whole activity, not this field's text, so the result can depend on other fields as
 * well.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.LoginActivity;

public class LoginPhoneWatcher implements TextWatcher {

    private final LoginActivity activity;

    public LoginPhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluated on every edit, so the button state always follows the current input rather
        // than a one-time check.
        activity.mBtnLogin.setEnabled(LoginActivity.isLoginEnabled(activity));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
