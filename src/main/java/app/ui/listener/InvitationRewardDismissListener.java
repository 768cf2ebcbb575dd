/*
 * Lets the invitation reward activity's dialog be closed from its positive button, while the
 * negative button has no effect.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.InvitationRewardActivity;

public class InvitationRewardDismissListener implements ShowDialog.OnBottomClickListener {

    private final InvitationRewardActivity activity;

    public InvitationRewardDismissListener(InvitationRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        // activity.dialog is read at tap time, so whichever dialog the field holds then is the one
        // closed.
        activity.dialog.dismissDialog();
    }

    @Override
    public void negtive() {

    }

}
