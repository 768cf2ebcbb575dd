/*
 * Wraps the owner's maintenance tip call in a Runnable so it can be handed to code that takes one.
 */
package app.ui.handler;

import android.app.Activity;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.MBaseActivity;

import app.util.AppUtil;

/**
 * Shows the system maintenance tip on the given activity.
 */
public class SystemMaintenanceRunnable implements Runnable {

    private final MBaseActivity owner;
    private final Activity activity;

    public SystemMaintenanceRunnable(MBaseActivity owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override public void run() {
        // The tip may target an activity other than the owner; the title comes from AppUtil and
        // the message from the owner's resources.
        owner.showSystemMaintenanceTip(activity, AppUtil.getString(R.string.note), owner.getString(R.string.system_maintenance));
    }
}
