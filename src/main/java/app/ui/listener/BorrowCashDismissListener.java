/*
 * Closes the Dialog given at construction when the bound view is clicked. A null or already hidden
 * dialog is skipped, so repeated taps do nothing more.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.BorrowCashActivity;

/** Click listener for BorrowCashActivity dialog dismiss button. */
public class BorrowCashDismissListener implements View.OnClickListener {

    private final BorrowCashActivity owner;
    private final Dialog dialog;

    public BorrowCashDismissListener(BorrowCashActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
