/*
 * Enables the button only while the activity's static isFormReady reports the form complete,
 * re-checking after every text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.SetLoginPw1Activity;

public class SetLoginPw1TextWatcher implements TextWatcher {
    private final SetLoginPw1Activity owner;

    public SetLoginPw1TextWatcher(SetLoginPw1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The static check reads the activity's fields rather than the changed text passed in.
        owner.mBtn.setEnabled(SetLoginPw1Activity.isFormReady(owner));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
