/*
 * Handles the invitation reward dialog. The positive button sends the user to the authentication
 * activity with the recAwdEntType constant as the entry type. The negative button only closes the
 * activity's dialog.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.InvitationRewardActivity;

import app.constants.AppConstants;

public class InvitationRewardDialogListener implements ShowDialog.OnBottomClickListener {

    private final InvitationRewardActivity activity;

    public InvitationRewardDialogListener(InvitationRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        activity.jumpToAuthActivity(AuthenticationActivity.class, AppConstants.recAwdEntType);
    }

    @Override
    public void negtive() {
        // activity.dialog is read at tap time, so whichever dialog that field holds is the one
        // closed.
        activity.dialog.dismissDialog();
    }

}
