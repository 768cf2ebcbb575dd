/*
 * Keeps the next button on AuthenticationActivity3 in step with a check box: the button is enabled
 * exactly while the box is checked, and disabled again once it is unchecked.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

public class AuthenticationCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final AuthenticationActivity3 activity;

    public AuthenticationCheckedListener(AuthenticationActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle writes the new state straight through, so repeated taps always leave the
        // button and the box agreeing.
        if (isChecked) {
            activity.mBtnNext.setEnabled(true);
        } else {
            activity.mBtnNext.setEnabled(false);
        }
    }

}
