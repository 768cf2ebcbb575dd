/*
 * Fills the salary field of the job information activity from the tapped list entry, then closes
 * the activity's salary dialog if it is open.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.JobInformationActivity;

import java.util.List;

public class JobSalaryItemListener implements AdapterView.OnItemClickListener {

    private final JobInformationActivity activity;
    private final List items;

    public JobSalaryItemListener(JobInformationActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.mEtSalary.setText((CharSequence) items.get(position));
        // The dialog is taken from activity.salaryDialog at click time rather than stored here, so
        // it closes whichever salary dialog the activity holds then.
        if (null != activity.salaryDialog && activity.salaryDialog.isShowing()) {
            activity.salaryDialog.dismiss();
        }
    }

}
