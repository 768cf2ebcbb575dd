package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AddBankCardActivity;

/** Handler for bottom buttons on AddBankCardActivity tip dialog. */
public class AddBankCardDialogListener implements ShowDialog.OnBottomClickListener {

    private final AddBankCardActivity owner;

    public AddBankCardDialogListener(AddBankCardActivity owner) {
        this.owner = owner;
    }

    /**
     * dialog must be non-null here. Confirm resubmits the stored bankValue through btnOk.
     */
    @Override public void positive() {
        owner.dialog.dismissDialog();
        owner.btnOk(owner.bankValue);
    }

    @Override public void negtive() {
        owner.dialog.dismissDialog();
    }
}
