/*
 * FMCallback that stores each string delivered through onEvent on the login activity, replacing
 * any earlier value.
 */
package app.ui.listener;

import cn.tongdun.android.shell.inter.FMCallback;

import com.fenratix.www.ui.activity.LoginActivity;

public class LoginTongdunCallback implements FMCallback {

    private final LoginActivity activity;

    public LoginTongdunCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(String blackBox) {
        // Overwritten on every event, and nothing here checks the value for null.
        activity.blackBoxToken = blackBox;
    }

}
