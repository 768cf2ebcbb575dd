package app.ui.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/** Per-item radio-check listener for BankListAdapter2. */
public class BankItemCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final BankListAdapter2 owner;
    private final int position;

    public BankItemCheckListener(BankListAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checkbox ids equal row positions, so the old selection is found by id and unchecked
        // before the new id is stored.
        if (isChecked) {
            if (BankListAdapter2.getSelectedPosition(owner) != -1) {
                CheckBox checkBox = BankListAdapter2.getActivity(owner).findViewById(BankListAdapter2.getSelectedPosition(owner));
                if (checkBox != null) {
                    checkBox.setChecked(false);
                }
            }
            BankListAdapter2.setSelectedPosition(owner,buttonView.getId());
        } else {
            // This branch also runs when the step above unchecks the old box, so the item listener
            // briefly sees -1 first.
            BankListAdapter2.setSelectedPosition(owner,-1);
        }
        // Reports the resulting selection (-1 when cleared) and this row's position.
        if (BankListAdapter2.getItemClickListener(owner) != null) {
            BankListAdapter2.getItemClickListener(owner).MItemOnClick(BankListAdapter2.getSelectedPosition(owner),position);
        }
    }
}
