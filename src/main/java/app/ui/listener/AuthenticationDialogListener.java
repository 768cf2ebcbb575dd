/*
 * Gives the authentication activity's dialog positive and negative callbacks with empty bodies, so
 * a tap on either bottom button leaves the activity untouched.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;

public class AuthenticationDialogListener implements ShowDialog.OnBottomClickListener {

    private final AuthenticationActivity activity;

    public AuthenticationDialogListener(AuthenticationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
    }

    @Override
    public void negtive() {

    }

}
