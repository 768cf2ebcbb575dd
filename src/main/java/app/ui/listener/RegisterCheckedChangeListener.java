/*
 * Ties RegisterActivity's continue button to the agreement checkbox, enabling it on check and
 * disabling it on uncheck.
 */
package app.ui.listener;

import android.widget.CompoundButton;

import com.fenratix.www.ui.activity.RegisterActivity;

public class RegisterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Checkbox callbacks arrive on the main thread, so writing the activity's mbtnContinue
     * directly is fine here.
     */
    private final RegisterActivity owner;

    public RegisterCheckedChangeListener(RegisterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Continue is enabled exactly while the service agreement is accepted.
        owner.mbtnContinue.setEnabled(isChecked);
    }
}
