/*
 * Failed-identification dialog buttons on ModifyTransactionPwActivity: positive opens the contact
 * web page and closes the activity, negative closes the dialog and the activity only when dialog
 * is set.
 */
package app.ui.listener;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.ModifyTransactionPwActivity;

/** Handler for bottom buttons on ModifyTransactionPwActivity's failed-identification dialog. */
public class TransactionPwContactListener implements ShowDialog.OnBottomClickListener {

    private final ModifyTransactionPwActivity owner;

    public TransactionPwContactListener(ModifyTransactionPwActivity owner) {
        this.owner = owner;
    }

    @Override public void positive() {
        if (owner.dialog != null) {
            owner.dialog.dismissDialog();
        }
        // The URL is the web_contact_url string resource, read through the activity so its current
        // resources apply.
        owner.jumpToWebViewActivity(owner.getString(R.string.web_contact_url), "Hubungi kami");
        owner.finish();
    }

    @Override public void negtive() {
        if (owner.dialog != null) {
            owner.dialog.dismissDialog();
            // finish sits inside the null check, so with no dialog set this button does nothing.
            owner.finish();
        }
    }
}
