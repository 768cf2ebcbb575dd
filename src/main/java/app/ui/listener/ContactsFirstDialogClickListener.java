/*
 * Closes the family-relation dialog when the view is tapped.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.ContactsActivity;

public class ContactsFirstDialogClickListener implements View.OnClickListener {

    private final ContactsActivity owner;

    public ContactsFirstDialogClickListener(ContactsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The null and isShowing checks cover a dialog that was never created or is already
        // closed, so repeated taps do no harm.
        if (owner.familyDialog != null && owner.familyDialog.isShowing()) {
            owner.familyDialog.dismiss();
        }
    }
}
