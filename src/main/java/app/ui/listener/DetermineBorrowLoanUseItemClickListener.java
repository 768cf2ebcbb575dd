/*
 * Handles the choice of a loan use from a dialog list. It shows the chosen entry, keeps it as
 * loanUse, and closes the dialog it was given.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.DetermineBorrowActivity;

import java.util.List;

public class DetermineBorrowLoanUseItemClickListener implements AdapterView.OnItemClickListener {

    private final DetermineBorrowActivity owner;
    private final List items;
    private final Dialog dialog;

    public DetermineBorrowLoanUseItemClickListener(DetermineBorrowActivity owner, List items, Dialog dialog) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The displayed text and loanUse come from the same item, so they stay in step. The item
        // must also be a String for the second cast.
        owner.mLoanUse.setText((CharSequence) items.get(i));
        owner.loanUse = (String) items.get(i);
        // The dialog may be null, in which case nothing is dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
