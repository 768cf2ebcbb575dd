/*
 * Cancel button of the salary dialog on JobInformationActivity. Unlike JobPositionCancelListener,
 * it takes no Dialog argument and uses activity.salaryDialog instead.
 */
package app.ui.listener;

import android.view.View;

import com.fenratix.www.ui.activity.JobInformationActivity;

public class JobSalaryCancelListener implements View.OnClickListener {

    private final JobInformationActivity activity;

    public JobSalaryCancelListener(JobInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reads salaryDialog from the activity on each click, so a dialog assigned later is still
        // closed.
        if (null != activity.salaryDialog && activity.salaryDialog.isShowing()) {
            activity.salaryDialog.dismiss();
        }
    }

}
