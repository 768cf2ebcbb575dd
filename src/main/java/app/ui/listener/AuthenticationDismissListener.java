/*
 * On click, closes the authentication activity's date picker dialog, but only when the activity
 * has one and it is showing. In every other case the click does nothing.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.AuthenticationActivity;

public class AuthenticationDismissListener implements View.OnClickListener {

    private final AuthenticationActivity activity;

    public AuthenticationDismissListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The static getter is called again for the null check, the isShowing check and the
        // dismiss, so each sees the dialog the activity holds at that moment.
        if (null != AuthenticationActivity.getDatePickerDialog(activity)
                && AuthenticationActivity.getDatePickerDialog(activity).isShowing()) {
            AuthenticationActivity.getDatePickerDialog(activity).dismiss();
        }
    }

}
