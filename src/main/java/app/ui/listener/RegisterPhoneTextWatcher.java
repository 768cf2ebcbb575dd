/*
 * Enables RegisterActivity's send-code button on each phone edit only when the number passes
 * checkPhoneValid and getSendCode allows sending.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.RegisterActivity;

public class RegisterPhoneTextWatcher implements TextWatcher {

    private final RegisterActivity owner;

    public RegisterPhoneTextWatcher(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button follows the phone length, but stays off while the countdown runs.
        owner.mBtnSendCode.setEnabled(RegisterActivity.checkPhoneValid(owner) && owner.getSendCode());
    }

    /**
     * Only the text after the change matters, so the before and after callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
