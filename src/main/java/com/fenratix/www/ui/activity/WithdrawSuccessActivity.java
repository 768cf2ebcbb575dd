/*
 * Withdrawal confirmation screen. initView reads the bonus and bank card extras that
 * WithdrawActivity.drawGivenTrans sets, shows the amount, fee and net amount formatted as rupiah,
 * and shows the card name with the account tail. The button only closes the screen.
 */
package com.fenratix.www.ui.activity;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.response.QueryCusBonusResponse;
import com.fenratix.www.ui.base.BaseActivity;

import app.util.AppUtil;
import app.util.CurrencyFormatter;

public class WithdrawSuccessActivity extends BaseActivity {


    @BindView(R.id.withdraw_money)
    public TextView mWithdrawMoney;
    @BindView(R.id.withdraw_bank)
    public TextView mWithdrawBank;
    @BindView(R.id.channel_fee)
    public TextView mChannelfee;
    @BindView(R.id.actual_amount)
    public TextView mActualAmount;
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;
    public QueryCusBonusResponse.DataBean bonus;
    public BankListResponse.DataBean bank;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(view ->
                finish()
        );
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Tarik Uang");
        bonus = (QueryCusBonusResponse.DataBean) getIntent().getSerializableExtra("bean");
        bank = (BankListResponse.DataBean) getIntent().getSerializableExtra("WithdrawBank");

        // When the bonus extra is missing, the three amount views keep their layout text.
        if (bonus != null) {
            mWithdrawMoney.setText(CurrencyFormatter.formatRupiah(bonus.getEffectivePrice()));
            mChannelfee.setText(CurrencyFormatter.formatRupiah(bonus.getDrawFee()));
            // The net amount is effectivePrice minus drawFee. For example, 100000 and 5000 show
            // 95000 formatted by formatRupiah.
            mActualAmount.setText(CurrencyFormatter.formatRupiah(bonus.getEffectivePrice() - bonus.getDrawFee()));
        }


        if (bank != null) {
            String accountNo = bank.getAccountNo();
            // The bank text is set only for account numbers longer than four characters. For
            // example, "0123456789" shows the card name, a space, the nomor_ekor text and "6789".
            // Otherwise the view keeps its layout text even when the card name is known.
            if (accountNo != null && accountNo.length() > 4) {
                String last4 = accountNo.substring(accountNo.length() - 4);
                mWithdrawBank.setText(bank.getCardName() + " " + AppUtil.getString(R.string.nomor_ekor) + last4);
            }
        }

    }


}
