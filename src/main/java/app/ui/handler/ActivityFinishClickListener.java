/*
 * Closes the maintenance dialog if it is open, then finishes the given activity unless it is the
 * main or guide screen, which stay open.
 */
package app.ui.handler;

import android.app.Activity;
import android.view.View;

import com.fenratix.www.app.MApp;
import com.fenratix.www.ui.base.MBaseActivity;

/** Dismisses the dialog and finishes the activity unless it is the main or guide screen. */
public class ActivityFinishClickListener implements View.OnClickListener {

    private final MBaseActivity owner;
    private final Activity activity;

    public ActivityFinishClickListener(MBaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        if (owner.maintenanceDialog != null && owner.maintenanceDialog.isShowing()) {
            owner.maintenanceDialog.dismiss();
        }
        // Names are matched by substring, so any name containing either text, such as one ending
        // in MainActivity, is kept open.
        if (!MApp.getActivityName(activity).contains("MainActivity") && !MApp.getActivityName(activity).contains("GuideActivity")) {
            activity.finish();
        }
    }
}
