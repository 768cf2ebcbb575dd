/*
 * Handles the two buttons of the security-center tip dialog. Negative dismisses tipDialog, and
 * positive hands off to routeByLoanStatus.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.SecurityCenterActivity;

public class SecurityCenterDialogListener implements ShowDialog.OnBottomClickListener {

    private final SecurityCenterActivity owner;

    public SecurityCenterDialogListener(SecurityCenterActivity owner) {
        this.owner = owner;
    }

    @Override
    public void negtive() {
        owner.tipDialog.dismissDialog();
    }

    @Override
    public void positive() {
        // The positive path does not dismiss tipDialog here.
        SecurityCenterActivity.routeByLoanStatus(owner);
    }
}
