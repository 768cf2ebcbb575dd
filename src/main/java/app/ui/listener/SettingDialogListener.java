/*
 * On the positive button, opens the login screen with the task cleared and finishes the settings
 * activity. The negative button does nothing.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.activity.SettingActivity;

public class SettingDialogListener implements ShowDialog.OnBottomClickListener {
    private final SettingActivity owner;

    public SettingDialogListener(SettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void negtive() {

    }

    @Override
    public void positive() {
        owner.jumpToActivityAndClearTask(LoginActivity.class);
        // The activity finishes after the clear-task jump, so it does not stay open behind the
        // login screen.
        owner.finish();
    }
}
