/*
 * Handles a common-permission request from GuideActivity. A full grant needs no action, and a
 * refusal on the request path offers the app-settings dialog. On the rationale path the same
 * permission set is requested again under code 2.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.GuideActivity;

import app.util.Permissions;

public class GuidePermissionListener implements Permissions.PermissionCallback {

    private final GuideActivity activity;

    public GuidePermissionListener(GuideActivity activity) {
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
        // On rationale, the common permission set is asked for again with request code 2. The
        // request path opens settings instead.
        Permissions.requestPermissions(activity, Permissions.commonPermissions, 2);
    }

}
