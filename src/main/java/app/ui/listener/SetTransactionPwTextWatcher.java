/*
 * Enables the mBtnR button only while the activity's static isFormValid passes, checking again
 * after each text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.SetTransactionPwActivity;

public class SetTransactionPwTextWatcher implements TextWatcher {

    private final SetTransactionPwActivity owner;

    public SetTransactionPwTextWatcher(SetTransactionPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check reads the activity's fields rather than the CharSequence passed in here.
        owner.mBtnR.setEnabled(SetTransactionPwActivity.isFormValid(owner));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
