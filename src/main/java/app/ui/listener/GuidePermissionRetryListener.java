/*
 * Unlike GuidePermissionListener, this callback never issues another request, so a refusal here
 * cannot lead back into the system permission prompt.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.GuideActivity;

import app.util.Permissions;

/**
 * Grants need no action here. Both the request and rationale paths send the user to the
 * app-settings dialog.
 */
public class GuidePermissionRetryListener implements Permissions.PermissionCallback {

    private final GuideActivity activity;

    public GuidePermissionRetryListener(GuideActivity activity) {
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
