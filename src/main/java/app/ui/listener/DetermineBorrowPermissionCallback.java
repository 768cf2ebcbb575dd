/*
 * Routes permission outcomes on the borrow-confirmation screen. A full grant calls the activity's
 * BlackBox, while the request and rationale cases both open the app-settings dialog.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.DetermineBorrowActivity;

import app.util.Permissions;

public class DetermineBorrowPermissionCallback implements Permissions.PermissionCallback {
    private final DetermineBorrowActivity owner;

    public DetermineBorrowPermissionCallback(DetermineBorrowActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAllGranted() {
        // BlackBox runs only after every permission is granted, never on the denial paths.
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
