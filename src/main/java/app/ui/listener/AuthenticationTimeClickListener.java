/*
 * Confirms a date choice: on click it closes the activity's date picker dialog, then copies the
 * picker view's current time into the text view given at construction.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import com.fenratix.www.ui.activity.AuthenticationActivity;

public class AuthenticationTimeClickListener implements View.OnClickListener {

    private final AuthenticationActivity activity;
    private final TextView timeView;

    public AuthenticationTimeClickListener(AuthenticationActivity activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens, and the text stays unchanged, when the activity has no dialog.
        // Otherwise the picker view must be non-null too, and its time is read after the dismiss.
        if (null != AuthenticationActivity.getDatePickerDialog(activity)) {
            AuthenticationActivity.getDatePickerDialog(activity).dismiss();
            timeView.setText(AuthenticationActivity.getDatePickerView(activity).getTime());
        }
    }

}
