/*
 * Closes PersonalInfoActivity's avatar sheet when a view in it is clicked, doing nothing if the
 * sheet was never created or is already hidden.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.PersonalInfoActivity;

public class PersonalInfoDialogDismissListener implements View.OnClickListener {

    private final PersonalInfoActivity activity;

    public PersonalInfoDialogDismissListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (null != activity.headDialog && activity.headDialog.isShowing()) {
            activity.headDialog.dismiss();
        }
    }

}
