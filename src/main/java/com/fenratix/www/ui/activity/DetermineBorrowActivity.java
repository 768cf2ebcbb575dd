/*
 * Shows the loan confirmation screen. It takes a loan quote from the launching intent or fetches
 * one, runs a trial calculation for the chosen price tier, and lets the user pick a payout bank
 * card and a loan purpose. Submitting is a chain of server calls: the pay password is checked,
 * then the FMAgent fingerprint token is synced, and only then does WaitActivity start with every
 * loan detail. Fields carry state between steps: loanData holds the quote and selected card,
 * drawCashData the trial result, pos the price tier index, and blackBoxToken the fingerprint. Card
 * changes arrive both as activity results and as RxBus events on the same code.
 */
package com.fenratix.www.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.tongdun.android.shell.FMAgent;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.response.PassWordErrorResponse;
import com.fenratix.www.response.QueryLoanResponse;
import com.fenratix.www.response.TrialDrawCashApply;
import com.fenratix.www.ui.base.BaseActivity2;
import com.fenratix.www.ui.base.MBaseActivity;
import com.fenratix.www.ui.bean.BorrowAgreementBean;
import com.trello.rxlifecycle.ActivityEvent;

import app.session.SessionStore;
import app.ui.listener.DetermineBorrowFMCallback;
import app.ui.listener.DetermineBorrowPermissionCallback;
import app.ui.listener.DetermineBorrowPasswordListener;
import app.ui.listener.DetermineBorrowCheckListener;
import app.ui.listener.DetermineBorrowLoanUseItemClickListener;
import app.ui.listener.DetermineBorrowLoanUseCancelListener;
import app.util.ToastUtil;
import app.util.AppUtil;
import app.util.BankIconMapper;
import app.util.AnalyticsTracker;
import app.util.CurrencyFormatter;
import app.util.Md5Util;
import app.util.Permissions;
import app.util.DateUtil;
import app.constants.AppConstants;
import app.api.ApiClient;
import app.rx.RxBus;
import app.rx.model.BankListBox;
import app.ui.adapter.StringListAdapter;
import app.pay.keyboard.PayPasswordDialog;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 确认借款信息
 */

public class DetermineBorrowActivity extends BaseActivity2 {
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.borrow_length)
    public TextView mBorrowLength;
    @BindView(R.id.repayment)
    public TextView mRepayment;
    @BindView(R.id.due_and_due)
    public TextView mDueAndDue;
    @BindView(R.id.transfer_service_fee)
    public TextView mTransferServiceFee;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.cb_service_agreement)
    public CheckBox mRbServiceAgreement;
    @BindView(R.id.service_agreement)
    public TextView mServiceAgreement;
    @BindView(R.id.actual_amount)
    public TextView mAactualAmount;
    @BindView(R.id.btnNext)
    public Button mBtnNext;
    @BindView(R.id.ll_bank)
    public LinearLayout mLlBank;
    @BindView(R.id.ll_no_bank_card)
    public LinearLayout mNoBankCard;
    @BindView(R.id.tvBankName)
    public TextView mTvBankName;
    @BindView(R.id.tvCardNum)
    public TextView mTvCardNum;
    @BindView(R.id.bank_icon)
    public ImageView mBankIcon;
    @BindView(R.id.tv_borrow_acount)
    public TextView mTvBorrowAcount;
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;
    @BindView(R.id.et_loanuse)
    public TextView mLoanUse;
    /**
     * Used both as the startActivityForResult code for the card picker and as the RxBus event
     * code, so both card-selection paths are keyed on the value 18.
     */
    public static final int REQUEST_SELECT_BANK_CARD = 18;
    /**
     * Created on the first setBankIcon call and reused after that.
     */
    public BankIconMapper bankIconHelper;
    public String loanUse;
    /**
     * Replaced with a new instance on each Next click that passes validation; the static
     * getPayPasswordDialog hands it to listener classes.
     */
    public PayPasswordDialog payPasswordDialog;
    /**
     * Set only by bindLoanData. Its bank card is replaced when a card is picked or cleared by the
     * RxBus event, and the Next button reads that card's bcId.
     */
    public QueryLoanResponse.DataBean loanData;
    /**
     * Trial calculation result set by showTrialDrawResult; the Next button requires it to be
     * non-null before opening password entry.
     */
    public TrialDrawCashApply.DataBean drawCashData;
    /**
     * Index into loanData's clsPrices list; every price, term and fee lookup uses it, so it must
     * lie within that list's bounds.
     */
    public int pos = 0;
    /**
     * Fingerprint token; this class only reads it, uploading it in sysnblackBox and forwarding it
     * to WaitActivity.
     */
    public String blackBoxToken;
    /**
     * Created by the first wrong-password response, reused for later ones, and dismissed in
     * onDestroy.
     */
    public ShowDialog tipDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_determine_borrow;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Memilih Akun Untuk Membayar");
        // 借款页 (BorrowCashActivity) 传入的额度、期限与用途
        pos = getIntent().getIntExtra("pos", 0);
        loanUse = getIntent().getStringExtra("loanUse");
        mLoanUse.setText(loanUse);
        // A quote passed in skips the network request; bindLoanData depends on pos having been
        // read from the intent first.
        QueryLoanResponse.DataBean data = (QueryLoanResponse.DataBean) getIntent().getSerializableExtra("data");
        if (data != null) {
            bindLoanData(data);
        } else {
            getLoanData();
        }
        // 注册被选择银行卡回调事件
        final RxBus.RxBusBuilder builder = RxBus.builder(this);
        builder.setCode(REQUEST_SELECT_BANK_CARD);
        // Binding to DESTROY ends the subscription when the activity is destroyed, so events never
        // reach a dead activity.
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(message -> {
            BankListBox bankListBox = (BankListBox) message.getContent();
            // Only content named "yes" switches to the no-card layout and stores a placeholder
            // card whose bcId is 0, which the Next button then rejects as no card selected.
            if (bankListBox.getName().equals("yes")) {
                mLlBank.setVisibility(View.GONE);
                mNoBankCard.setVisibility(View.VISIBLE);
                if (loanData != null) {
                    loanData.setBankCard(new QueryLoanResponse.DataBean.BankCardBean(0,null,null,null,null,null,null,0,0,0,null,null));
                }
            }
        });
        // Errors from the bus are ignored, so a failed event leaves the card display unchanged.
        builder.setOnError(throwable -> {

        });
        builder.create();
        highlightServiceAgreement();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both the card layout and the no-card layout open the same picker with from=selectBank;
        // the choice comes back through onActivityResult.
        mLlBank.setOnClickListener(v -> {
            Intent intent = new Intent(DetermineBorrowActivity.this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });
        mNoBankCard.setOnClickListener(v -> {
            Intent intent = new Intent(DetermineBorrowActivity.this, BankCardManagementActivity.class);
            intent.putExtra("from", "selectBank");
            startActivityForResult(intent, REQUEST_SELECT_BANK_CARD);
        });

        // Checks run in order: purpose first, then a card with non-zero bcId, then a trial result.
        // If loanData is null the click does nothing at all.
        mBtnNext.setOnClickListener(v -> {
            if (loanUse == null || loanUse.isEmpty()){
                ToastUtil.showMessage(DetermineBorrowActivity.this,getString(R.string.please_select_borrowing_purposes));
                return;
            }
            if (loanData != null) {
                QueryLoanResponse.DataBean.BankCardBean bankCard = loanData.getBankCard();
                if (bankCard == null || bankCard.getBcId() == 0) {
                    ToastUtil.showMessage(DetermineBorrowActivity.this, getString(R.string.silakan_pilih_akun));
                    return;
                }
                if (drawCashData != null) {
                    AnalyticsTracker.getInstance().logConfinBorrowStart();
                    payPasswordDialog = new PayPasswordDialog(DetermineBorrowActivity.this);
                    // The listener receives the card held at click time, so a later card change
                    // needs a new click.
                    payPasswordDialog.setListener(new DetermineBorrowPasswordListener(DetermineBorrowActivity.this,bankCard));
                } else {
                    ToastUtil.showMessage(DetermineBorrowActivity.this, getString(R.string.silakan_pilih_akun));
                }
            }
        });

        // Checkbox behavior is handled entirely by the listener, which gets this activity.
        mRbServiceAgreement.setOnCheckedChangeListener(new DetermineBorrowCheckListener(DetermineBorrowActivity.this));

        mServiceAgreement.setOnClickListener(view -> {
            // The agreement is rebuilt on every click so the web page shows the current quote,
            // tier and card.
            BorrowAgreementBean bean = buildBorrowAgreement();
            Intent intent = new Intent(DetermineBorrowActivity.this, WebViewActivity.class);
            intent.putExtra("url", getString(R.string.web_borrow_agreement_url));
            intent.putExtra("title", "Gunakan Panduan");
            intent.putExtra("borrowBean",bean);
            jumpToActivity(intent);
        });

        mLoanUse.setOnClickListener(v -> showUseRangePop());
    }

    public final void highlightServiceAgreement() {
        // Colors the last 29 characters of the label, for example positions 11 to 40 of a
        // 40-character text. The label must hold at least 29 characters, or the start index is
        // negative and setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder(mServiceAgreement.getText().toString());
         ForegroundColorSpan span = new ForegroundColorSpan(AppUtil.getColor(R.color.color_FFFC520F));
         UnderlineSpan underline = new UnderlineSpan();
        // 最后29个字符着色
        builder.setSpan(span, mServiceAgreement.getText().length() - 29, mServiceAgreement.getText().length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mServiceAgreement.setText(builder);
    }


    @Override
    public void initData() {
        super.initData();
        // 申请以下权限
        PermissionGen permissionRequest = PermissionGen.with(this);
        // Code 107 ties this request to MSuccess, which is annotated with
        // @PermissionSuccess(requestCode = 107).
        permissionRequest.addRequestCode(107);
        permissionRequest.permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
        permissionRequest.request();
    }

    @PermissionSuccess(requestCode = 107)
    public void MSuccess() {
        // The fingerprint collector starts only once the permissions above are granted.
        BlackBox();
    }

    /***
     * 初始化FMAgent
     */

    public void BlackBox() {
        // Sets the collection endpoint and a token size cap of 5 * 1024 = 5120, then starts
        // FMAgent in its production environment; the result is delivered to the callback object.
        Map<String, Object> options = new HashMap<>();
        options.put(FMAgent.OPTION_DOMAIN, "https://idfp.tongdun.net");
        options.put(FMAgent.OPTION_BLACKBOX_MAXSIZE, 5*1024);
        FMAgent.initWithCallback(this, FMAgent.ENV_PRODUCTION, options, new DetermineBorrowFMCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 3 triggers a second request for the phone and location permissions with a
        // rationale check. Every result is still passed to PermissionGen so that annotated
        // handlers such as MSuccess fire.
        if (requestCode == 3) {
            Permissions.requestWithRationaleCheck(this, Permissions.phoneLocationPermissions, new DetermineBorrowPermissionCallback(this));
        }
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. Missing permissions send the user toward app settings; otherwise
        // FMAgent is started again, so BlackBox can run several times in one session.
        if (MBaseActivity.lacksPermissions(this, Permissions.phoneLocationPermissions)) {
            showToAppSettingDialog(DetermineBorrowActivity.this);
        } else { // 所有权限都满足
            BlackBox();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the card picker are handled; a cancelled pick keeps the
        // current card.
        if (requestCode == REQUEST_SELECT_BANK_CARD && resultCode == RESULT_OK) {
            BankListResponse.DataBean bankListBean = (BankListResponse.DataBean) data.getSerializableExtra("Bankdata");
            if (bankListBean != null) {
                mLlBank.setVisibility(View.VISIBLE);
                mNoBankCard.setVisibility(View.GONE);
                mTvBankName.setText("" + bankListBean.getCardName());
                setBankIcon(bankListBean.getCardName());
                // setAccount num
                String accountNo = bankListBean.getAccountNo();
                // Only the last four digits are shown, so "1234567890" shows "7890". Numbers of
                // four characters or fewer leave the previous text in place.
                if (accountNo != null && accountNo.length() > 4) {
                    String account = accountNo.substring(accountNo.length() - 4);
                    mTvCardNum.setText(AppUtil.getString(R.string.nomor_ekor) + account);
                }
                if (loanData != null) {
                    // Replaces the stored card with one built from the picked entry. Its bcId
                    // comes from the picked card, so the Next check passes when that id is
                    // non-zero.
                    loanData.setBankCard(new QueryLoanResponse.DataBean.BankCardBean(bankListBean.getBcId(), bankListBean.getCustId(), bankListBean.getCardNo(), bankListBean.getCardTyp(), bankListBean.getMerchantNo(), bankListBean.getCreator(),
                            bankListBean.getUpdator(), null, null, bankListBean.getDelStatus(), bankListBean.getCardName(), bankListBean.getAccountNo()));
                }
            }
        }
    }

    /***
     * 获取贷款数据
     */

    public void getLoanData() {
        // Requests the quote with a fixed loanUse of "1". Code 1010 binds the data, 1011 logs out,
        // any other code shows the server message, and stream errors go to mError.
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("loanUse", "1");
        ApiClient.getInstance().queryLoanDayList(token, params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            hideWaitingDialog();
            int code = response.getCode();
            if (response.getCode() == AppConstants.resultCode1010) {
                QueryLoanResponse.DataBean data = response.getData();
                bindLoanData(data);
            } else if (code == AppConstants.resultCode1011) {
                LoginOut();
            } else {
                AppUtil.showMessage(response.getMsg());
            }
        }, this::mError);
    }

    /**
     * First step of submission. The password is hashed with MD5 and sent under the key
     * "payPassward" as spelled. On 1010 the same arguments, including the unhashed password, pass
     * to sysnblackBox.
     */
    public void checkPayPassWord(String bankName, int bankID, String password, TrialDrawCashApply.DataBean dataBean, String loanUse, BorrowAgreementBean borrowBean) {
        String md5Password = Md5Util.md5(password);
        String token = SessionStore.getToken();

        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        params.put("payPassward", md5Password);
        ApiClient.getInstance().checkPayPassword(token, params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            int code = response.getCode();
            hideWaitingDialog();
            if (code == AppConstants.resultCode1010) {
                AnalyticsTracker.getInstance().logBorrowMoneyPasswordSuccess();
                sysnblackBox(bankName,bankID,password,dataBean,loanUse,borrowBean);
            } else if (code == AppConstants.resultCode1020) { // 密码输入错误
                AnalyticsTracker.getInstance().logBorrowMoneyPasswordFail();
                // The tip text is built from the response data through showTipDialog; the dialog
                // is reused across repeated wrong entries.
                showTipDialog(response);
            } else if (code == AppConstants.resultCode1011) {
                LoginOut();
            } else {
                AppUtil.showMessage(response.getMsg());
            }
        }, this::mError);
    }


    /**
     * Second step of submission: uploads blackBoxToken. On 1010 it starts WaitActivity with all
     * loan details, on 1011 it logs out, and on 1040 it opens BorrowFailActivity.
     */
    public void sysnblackBox(String bankName, int bankID, String password, TrialDrawCashApply.DataBean dataBean, String loanUse, BorrowAgreementBean borrowBean) {
        String token = SessionStore.getToken();

        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, String> params = new HashMap<>();
        params.put("blackBox", blackBoxToken);
        ApiClient.getInstance().sysnBlackBox(token, params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            hideWaitingDialog();
            if (response.getCode() == AppConstants.resultCode1010) {
                Intent intent = new Intent(DetermineBorrowActivity.this, WaitActivity.class);
                intent.putExtra("bankID", bankID);
                intent.putExtra("password", password);
                intent.putExtra("dataBean", dataBean);
                intent.putExtra("borrowBean", borrowBean);
                intent.putExtra("loanUse", loanUse);
                intent.putExtra("blackBox", blackBoxToken);
                // The bankName parameter travels under the extra key "accountNo"; the receiving
                // screen reads it by that key.
                intent.putExtra("accountNo", bankName);
                startActivity(intent);
            } else if (response.getCode() == AppConstants.resultCode1011) {
                LoginOut();
            } else if (response.getCode() == AppConstants.resultCode1040) {
               startActivity(new Intent(DetermineBorrowActivity.this, BorrowFailActivity.class));
            } else {
                AppUtil.showMessage(response.getMsg());
            }
        }, this::mError);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a tip dialog that may still be showing, so it does not outlive the activity.
        closeDialog();
    }

    public void closeDialog() {
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    @NonNull
    public final BorrowAgreementBean buildBorrowAgreement() {
        // Gathers the borrower's name, KTP and phone from the session, plus today's date. Loan
        // fields come from the price tier at pos; when loanData is null they all become empty
        // strings and the provider name stays empty.
        String borrowName = SessionStore.getCustName();
        String date = DateUtil.getToday();
        String ktp = SessionStore.getKtp();
        String phone = SessionStore.getPhone();
        String serviceprovidername = "";
        String interest;
        String serviceFee;
        String payDate;
        String termDay;
        String name;
        String limit;
        String totalFee;
        String bank;
        if (loanData != null) {
            QueryLoanResponse.DataBean.BankCardBean bankCard = loanData.getBankCard();
            // With no stored card, the agreement shows an empty account number and card name.
            if (bankCard != null) {
                bank = bankCard.getAccountNo();
                name = bankCard.getCardName();
            } else {
                bank = "";
                name = "";
            }
            interest = CurrencyFormatter.formatRupiah(loanData.getClsPrices().get(pos).getTotalInterest());
            limit = CurrencyFormatter.formatRupiah(loanData.getFixedLimit());
            // The provider name is a fixed prefix followed directly by the borrower's KTP.
            serviceprovidername = "B9527002" + ktp;
            totalFee = "" + CurrencyFormatter.formatRupiah(loanData.getClsPrices().get(pos).getTotalFee());
            serviceFee = "" + CurrencyFormatter.formatRupiah(loanData.getClsPrices().get(pos).getPlatformServiceFee());
            payDate = loanData.getClsPrices().get(pos).getPayDate();
            termDay = "" + loanData.getClsPrices().get(pos).getTermDay();
        } else {
            name = "";
            bank = "";
            limit = "";
            termDay = "";
            payDate = "";
            interest = "";
            totalFee = "";
            serviceFee = "";
        }
        // Arguments are positional: today's date fills two slots and "L00118" two others, so the
        // order must match the bean's constructor exactly.
        return new BorrowAgreementBean(
                serviceprovidername,
                borrowName,
                "L00118",
                date,
                ktp,
                "L00118",
                phone,
                name,
                bank,
                limit,
                termDay,
                date,
                payDate,
                interest,
                totalFee,
                serviceFee
        );
    }

    /**
     * Static accessor that lets listener classes reach the current password dialog.
     */
    public static PayPasswordDialog getPayPasswordDialog(DetermineBorrowActivity activity) {
        return activity.payPasswordDialog;
    }

    /**
     * Static accessor that lets listener classes build a fresh agreement from the current state.
     */
    public static BorrowAgreementBean getBorrowAgreement(DetermineBorrowActivity activity) {
        return activity.buildBorrowAgreement();
    }

    /***
     * 开启密码错误提示弹窗
     */
    public void showTipDialog(PassWordErrorResponse response) {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        // The response data is formatted into the check_pay_pw_tip string resource.
        String tipInfo = getString(R.string.check_pay_pw_tip, "" + response.getData());
        tipDialog.showmTipDialog(DetermineBorrowActivity.this, R.drawable.remind_img, tipInfo);
    }

    /***
     * 设置银行卡对应图标
     */
    public final void setBankIcon(String bankName) {
        // The mapper is created on first use; its icon lookup is by card name.
        if (bankIconHelper == null) {
            bankIconHelper = new BankIconMapper();
        }
        mBankIcon.setImageResource(bankIconHelper.getBankIcon(bankName));
    }

    /***
     *
     * @param dataBean
     * 借款试算
     */
    public void trialDrawCashApply(QueryLoanResponse.DataBean dataBean) {
        // Requests a trial calculation for the tier at pos, always with termCnt 1. It runs on
        // every bindLoanData call, so each quote bind triggers a new request.
        String token = SessionStore.getToken();
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        Map<String, Object> params = new HashMap<>();
        params.put("loanUse", "1");
        params.put("termCnt", 1);
        params.put("termDay", dataBean.getClsPrices().get(pos).getTermDay());
        params.put("principalType", dataBean.getClsPrices().get(pos).getPrincipalType());
        // The default loanUse of "1" is overwritten by the user's chosen purpose when one is set.
        if (loanUse != null && !loanUse.isEmpty()) params.put("loanUse", loanUse);
        ApiClient.getInstance().trialDrawCashApply(token, params).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(response -> {
            hideWaitingDialog();
            int code = response.getCode();
            if (response.getCode() == AppConstants.resultCode1010) {
                // Only a 1010 response updates drawCashData; a failure keeps the earlier value, or
                // null if none arrived.
                showTrialDrawResult(response);
            } else if (code == AppConstants.resultCode1011) {
                LoginOut();
            } else {
                AppUtil.showMessage(response.getMsg());
            }
        }, this::mError);
    }

    public final void showTrialDrawResult(TrialDrawCashApply response) {
        // drawCashData is stored even when null, which makes the Next button show the
        // select-account message.
        drawCashData = response.getData();
        if (drawCashData != null) {
            // The loan amount and the due amount both show totalFee, while the actual amount shows
            // realArrivalFee.
            mLoanAmount.setText(CurrencyFormatter.formatRupiah(drawCashData.getTotalFee()));
            mAactualAmount.setText(CurrencyFormatter.formatRupiah(drawCashData.getRealArrivalFee()));
            mBorrowLength.setText("" + drawCashData.getTermDay());
            String type = "";
            // Maps the principal type codes API, AP and OPI to display strings; any other code
            // leaves the repayment text empty.
            switch (drawCashData.getPrincipalType()) {
                case "API":
                    type = getString(R.string.type_api);
                    break;
                case "AP":
                    type = getString(R.string.type_ap);
                    break;
                case "OPI":
                    type = getString(R.string.type_opi);
                    break;
            }
            mRepayment.setText(type);
            mDueAndDue.setText("" + CurrencyFormatter.formatRupiah(drawCashData.getTotalFee()));
            mTransferServiceFee.setText(CurrencyFormatter.formatRupiah(drawCashData.getTotalPayFee()));
            // The pay date is converted from its compact form before display.
            mRepaymentDate.setText(DateUtil.convertCompactDate(drawCashData.getPayDate()));
        }
    }

    /***
     *
     * @param dataBean
     * 绑定loan数据
     */
    public final void bindLoanData(QueryLoanResponse.DataBean dataBean) {
        // A null quote clears the trial fields and shows the no-card layout without changing
        // loanData. A non-null quote is stored, displayed and sent for trial calculation.
        if (dataBean != null) {
            loanData = dataBean;
            mTvBorrowAcount.setText(CurrencyFormatter.formatRupiah(dataBean.getFixedLimit()));
            // The term day of the tier at pos is followed by the "hari" string resource.
            mTvBorrowDays.setText(dataBean.getClsPrices().get(pos).getTermDay() + getString(R.string.hari));
            trialDrawCashApply(dataBean);
            QueryLoanResponse.DataBean.BankCardBean bankCard = dataBean.getBankCard();
            if (bankCard != null) {
                mTvBankName.setText("" + bankCard.getCardName());
                String accountNo = bankCard.getAccountNo();
                if (accountNo != null && accountNo.length() > 4) {
                    String account = accountNo.substring(accountNo.length() - 4);
                    mTvCardNum.setText(AppUtil.getString(R.string.nomor_ekor) + account);
                }
                List<QueryLoanResponse.DataBean.ClsPricesBean> prices = dataBean.getClsPrices();
                // The card layout becomes visible only when a card exists and the price list is
                // non-null.
                if (prices != null) {
                    mLlBank.setVisibility(View.VISIBLE);
                    mNoBankCard.setVisibility(View.GONE);
                }

                setBankIcon(bankCard.getCardName());
            } else {
                mLlBank.setVisibility(View.GONE);
                mNoBankCard.setVisibility(View.VISIBLE);
            }
        } else {
            mLlBank.setVisibility(View.GONE);
            mNoBankCard.setVisibility(View.VISIBLE);
            mLoanAmount.setText("");
            mBorrowLength.setText("");
            mRepayment.setText("");
            mDueAndDue.setText("");
            mTransferServiceFee.setText("");
            mRepaymentDate.setText("");
        }
    }

    public void showUseRangePop(){
        // Builds a bottom sheet listing eight fixed purpose strings. The item listener gets the
        // list and the dialog, and the cancel listener gets the dialog.
        Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_layout, null);
        ListView listView = contentView.findViewById(R.id.lv);
        TextView titleTv = contentView.findViewById(R.id.title_tv);
        TextView cancelView = contentView.findViewById(R.id.txt_cancel);

        final List<String> list = new ArrayList<>();
        list.add(getString(R.string.goods_consumptive_credit));
        list.add(getString(R.string.cover_debt));
        list.add(getString(R.string.venture_capital));
        list.add(getString(R.string.unexpected_costs_disaster));
        list.add(getString(R.string.holiday));
        list.add(getString(R.string.low_interest_rates));
        list.add(getString(R.string.cost_of_education));
        list.add(getString(R.string.etcetera));
        listView.setAdapter(new StringListAdapter(this, list));
        listView.setOnItemClickListener(new DetermineBorrowLoanUseItemClickListener(this,list,dialog));
        cancelView.setOnClickListener(new DetermineBorrowLoanUseCancelListener(this,dialog));

        dialog.setContentView(contentView);
        // This cast relies on setContentView having run first, so contentView already has layout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The width is screen width minus 16dp; a 1080px screen at density 3 gives 1080 - 48 =
        // 1032px, plus an 8dp bottom margin.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - AppUtil.dpToPx(16);
        layoutParams.bottomMargin = AppUtil.dpToPx(8);
        contentView.setLayoutParams(layoutParams);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.ActionSheetDialogAnimation);
        dialog.show();

    }
}
