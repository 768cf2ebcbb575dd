/*
 * Keeps ModifyLoginPwActivity's continue and send-code buttons in step with the phone field on
 * every text change, reading phone validity and the countdown flag from the activity each time.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.ModifyLoginPwActivity;

public class ModifyLoginPwTextWatcher implements TextWatcher {

    private final ModifyLoginPwActivity owner;

    public ModifyLoginPwTextWatcher(ModifyLoginPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both buttons follow the phone length; the send button stays off while the countdown runs.
        boolean phoneValid = owner.isPhoneNumberValid();
        owner.mBtnContinue.setEnabled(phoneValid);
        // getSendCodeFlag is read fresh on each keystroke, so editing the number while the
        // countdown runs does not turn sending back on.
        owner.mSendCode.setEnabled(phoneValid && owner.getSendCodeFlag());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
