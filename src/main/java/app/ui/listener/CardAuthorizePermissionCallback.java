/*
 * Reacts to permission outcomes on the card-authorize screen. A full grant does nothing here,
 * while both the request and the rationale cases open the app-settings dialog.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.CardAuthorizeActivity;

import app.util.Permissions;

public class CardAuthorizePermissionCallback implements Permissions.PermissionCallback {

    private final CardAuthorizeActivity owner;

    public CardAuthorizePermissionCallback(CardAuthorizeActivity owner) {
        this.owner = owner;
    }

    /**
     * A full grant triggers no action from this callback.
     */
    @Override
    public void onAllGranted() {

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
