/*
 * Watches the dialog's password field. After each edit that leaves exactly six characters, it
 * hands the field's text to the dialog's completion listener.
 */
package app.pay.keyboard;

import android.text.Editable;
import android.text.TextWatcher;

public class PasswordWatcher implements TextWatcher {

    public final PayPasswordDialog dialog;

    public PasswordWatcher(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //change前  do nothing

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //change时  do nothing

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (PayPasswordDialog.getEtPwd(dialog).getText()
                .length() == 6) {
            // The listener is called without a null check, so setListener must be called before a
            // sixth digit can be entered.
            PayPasswordDialog.getListener(dialog)
                    .onPasswordComplete(PayPasswordDialog.getEtPwd(dialog).getText().toString());
        }
    }

}
