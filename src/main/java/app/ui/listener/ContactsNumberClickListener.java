/*
 * Handles taps on the two contact-number fields and their buttons. It stores a request code on the
 * activity, 8 for the first pair and 9 for the second, then asks for read-contacts permission
 * under code 109.
 */
package app.ui.listener;

import android.Manifest;
import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.ContactsActivity;

import kr.co.namee.permissiongen.PermissionGen;

public class ContactsNumberClickListener implements View.OnClickListener {

    private final ContactsActivity owner;

    public ContactsNumberClickListener(ContactsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.number_1:
            case R.id.number_1_btn:
                // The field and its button set the same code, so both open the same pick.
                ContactsActivity.setRequestCode(owner, 8);
                break;

            case R.id.number_2:
            case R.id.number_2_btn:
                ContactsActivity.setRequestCode(owner, 9);
                break;
        }

        // This runs for every click, even for ids outside the switch. In that case the code stored
        // by an earlier click stays unchanged.
        PermissionGen request = PermissionGen.with(owner);
        request.addRequestCode(109);
        request.permissions(Manifest.permission.READ_CONTACTS);
        request.request();
    }

}
