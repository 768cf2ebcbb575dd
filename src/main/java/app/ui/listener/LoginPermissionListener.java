/*
 * Permission callback for the login activity. Once every requested permission is granted, it calls
 * the activity's BlackBox method. A pending request or a rationale case instead shows the dialog
 * that leads to app settings.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.LoginActivity;

import app.util.Permissions;

public class LoginPermissionListener implements Permissions.PermissionCallback {

    private final LoginActivity activity;

    public LoginPermissionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAllGranted() {
        activity.BlackBox();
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
