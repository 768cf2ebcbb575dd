/*
 * Routes permission results for the authentication activity. When every requested permission is
 * granted, it shows the success tip through the activity's static helper. Both other outcomes open
 * the dialog that points the user to app settings.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.AuthenticationActivity;

import app.util.Permissions;

public class AuthenticationPermissionListener implements Permissions.PermissionCallback {

    private final AuthenticationActivity activity;

    public AuthenticationPermissionListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        AuthenticationActivity.triggerSuccessTip(activity);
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
