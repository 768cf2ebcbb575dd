/*
 * Reports a permission result to BigHeadPhotoActivity. When all permissions are granted, it shows
 * the success tip matching owner.photoType, which BigHeadPhotoClickListener sets. A missing
 * permission on either path opens the app-settings dialog.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.BigHeadPhotoActivity;

import app.util.Permissions;

public class BigHeadPermissionCallback implements Permissions.PermissionCallback {

    private final BigHeadPhotoActivity owner;

    public BigHeadPermissionCallback(BigHeadPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAllGranted() {
        // photoType 2 gives the KTP tip and 3 gives the big-head tip. Any other value shows
        // nothing.
        if (owner.photoType == 2) {
            BigHeadPhotoActivity.showKtpSuccessTipFromActivity(owner);
        } else if (owner.photoType == 3) {
            BigHeadPhotoActivity.showBigHeadSuccessTipFromActivity(owner);
        }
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
