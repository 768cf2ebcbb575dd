/*
 * Enables the continue button only while the activity's static checkPhoneText accepts the current
 * phone input, re-checking on every text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.ReplaceMobileActivity;

public class ReplaceMobileTextWatcher implements TextWatcher {

    private final ReplaceMobileActivity owner;

    public ReplaceMobileTextWatcher(ReplaceMobileActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The activity is passed to the static check, so the check reads the field's current
        // content and ignores the parameters here.
        owner.mBtnContinue.setEnabled(ReplaceMobileActivity.checkPhoneText(owner));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
