/*
 * On the positive button, opens the login screen and then finishes this activity. The negative
 * button does nothing.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.activity.SetLoginPw2Activity;

public class SetLoginPw2DialogListener implements ShowDialog.OnBottomClickListener {

    private final SetLoginPw2Activity owner;

    public SetLoginPw2DialogListener(SetLoginPw2Activity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        owner.jumpToActivity(LoginActivity.class);
        // Finishing after the jump removes this screen, so going back does not return to it.
        owner.finish();
    }

    @Override
    public void negtive() {
    }
}
