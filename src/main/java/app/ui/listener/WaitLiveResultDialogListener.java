/*
 * Handles the tip dialog on the wait-for-live-result screen: confirm opens the contact web page
 * and closes the screen, while cancel closes the screen only when the dialog exists.
 */
package app.ui.listener;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.WaitLiveResultActivity;

/** Handler for bottom buttons on WaitLiveResultActivity tip dialog. */
public class WaitLiveResultDialogListener implements ShowDialog.OnBottomClickListener {

    private final WaitLiveResultActivity owner;

    public WaitLiveResultDialogListener(WaitLiveResultActivity owner) {
        this.owner = owner;
    }

    @Override public void positive() {
        if (owner.tipDialog != null) {
            owner.tipDialog.dismissDialog();
        }
        owner.jumpToWebViewActivity(owner.getString(R.string.web_contact_url), "Hubungi kami");
        owner.finish();
    }

    @Override public void negtive() {

        // When tipDialog is null, cancel does nothing and the screen stays open.
        if (owner.tipDialog != null) {
            owner.tipDialog.dismissDialog();
            owner.finish();
        }
    }
}
