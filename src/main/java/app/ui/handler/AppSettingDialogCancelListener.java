/*
 * Closes the activity's app-settings dialog when the bound view is clicked. It reads
 * appSettingDialog from the owner at click time, so a dialog created after this listener was built
 * still gets closed.
 */
package app.ui.handler;

import android.view.View;

import com.fenratix.www.ui.base.MBaseActivity;

/** Click listener for the app settings dialog: dismiss only. */
public class AppSettingDialogCancelListener implements View.OnClickListener {

    private final MBaseActivity owner;

    public AppSettingDialogCancelListener(MBaseActivity owner) {
        this.owner = owner;
    }

    /**
     * The null and isShowing checks make repeated or late clicks do nothing.
     */
    @Override public void onClick(View v) {
        if (owner.appSettingDialog != null && owner.appSettingDialog.isShowing()) {
            owner.appSettingDialog.dismiss();
        }
    }
}
