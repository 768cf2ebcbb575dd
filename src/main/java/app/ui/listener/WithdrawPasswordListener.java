/*
 * Completes a withdrawal once the password is typed. The activity's password dialog is hidden,
 * then checkPayPassWord receives the password, the bank fixed when this listener was built and the
 * activity's current bonus.
 */
package app.ui.listener;

import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.ui.activity.WithdrawActivity;

import app.pay.keyboard.PasswordCompleteListener;

public class WithdrawPasswordListener implements PasswordCompleteListener {

    private final WithdrawActivity activity;
    private final BankListResponse.DataBean bank;

    public WithdrawPasswordListener(WithdrawActivity activity, BankListResponse.DataBean bank) {
        this.activity = activity;
        this.bank = bank;
    }

    @Override
    public void onPasswordComplete(String password) {
        WithdrawActivity.getPayPasswordDialog(activity).hide();
        // bonus is read from the activity at this moment, unlike bank, which never changes after
        // construction.
        activity.checkPayPassWord(password, bank, activity.bonus);
    }

}
