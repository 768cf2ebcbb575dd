/*
 * Fills the education field on AuthenticationActivity3 from a pick list. The entry at the tapped
 * position is written into the field, then the dialog that showed the list is closed if it is
 * still open.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

import java.util.List;

public class AuthenticationEducationItemListener implements AdapterView.OnItemClickListener {

    private final AuthenticationActivity3 activity;
    /**
     * Raw list read by position. Its order must match the rows the adapter shows, and every
     * element must be a CharSequence.
     */
    private final List items;
    private final Dialog dialog;

    public AuthenticationEducationItemListener(AuthenticationActivity3 activity,
                                               List items,
                                               Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // get throws if position is outside the list, and a non-CharSequence element fails the
        // cast before the dialog is touched.
        activity.mEtEducation.setText((CharSequence) items.get(position));
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
