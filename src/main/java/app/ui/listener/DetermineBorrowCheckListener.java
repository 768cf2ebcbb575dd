/*
 * Ties the next button directly to a checkbox. Checking enables the button and unchecking disables
 * it, with no other form condition.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.fenratix.www.ui.activity.DetermineBorrowActivity;

public class DetermineBorrowCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final DetermineBorrowActivity owner;

    public DetermineBorrowCheckListener(DetermineBorrowActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // The branches amount to setEnabled(state).
        if (state) {
            owner.mBtnNext.setEnabled(true);
        } else {
            owner.mBtnNext.setEnabled(false);
        }
    }
}
