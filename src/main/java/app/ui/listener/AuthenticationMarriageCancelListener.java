/*
 * Cancel handler for the marriage choice dialog: it closes only the Dialog passed at construction
 * and leaves mAlMarriage unchanged, unlike AuthenticationMarriageItemListener, which writes the
 * chosen text before closing.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

public class AuthenticationMarriageCancelListener implements View.OnClickListener {

    private final AuthenticationActivity3 activity;
    private final Dialog dialog;

    public AuthenticationMarriageCancelListener(AuthenticationActivity3 activity,
                                             Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the given dialog. A null or already hidden dialog makes the click a no-op.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
