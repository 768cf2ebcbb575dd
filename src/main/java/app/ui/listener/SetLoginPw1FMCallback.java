/*
 * Receives the black-box string through FMCallback and stores it as the activity's blackBoxToken.
 */
package app.ui.listener;

import cn.tongdun.android.shell.inter.FMCallback;

import com.fenratix.www.ui.activity.SetLoginPw1Activity;

public class SetLoginPw1FMCallback implements FMCallback {

    private final SetLoginPw1Activity owner;

    public SetLoginPw1FMCallback(SetLoginPw1Activity owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(String blackBox) {
        // Each event replaces any earlier value.
        owner.blackBoxToken = blackBox;
    }
}
