/*
 * Acts on the tip dialog of BankCardManagementActivity. Both buttons first close the tip through
 * the static getTipDialog accessor, so it never stays open after either choice.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BankCardManagementActivity;

/**
 * Buttons of the "add another card" tip: confirm deletes the card on file (the first one) so a
 * new one can be added; cancel only closes the tip.
 */
public class BankCardDeleteBottomListener implements ShowDialog.OnBottomClickListener {

    private final BankCardManagementActivity activity;

    public BankCardDeleteBottomListener(BankCardManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        // The tip closes first. Then selectedPosition is written as 0 before deleteBank is called,
        // so the first card is the one targeted.
        BankCardManagementActivity.getTipDialog(activity).dismissDialog();
        BankCardManagementActivity.setSelectedPosition(activity, 0);
        activity.deleteBank();
    }

    @Override
    public void negtive() {
        BankCardManagementActivity.getTipDialog(activity).dismissDialog();
    }
}
