/*
 * Copies the tapped list entry into the second relation field, then closes the social dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.ContactsActivity;

import java.util.List;

public class ContactsRelations2ItemClickListener implements AdapterView.OnItemClickListener {

    private final ContactsActivity owner;
    private final List items;

    public ContactsRelations2ItemClickListener(ContactsActivity owner, List items) {
        this.owner = owner;
        // This list must be the same list, in the same order, as the adapter shown in the dialog,
        // because positions index it directly.
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Each entry must be a CharSequence, or the cast throws ClassCastException.
        owner.mRelations2.setText((CharSequence) items.get(i));
        if (owner.socialDialog != null && owner.socialDialog.isShowing()) {
            owner.socialDialog.dismiss();
        }
    }
}
