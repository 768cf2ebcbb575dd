/*
 * Keeps the confirm button in step with a checkbox. The button is enabled only when the box is
 * checked and the activity's checkFormFilled reports true.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.fenratix.www.ui.activity.AddBankCardActivity;

public class AddBankCardCheckListener implements CompoundButton.OnCheckedChangeListener {

    private final AddBankCardActivity owner;

    public AddBankCardCheckListener(AddBankCardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
        // When the box is unchecked, short-circuiting skips checkFormFilled, so unchecking always
        // disables the button.
        if (state && owner.checkFormFilled()) {
            owner.mBtnOK.setEnabled(true);
        } else {
            owner.mBtnOK.setEnabled(false);
        }
    }
}
