/*
 * Cancel button of the loan-use dialog on DetermineBorrowActivity. It only closes the Dialog
 * passed in and leaves owner.loanUse and the rest of the activity as they were.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.DetermineBorrowActivity;

/** Click listener for DetermineBorrowActivity dialog dismiss button. */
public class DetermineBorrowLoanUseCancelListener implements View.OnClickListener {

    private final DetermineBorrowActivity owner;
    private final Dialog dialog;

    public DetermineBorrowLoanUseCancelListener(DetermineBorrowActivity owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismisses only a dialog that exists and is still showing, so repeated clicks do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
