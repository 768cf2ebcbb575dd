/*
 * Screen that shows the amount that can be withdrawn and a chosen bank card, then starts a
 * withdrawal. The amount comes from the serialized "data" extra. Cards come from queryBankList,
 * and a card picked in BankCardManagementActivity, or a code 18 bus event, decides which one is
 * shown. The Next button builds a PayPasswordDialog with a WithdrawPasswordListener that holds
 * this activity and the card. checkPayPassWord sends an MD5-hashed password and, on
 * resultCode1010, calls drawGivenTrans, which opens the success or failure screen and finishes.
 * The fields data and selectedBanks are shared across these paths and decide which card each path
 * uses.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.response.PassWordErrorResponse;
import com.fenratix.www.response.QueryCusBonusResponse;
import com.fenratix.www.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.pay.keyboard.PayPasswordDialog;
import app.rx.RxBus;
import app.rx.model.BankListBox;
import app.session.SessionStore;
import app.ui.listener.WithdrawPasswordListener;
import app.util.AppUtil;
import app.util.BankIconMapper;
import app.util.CurrencyFormatter;
import app.util.Md5Util;
import app.util.ToastUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class WithdrawActivity extends BaseActivity2 {


    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.tvBankName)
    public TextView mTvBankName;
    @BindView(R.id.tv_money)
    public TextView mTvMoney;
    @BindView(R.id.tvCardNum)
    public TextView mTvCardNum;
    @BindView(R.id.ll_bank)
    public LinearLayout mLlBank;
    @BindView(R.id.ll_no_bank_card)
    public LinearLayout mLlNoBankCard;
    @BindView(R.id.ll2_no_bank_card)
    public LinearLayout mLl2NoBankCard;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    /**
     * The last card list from a resultCode1010 response to queryBankList. It stays null until the
     * first such response arrives.
     */
    public List<BankListResponse.DataBean> data;
    /**
     * Request code that ties the BankCardManagementActivity launch to its result in
     * onActivityResult.
     */
    public static final int REQUEST_SELECT_BANK_CARD = 0x11;
    /**
     * Replaced on every Next tap, and read through getPayPasswordDialog.
     */
    public PayPasswordDialog payPasswordDialog;
    /**
     * Holds at most one card, because every writer clears it first. A placeholder with bcId 0
     * means there is no explicit choice, so callers fall back to the first card in data.
     */
    public List<BankListResponse.DataBean> selectedBanks = new ArrayList<>();
    /**
     * Read from the "data" extra in initView. initView dereferences it at once, so the launching
     * intent must supply it.
     */
    public QueryCusBonusResponse.DataBean bonus;

    public List<BankListResponse.DataBean> getBankData() {
        return data;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both bank rows open the card manager with from=selectBank. The result arrives in
        // onActivityResult under REQUEST_SELECT_BANK_CARD.
        mLlBank.setOnClickListener(view -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);

        });
        mLlNoBankCard.setOnClickListener(view -> {
            Intent intent = new Intent(this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mBtnNext.setOnClickListener(view -> {

            // A loaded, non-empty card list is required even when the user has already picked a
            // card.
            if (getBankData() != null && getBankData().size() > 0) {
                // Uses the user's pick unless selectedBanks is empty or holds the bcId 0
                // placeholder. For example, selectedBanks [bcId 0] with data [bcId 7, bcId 9]
                // picks the card with bcId 7.
                BankListResponse.DataBean dataBean = (selectedBanks.isEmpty() || selectedBanks.get(0).getBcId() == 0 ? getBankData() : selectedBanks).get(0);
                // A card with bcId 0 counts as no card, so the user gets the same prompt as for an
                // empty list.
                if (dataBean != null && dataBean.getBcId() != 0) {

                    // A new dialog is built on each tap, replacing the previous one held in the
                    // field.
                    payPasswordDialog = new PayPasswordDialog(this);
                    payPasswordDialog.setListener(new WithdrawPasswordListener(this,dataBean));

                } else {
                    ToastUtil.showMessage(this, getString(R.string.silakan_pilih_akun));
                }

            } else {

                ToastUtil.showMessage(this, getString(R.string.silakan_pilih_akun));
            }


        });

    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Tarik Uang");
        // getSerializableExtra returns null when the extra is absent, and the next line would then
        // throw.
        bonus = (QueryCusBonusResponse.DataBean) getIntent().getSerializableExtra("data");
        mTvMoney.setText(CurrencyFormatter.formatRupiah(bonus.getEffectivePrice()));
        // On a code 18 event with content "yes", reset the bank card view and reload the cards
        RxBus.RxBusBuilder rxBusBuilder = RxBus.builder(this);
        rxBusBuilder.setCode(18);
        // Binds the bus subscription to the DESTROY lifecycle event.
        rxBusBuilder.setActivityEvent(ActivityEvent.DESTROY);
        rxBusBuilder.setOnNext(rxBusResult -> {
                    BankListBox bankListBox = ((BankListBox) rxBusResult.getContent());
                    if (bankListBox.getName().equals("yes")) {
                        mLlBank.setVisibility(View.GONE);
                        mLlNoBankCard.setVisibility(View.VISIBLE);
                        selectedBanks.clear();
                        // Adds a bcId 0 placeholder rather than leaving the list empty. This makes
                        // loadBankCardInfo and the Next button fall back to the first card of the
                        // reloaded list.
                        selectedBanks.add(new BankListResponse.DataBean(0,null,null,null,null,null));
                        loadBankCardInfo();
                    }
                });
        // Errors from the bus are ignored.
        rxBusBuilder.setOnError(throwable -> {

                });
        rxBusBuilder.create();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the current card and the list unchanged.
        if (requestCode == REQUEST_SELECT_BANK_CARD && resultCode == Activity.RESULT_OK) {
            // Here data is the result Intent, which this code dereferences without a null check
            // whenever the result is RESULT_OK.
            BankListResponse.DataBean dataBean = (BankListResponse.DataBean) data.getSerializableExtra("Bankdata");
            if (dataBean != null) {
                mLlBank.setVisibility(View.VISIBLE);
                mLlNoBankCard.setVisibility(View.GONE);
                mTvBankName.setText("" + dataBean.getCardName());
                setBankIcon(dataBean.getCardName(), mBankIcon);
                String accountNo = dataBean.getAccountNo();

                // Only account numbers longer than four characters show a tail. For example,
                // "1234567890" shows the nomor_ekor text followed by "7890". A null or shorter
                // number leaves mTvCardNum as it was.
                if (accountNo != null && accountNo.length() > 4) {
                    String lastFourChars = accountNo.substring(accountNo.length() - 4);
                     mTvCardNum.setText(AppUtil.getString(R.string.nomor_ekor) + lastFourChars);
                }
                // Storing the pick before the reload makes loadBankCardInfo show this card instead
                // of the first card in the list.
                selectedBanks.clear();
                selectedBanks.add(dataBean);
                loadBankCardInfo();

            }
        }
    }

    /**
     * 加载银行卡信息
     */
    public void loadBankCardInfo() {
        // The waiting dialog is hidden only in the success callback. Failures go to mError.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        ApiClient.getInstance().queryBankList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((bankListResponse) -> {
                    int resultcode = bankListResponse.getCode();
                    hideWaitingDialog();
                    // On resultCode1010 the response list replaces data. resultCode1011 logs out,
                    // and any other code shows the server message.
                    if (resultcode == AppConstants.resultCode1010) {

                        //更新银行卡集合
                        data = bankListResponse.getData();
                        // A null or empty list hides the card row and shows both no-card rows.
                        // data keeps that value, so the Next button then asks the user to choose
                        // an account.
                        if (data != null && data.size() != 0) {
                            mLlBank.setVisibility(View.VISIBLE);
                            mLlNoBankCard.setVisibility(View.GONE);
                            mLl2NoBankCard.setVisibility(View.GONE);
                            // Uses the same choice rule as the Next button, so the card displayed
                            // is the card the withdrawal would use.
                            showBankInfo(selectedBanks.isEmpty() || selectedBanks.get(0).getBcId() == 0 ? data : selectedBanks);
                        } else {
                            mLlBank.setVisibility(View.GONE);
                            mLlNoBankCard.setVisibility(View.VISIBLE);
                            mLl2NoBankCard.setVisibility(View.VISIBLE);

                        }

                    } else if (resultcode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        String msg = bankListResponse.getMsg();
                        AppUtil.showMessage(msg);
                    }
                }, this::mError);
    }

    @Override
    public void initData() {
        super.initData();
        // The first card load happens here. Later loads come from a card pick or from the code 18
        // event.
        loadBankCardInfo();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeDialog only affects the password tip dialog, and only if it was ever created.
        closeDialog();

    }


    public void closeDialog() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    /**
     * Created lazily by showTipDialog and reused for later tips.
     */
    public ShowDialog dialog;
    /**
     * Created lazily by setBankIcon and reused for every later icon.
     */
    public BankIconMapper bankIconMapper;
    public void showTipDialog(PassWordErrorResponse passWordErrorResponse) {
        if (dialog == null) {
            dialog = new ShowDialog();
        }
       // The response's data field, turned into a string, fills the format argument of
       // check_pay_pw_tip.
       String msg = getString(R.string.check_pay_pw_tip, "" + passWordErrorResponse.getData());
        dialog.showmTipDialog(this,
                R.drawable.remind_img,
                msg);

    }

    /**
     * 校验支付密码
     *
     * @param password
     */
    public void checkPayPassWord(String password, BankListResponse.DataBean bankCard, QueryCusBonusResponse.DataBean bonus) {
        // The raw password is kept and passed on to drawGivenTrans, which hashes it again for its
        // own request.
        String md5PayPassWord = Md5Util.md5(password);
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        Map<String, String> map = new HashMap<>();
        // This is the same key that drawGivenTrans sends.
        map.put("payPassward", md5PayPassWord);

        ApiClient.getInstance().checkPayPassword(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((resetPayPwdResponse) -> {
                    int resultcode = resetPayPwdResponse.getCode();
                    hideWaitingDialog();
                    // resultCode1010 goes straight to the withdrawal request. resultCode1020 shows
                    // the tip built from this response, and resultCode1011 logs out.
                    if (resultcode == AppConstants.resultCode1010) {
                        drawGivenTrans(password, bankCard, bonus);
                    } else if (resultcode == AppConstants.resultCode1020) {
                        showTipDialog(resetPayPwdResponse);
                    } else if (resultcode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        String msg = resetPayPwdResponse.getMsg();
                        AppUtil.showMessage(msg);
                    }
                }, this::mError);
    }


    public void drawGivenTrans(String password, BankListResponse.DataBean bankCard,QueryCusBonusResponse.DataBean cusBonus) {
        // A raw Map is used so that bankId can carry the card's bcId as its own type next to the
        // string values.
        String md5PayPassWord = Md5Util.md5(password);
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        String userId = SessionStore.getId();
        Map map = new HashMap<>();
        map.put("userId", userId);
        map.put("payPassward", md5PayPassWord);
        map.put("bankId", bankCard.getBcId());
        ApiClient.getInstance().drawGivenTrans(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((drawGivenTransResponse) -> {

                    hideWaitingDialog();
                    int resultcode = drawGivenTransResponse.getCode();
                    // The extras "bean" and "WithdrawBank" match the keys WithdrawSuccessActivity
                    // reads. Any code other than 1010 or 1011 opens the failure screen, and both
                    // outcomes finish this activity.
                    if (resultcode == AppConstants.resultCode1010) {
                        Intent intent = new Intent(this, WithdrawSuccessActivity.class);
                        intent.putExtra("bean", cusBonus);
                        intent.putExtra("WithdrawBank", bankCard);
                        startActivity(intent);
                        finish();
                    } else if (resultcode == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        Intent intent = new Intent(this, WithdrawFailActivity.class);
                        startActivity(intent);
                        finish();

                    }

                }, this::mError);
    }


    public void setBankIcon(String bankName, ImageView imageView) {
        if (bankIconMapper == null) {
            bankIconMapper = new BankIconMapper();
        }
        // The value from getBankIcon is used directly as a drawable resource id.
        imageView.setImageResource(bankIconMapper.getBankIcon(bankName));
    }

    /**
     * Static accessor for the dialog. It returns null before the first Next tap.
     */
    public static PayPasswordDialog getPayPasswordDialog(WithdrawActivity mActivity) {
        return mActivity.payPasswordDialog;
    }




    /**
     * Shows only the first element, so callers must pass a non-empty list. It uses the same
     * four-character tail rule as onActivityResult.
     */
    public final void showBankInfo(List<BankListResponse.DataBean> data) {
            mTvBankName.setText(data.get(0).getCardName());
            String accountNo = data.get(0).getAccountNo();
            if (accountNo != null && accountNo.length() > 4) {
                String substring = accountNo.substring(accountNo.length() - 4);
                mTvCardNum.setText(AppUtil.getString(R.string.nomor_ekor) + substring);
            }
            setBankIcon(data.get(0).getCardName(), mBankIcon);
    }


}
