/*
 * Handles the two bottom buttons of a dialog on ModifyLoginPwActivity: positive closes it and
 * starts sign-up in RegisterActivity, negative only closes it.
 */
package app.ui.listener;

import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.ModifyLoginPwActivity;
import com.fenratix.www.ui.activity.RegisterActivity;

import app.constants.AppConstants;

public class ModifyLoginPwRegisterListener implements ShowDialog.OnBottomClickListener {

    private final ModifyLoginPwActivity owner;

    public ModifyLoginPwRegisterListener(ModifyLoginPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        // "Register now": the same sign-up start as the login screen's register button.
        owner.closeDialog();
        Intent intent = new Intent(owner, RegisterActivity.class);
        // jumpToActivity is given the built Intent rather than a class, because the "from" extra
        // has to travel with it.
        intent.putExtra("from", AppConstants.requestCodeFirst);
        owner.jumpToActivity(intent);
    }

    @Override
    public void negtive() {
        owner.closeDialog();
    }
}
