/*
 * Handles a pick in the marriage choice list: the tapped row's text is copied into mAlMarriage,
 * and then the dialog closes. The position from the AdapterView indexes items directly, so items
 * must be the list behind the adapter, in the same order; a tap on row 2 writes items.get(2).
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

import java.util.List;

public class AuthenticationMarriageItemListener implements AdapterView.OnItemClickListener {

    private final AuthenticationActivity3 activity;
    private final List items;
    private final Dialog dialog;

    public AuthenticationMarriageItemListener(AuthenticationActivity3 activity,
                                        List items,
                                        Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items are cast to CharSequence, so the list must hold text. The tapped text goes into
        // the marriage field.
        activity.mAlMarriage.setText((CharSequence) items.get(position));
        // Dismiss only if the dialog is present and still showing.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
