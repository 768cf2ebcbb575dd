/*
 * Cancel button of a choice dialog on AuthenticationActivity3. It closes the Dialog given to the
 * constructor and changes no field or state on the activity, so the previous education choice
 * stays as it was.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

public class AuthenticationEducationCancelListener implements View.OnClickListener {

    private final AuthenticationActivity3 activity;
    private final Dialog dialog;

    public AuthenticationEducationCancelListener(AuthenticationActivity3 activity,
                                            Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Guarded dismiss: a null or already hidden dialog leaves the click with no effect.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
