/*
 * Enables the register button only while the activity's static isFormReady passes, re-evaluated
 * after each text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.SetLoginPw2Activity;

public class SetLoginPw2TextWatcher implements TextWatcher {

    private final SetLoginPw2Activity owner;

    public SetLoginPw2TextWatcher(SetLoginPw2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The check reads the activity's own fields, so the text-change parameters are unused.
        owner.mBtnRegister.setEnabled(SetLoginPw2Activity.isFormReady(owner));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
