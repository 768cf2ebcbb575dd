/*
 * Routes permission outcomes on the first set-login-password screen. A full grant calls BlackBox,
 * while the request and rationale cases open the app-settings dialog.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.SetLoginPw1Activity;

import app.util.Permissions;

public class SetLoginPw1PermissionCallback implements Permissions.PermissionCallback {

    private final SetLoginPw1Activity owner;

    public SetLoginPw1PermissionCallback(SetLoginPw1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onAllGranted() {
        // BlackBox is reached only after every permission is granted.
        owner.BlackBox();
    }

    @Override
    public void onRequest(String... permissions) {
        owner.showToAppSettingDialog(owner);
    }

    @Override
    public void onRationale(String... permissions) {
        owner.showToAppSettingDialog(owner);
    }
}
