/*
 * Closes the owner's app settings dialog when it is showing, then opens the system settings page
 * for this app.
 */
package app.ui.handler;

import android.view.View;

import com.fenratix.www.ui.base.MBaseActivity;

import app.util.AppUtil;
import app.util.Permissions;

/** Click listener for the app settings dialog: dismiss and open app settings. */
public class OpenSettingsClickListener implements View.OnClickListener {

    private final MBaseActivity owner;

    public OpenSettingsClickListener(MBaseActivity owner) {
        this.owner = owner;
    }

    @Override public void onClick(View v) {
        if (owner.appSettingDialog != null && owner.appSettingDialog.isShowing()) {
            owner.appSettingDialog.dismiss();
        }
        // Runs even when the dialog is null, using the app-wide context from AppUtil rather than
        // the activity.
        Permissions.openAppSettings(AppUtil.getContext());
    }
}
