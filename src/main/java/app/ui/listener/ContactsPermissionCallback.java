/*
 * Completes the contact-pick flow. Once contacts permission is granted, it opens the system
 * contact picker. Both denial paths open the app-settings dialog instead.
 */
package app.ui.listener;

import android.content.Intent;
import android.provider.ContactsContract;

import com.fenratix.www.ui.activity.ContactsActivity;

import app.util.Permissions;

public class ContactsPermissionCallback implements Permissions.PermissionCallback {

    private final ContactsActivity owner;

    public ContactsPermissionCallback(ContactsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAllGranted() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The request code is the 8 or 9 stored by ContactsNumberClickListener, so the returned
        // result shows which number field the picked contact belongs to.
        owner.startActivityForResult(intent, ContactsActivity.getRequestCode(owner));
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
