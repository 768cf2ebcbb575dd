/*
 * Copies the tapped list entry into the first relation field, then closes the family dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.ContactsActivity;

import java.util.List;

public class ContactsRelationsItemClickListener implements AdapterView.OnItemClickListener {

    private final ContactsActivity owner;
    private final List items;

    public ContactsRelationsItemClickListener(ContactsActivity owner, List items) {
        this.owner = owner;
        // This list must match the order of the dialog's adapter, because the clicked position
        // indexes it directly.
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each entry must be a CharSequence, or the cast throws ClassCastException.
        owner.mRelations1.setText((CharSequence) items.get(i));
        if (owner.familyDialog != null && owner.familyDialog.isShowing()) {
            owner.familyDialog.dismiss();
        }
    }

}
