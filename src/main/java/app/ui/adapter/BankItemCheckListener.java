/*
 * Keeps one checked bank item in a list: each row's checkbox gets a listener holding the adapter
 * and that row's position, and all listeners share the adapter's selection value, then report it
 * to the adapter's item click listener.
 */
package app.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Per-item radio-check listener for RepaymentBankListAdapter. */
public class BankItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final RepaymentBankListAdapter owner;
    private final int position;

    public BankItemCheckListener(RepaymentBankListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (RepaymentBankListAdapter.getSelectedPosition(owner) != -1) {
                // The selection holds the checked button's view id, not a row index, so the
                // earlier box is found by that id in the activity.
                CheckBox checkBox = RepaymentBankListAdapter.getActivity(owner).findViewById(RepaymentBankListAdapter.getSelectedPosition(owner));
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
            RepaymentBankListAdapter.setSelectedPosition(owner,buttonView.getId());
        } else {
            RepaymentBankListAdapter.setSelectedPosition(owner,-1);
        }
        if (RepaymentBankListAdapter.getItemClickListener(owner) != null) {
            // Passes the stored view id, or -1 after an uncheck, together with this row's
            // position.
            RepaymentBankListAdapter.getItemClickListener(owner).MItemOnClick(RepaymentBankListAdapter.getSelectedPosition(owner),position);
        }
    }
}
