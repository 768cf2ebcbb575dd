/*
 * Shows the user's invitation bonus figures and routes to claiming, withdrawal and the two record
 * screens. initData calls checkAuthStatus, whose reply sets authStatusCode and authStatusData.
 * onResume calls queryCustBonus, whose reply stores the bonus bean in data and fills the four
 * amount views. The click listeners read those three fields at tap time, so a tap before either
 * reply arrives sees the defaults: code 0, empty status text and null data. Both dialog methods
 * share one ShowDialog instance, which onDestroy dismisses.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.QueryCusBonusResponse;
import com.fenratix.www.ui.base.BaseActivity2;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.ui.listener.InvitationRewardDialogListener;
import app.ui.listener.InvitationRewardDismissListener;
import app.util.CurrencyFormatter;
import app.util.ToastUtil;
import app.util.AppUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * -奖励金额
 * -已获得金额
 * -已提现金额
 * -分享人数
 * -【领取奖励】
 * -【提现】
 * -【领取记录】
 * -【提现记录】
 */

public class InvitationRewardActivity extends BaseActivity2 {



    @BindView(R.id.reward_money)
    public TextView mRewardMoney;
    @BindView(R.id.amount_obtained)
    public TextView mAmountObtained;
    @BindView(R.id.cash_withdrawal)
    public TextView mCashWithdrawal;
    @BindView(R.id.share_count)
    public TextView mShareCount;
    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;
    @BindView(R.id.withdraw)
    public TextView mWithdraw;
    @BindView(R.id.reward_record)
    public LinearLayout mRewardRecord;
    @BindView(R.id.withdraw_record)
    public LinearLayout mWithdrawRecord;
    /**
     * Created by whichever dialog method runs first and reused after that.
     */
    public ShowDialog dialog;

    /**
     * Stays 0 until checkAuthStatus gets a 1010, 1041, 1042 or 1043 reply; other codes keep the
     * previous value.
     */
    public int authStatusCode = 0;
    public String authStatusData = "";

    public void checkAuthStatus() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        ApiClient.getInstance()
                .checkAuthStatus(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {

                    hideWaitingDialog();
                    // The status text is stored for every reply before the code is checked, so
                    // even a failing reply replaces the previous text.
                    authStatusData = response.getData();

                    if (response.getCode() == AppConstants.resultCode1010) {
                        authStatusCode = AppConstants.resultCode1010;
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else if (response.getCode() == AppConstants.resultCode1041){
                        authStatusCode = AppConstants.resultCode1041;
                    } else if (response.getCode() == AppConstants.resultCode1042){
                        authStatusCode = AppConstants.resultCode1042;
                    } else if (response.getCode() == AppConstants.resultCode1043){
                        authStatusCode = AppConstants.resultCode1043;
                    }
                    else {
                        AppUtil.showMessage(response.getMsg());
                    }

                } ,  this::mError);
    }

    public int getAuthStatusCode(){
        return  authStatusCode;
    }

    public String getAuthStatusData(){
        return  authStatusData;
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_invitatio_reward;
    }



    @Override
    public void initData() {
        super.initData();
        checkAuthStatus();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Claiming is blocked by the unauthorized dialog when the code is 1041 or the status text
        // is "0". Any other state, including the defaults before a reply, opens
        // GetRewardsActivity.
        mGetPrize.setOnClickListener(view -> {
            int authStateCode = getAuthStatusCode();
            String authStateData = getAuthStatusData();

            if (authStateCode ==  AppConstants.resultCode1041 ||  "0".equals(authStateData)){
                showUnauthorizedDialog();
            } else {
                jumpToActivity(GetRewardsActivity.class);
            }
        });
        mWithdraw.setOnClickListener(view -> {
            int authStatusCode = getAuthStatusCode();
            // Concatenating with "" turns a null status into the text "null", so the equals calls
            // below cannot throw.
            String authStatusData = ""+getAuthStatusData();

            // With code 1010, only status "1" or "2" may withdraw, and then the effective bonus
            // decides: for example, 120000 opens WithdrawActivity with the bonus bean, 50000 shows
            // the withdraw tip and 0 shows a toast.
            if (authStatusCode == AppConstants.resultCode1010) {
                if (authStatusData.equals("2") || authStatusData.equals("1")) {
                    QueryCusBonusResponse.DataBean dataBean = getDataBean();
                    // bonus data may not be loaded yet
                    int effectivePrice = dataBean == null ? 0 : dataBean.getEffectivePrice();
                    if (effectivePrice > 0) {
                        if (effectivePrice >= 90000) {
                            Intent intent = new Intent(InvitationRewardActivity.this, WithdrawActivity.class);
                            intent.putExtra("data", dataBean);
                            startActivity(intent);
                        } else {
                            showTipDialog(  getString(R.string.withdraw_tip));
                        }
                    } else {
                        ToastUtil.showMessage( this,"Jumlah yang tersedia adalah 0");
                    }
                } else {
                    showUnauthorizedDialog();
                }
            } else if (authStatusCode == AppConstants.resultCode1041 || authStatusData.equals("0")){
                showUnauthorizedDialog();
            } else if (authStatusCode == AppConstants.resultCode1042) {
                ToastUtil.showMessage(this, "Transaksi ditutup");
            }  else if (authStatusCode == AppConstants.resultCode1043) {
                showTipDialog(  getString(R.string.withdraw_tip));
            }

        });
        mRewardRecord.setOnClickListener(view -> {
            jumpToActivity(RewardRecordActivity.class);
        });
        mWithdrawRecord.setOnClickListener(view -> {
            jumpToActivity(WithdrawRecordActivity.class);

        });
    }

    /**
     * Set from each 1010 bonus reply, possibly to null, and read by the withdraw listener through
     * getDataBean.
     */
    public QueryCusBonusResponse.DataBean data;

    public QueryCusBonusResponse.DataBean getDataBean(){
        return data;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(getString(R.string.invitation_reward));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the shared dialog only if one of the dialog methods created it.
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the amounts reload each time the user comes back from another
        // screen.
        queryCustBonus();
    }

    public final void showUnauthorizedDialog() {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showCustomDialog(this, getString(R.string.authstatus_tips_title),
                getString(R.string.unauthorized_tip_no_reward), AppUtil.getString(R.string.batal), AppUtil.getString(R.string.konfirmasi), new InvitationRewardDialogListener(this));

    }

    public final void showTipDialog(String message) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
        dialog.showConfirmDialog2(this, getString(R.string.Perhatian), message, getString(R.string.ok1), new InvitationRewardDismissListener(this));
    }


    public void queryCustBonus() {

        String token = SessionStore.getToken();
        String id = SessionStore.getId();

        // Without a token, the bonus query is skipped and the user is sent to LoginActivity,
        // closing this screen.
        if (token.equals("")) {
            jumpToActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            Map<String, Object> params = new HashMap<>();
            params.put("userId", id);
            ApiClient.getInstance()
                    .queryCustBonus(token, params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {

                        hideWaitingDialog();
                        if (response.getCode() == AppConstants.resultCode1010) {

                            data = response.getData();
                            if(data != null){
                                // The three amounts go through CurrencyFormatter.formatRupiah, and
                                // the share count is appended to its label text.
                                mRewardMoney.setText(CurrencyFormatter.formatRupiah(data.getEffectivePrice()));
                                mAmountObtained.setText(CurrencyFormatter.formatRupiah(data.getTotalPrice()));
                                mCashWithdrawal.setText(CurrencyFormatter.formatRupiah(data.getDrawedPrice()));
                                mShareCount.setText(AppUtil.getString(R.string.share_count)+data.getShareAmount());
                            }

                        } else if (response.getCode() == AppConstants.resultCode1011) {
                            // A 1011 reply here opens LoginActivity and finishes, whereas
                            // checkAuthStatus handles the same code with LoginOut.
                            jumpToActivity(LoginActivity.class);
                            finish();
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError );


        }

    }
}
