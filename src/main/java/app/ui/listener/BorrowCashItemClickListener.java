/*
 * Handles a pick in BorrowCashActivity's loan-use list. The tapped entry is shown in mEtSelect and
 * stored as loanUse, and then the dialog closes.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.BorrowCashActivity;

import java.util.List;

public class BorrowCashItemClickListener implements AdapterView.OnItemClickListener {

    private final BorrowCashActivity owner;
    private final List items;
    private final Dialog dialog;

    public BorrowCashItemClickListener(BorrowCashActivity owner, List items, Dialog dialog) {
        this.owner = owner;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The entry is cast to CharSequence and then to String, so items must hold Strings. The
        // position indexes items directly: row 0 gives items.get(0).
        owner.mEtSelect.setText((CharSequence) items.get(i));
        owner.loanUse = (String) items.get(i);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
