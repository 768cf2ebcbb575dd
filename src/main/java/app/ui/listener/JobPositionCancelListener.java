/*
 * Cancel button of the job position choice dialog on JobInformationActivity. It closes only the
 * Dialog passed in and leaves the activity untouched.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.JobInformationActivity;

public class JobPositionCancelListener implements View.OnClickListener {

    private final JobInformationActivity activity;
    private final Dialog dialog;

    public JobPositionCancelListener(JobInformationActivity activity,
                                 Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Closes the dialog bound at construction. Nothing happens if it is null or not showing.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
