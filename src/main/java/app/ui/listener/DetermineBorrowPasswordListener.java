/*
 * Takes the finished pay-password entry on DetermineBorrowActivity and submits it together with
 * the bank card captured at construction.
 */
package app.ui.listener;

import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.ui.activity.DetermineBorrowActivity;

import app.pay.keyboard.PasswordCompleteListener;

public class DetermineBorrowPasswordListener implements PasswordCompleteListener {

    private final DetermineBorrowActivity owner;
    private final QueryLoanResponse.DataBean.BankCardBean bankCard;

    public DetermineBorrowPasswordListener(DetermineBorrowActivity owner, QueryLoanResponse.DataBean.BankCardBean bankCard) {
        this.owner = owner;
        this.bankCard = bankCard;
    }

    @Override
    public void onPasswordComplete(String password) {

        // The password dialog is hidden before the check is started, so it is off screen while the
        // check runs.
        DetermineBorrowActivity.getPayPasswordDialog(owner).hide();

        // drawCashData and loanUse are read from the owner now, not when the listener was built.
        // The account number and bcId come from the captured card.
        owner.checkPayPassWord(bankCard.getAccountNo(), bankCard.getBcId(), password, owner.drawCashData, owner.loanUse, DetermineBorrowActivity.getBorrowAgreement(owner));
    }
}
