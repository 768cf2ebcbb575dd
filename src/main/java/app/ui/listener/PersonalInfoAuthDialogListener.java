/*
 * Bottom buttons of PersonalInfoActivity's authentication dialog: positive opens
 * AuthenticationActivity with the preCenType value, negative closes tipDialog.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.PersonalInfoActivity;

import app.constants.AppConstants;

public class PersonalInfoAuthDialogListener implements ShowDialog.OnBottomClickListener {

    private final PersonalInfoActivity owner;

    public PersonalInfoAuthDialogListener(PersonalInfoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        // Positive does not touch tipDialog itself; only negtive dismisses it explicitly.
        owner.jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
    }

    @Override
    public void negtive() {
        owner.tipDialog.dismissDialog();
    }
}
