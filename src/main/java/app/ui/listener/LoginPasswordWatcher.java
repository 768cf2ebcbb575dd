/*
 * Watches the login password field and keeps mBtnLogin enabled only while
 * LoginActivity.isLoginEnabled holds, checked in onTextChanged. LoginPhoneWatcher does the same
 * for the phone field, so an edit to either field updates the button.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.LoginActivity;

public class LoginPasswordWatcher implements TextWatcher {

    private final LoginActivity activity;

    public LoginPasswordWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // After each text change, the login button's enabled state is recomputed from the
        // activity's full input check.
        activity.mBtnLogin.setEnabled(LoginActivity.isLoginEnabled(activity));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
