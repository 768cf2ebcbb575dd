/*
 * Reacts to the result of a permission request made from AuthorizeActivity by offering the
 * app-settings dialog whenever a permission is still missing. The activity is both the target and
 * the argument of showToAppSettingDialog.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.AuthorizeActivity;

import app.util.Permissions;

/**
 * Grants need no action. A refusal on either the request or the rationale path opens the
 * app-settings dialog.
 */
public class AuthorizePermissionCallback implements Permissions.PermissionCallback {

    private final AuthorizeActivity activity;

    public AuthorizePermissionCallback(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
    }

    @Override
    public void onRequest(String... permissions) {
        activity.showToAppSettingDialog(activity);
    }

    @Override
    public void onRationale(String... permissions) {
        activity.showToAppSettingDialog(activity);
    }

}
