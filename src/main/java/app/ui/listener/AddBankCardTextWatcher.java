/*
 * Re-checks the bank-card form on every text edit and enables the confirm button exactly when the
 * activity's checkFormFilled returns true.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.AddBankCardActivity;

public class AddBankCardTextWatcher implements TextWatcher {

    private final AddBankCardActivity owner;

    public AddBankCardTextWatcher(AddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The changed text and positions are ignored, and this path does not read the checkbox
        // state itself.
        owner.mBtnOK.setEnabled(owner.checkFormFilled());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
