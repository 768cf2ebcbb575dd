/*
 * On the positive button, finishes the transaction-password activity. The negative button does
 * nothing.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.SetTransactionPwActivity;

public class SetTransactionPwDialogListener implements ShowDialog.OnBottomClickListener {
    private final SetTransactionPwActivity owner;

    public SetTransactionPwDialogListener(SetTransactionPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        owner.finish();
    }

    @Override
    public void negtive() {

    }
}
