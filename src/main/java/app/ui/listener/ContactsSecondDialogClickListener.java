/*
 * Closes the social-relation dialog when the view is tapped, if the dialog exists and is showing.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.ContactsActivity;

public class ContactsSecondDialogClickListener implements View.OnClickListener {

    private final ContactsActivity owner;

    public ContactsSecondDialogClickListener(ContactsActivity owner) {
        this.owner = owner;
    }


    @Override
    public void onClick(View view) {
        // The null and isShowing checks mean taps are harmless after the dialog is gone or if it
        // was never built.
        if (owner.socialDialog != null && owner.socialDialog.isShowing()) {
            owner.socialDialog.dismiss();
        }
    }
}
