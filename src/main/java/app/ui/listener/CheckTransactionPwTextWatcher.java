/*
 * Keeps the next-step button enabled only while the activity's isOldPwValid returns true, checking
 * again after every text change.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.CheckTransactionPwActivity;

public class CheckTransactionPwTextWatcher implements TextWatcher {

    private final CheckTransactionPwActivity owner;

    public CheckTransactionPwTextWatcher(CheckTransactionPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The instance check reads the activity's fields directly, and the text-change parameters
        // are not used.
        owner.mtnNextStep.setEnabled(owner.isOldPwValid());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
