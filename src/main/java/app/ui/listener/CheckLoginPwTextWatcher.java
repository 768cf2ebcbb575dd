/*
 * Enables the next-step button only while the activity's static isActivityOldPwValid check passes,
 * and re-runs that check after each text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.CheckLoginPwActivity;

public class CheckLoginPwTextWatcher implements TextWatcher {
    private final CheckLoginPwActivity owner;

    public CheckLoginPwTextWatcher(CheckLoginPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The static check takes the activity as its argument, so it reads the activity's current
        // field state rather than the CharSequence passed in here.
        owner.mtnNextStep.setEnabled(CheckLoginPwActivity.isActivityOldPwValid(owner));
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
