/*
 * Shows a repayment-code screen. initView reads the repayment channel, the amount and the guide
 * texts from the launching Intent into fields. initData then asks the server for a payment code
 * for that channel, fills the guide views and logs analytics events. The server reply is handled
 * on the main thread: a success result fills the code and its expiry tip, a logout result ends the
 * session, and any other result shows the server message. Listeners let the user copy the shown
 * code to the clipboard, open the bank guide web page, go to the bill list, or close the screen.
 */
package com.fenratix.www.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity2;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;
import app.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * 支付码
 **/

public class PaymentCodeActivity extends BaseActivity2 {
    @BindView(R.id.tv_number)
    public TextView mTvNumber;
    @BindView(R.id.another_method)
    public Button mAnotherMethod;
    @BindView(R.id.back_home)
    public Button mBackHome;
    @BindView(R.id.payment_guidel)
    public TextView mPaymentGuidel;
    @BindView(R.id.payment_guidel_text)
    public TextView mPaymentGuidelText;
    @BindView(R.id.payment_way_text)
    public TextView mPaymentWayText;
    @BindView(R.id.iv_repayment)
    public ImageView mIvRepayment;
    @BindView(R.id.payment_tips)
    public TextView mPaymentTips;
    @BindView(R.id.payment_way)
    public TextView mPaymentWay;
    @BindView(R.id.bank_name)
    public TextView mBankName;
    @BindView(R.id.payment_code)
    public TextView mPaymentCode;
    @BindView(R.id.ll_bank)
    public LinearLayout mLlBank;
    @BindView(R.id.copy_img)
    public ImageView mCopyImg;
    @BindView(R.id.bank_guide)
    public TextView mBankGuide;
    /**
     * Repayment channel from the "RepaymentWay" extra. It is sent as bankName in the code request
     * and picks the channel analytics event. It starts as "", but initView replaces it with the
     * extra, which is null if the extra is absent.
     */
    public String repaymentWay = "";
    public String paymentType;
    /**
     * Guide texts from the Intent. initView may overwrite tipsRule before it reaches the guide
     * text view.
     */
    public String tipsTitle, tipsRule, payWay;
    public int bankImg;

    /**
     * Shows a waiting dialog, then posts the channel and payment type with the session token. The
     * request runs on the io scheduler and the reply is handled on the main thread. On a reply the
     * dialog is hidden first; stream errors go to the base class's mError.
     */
    public void getPaymentCode(String bankName, String paymentType) {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        Map<String, Object> paymentDataMap = new HashMap<>();
        paymentDataMap.put("bankName", bankName);
        paymentDataMap.put("paymentType", paymentType);
        ApiClient.getInstance().getPaymentCode(token, paymentDataMap).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                paymentCodeResponse -> {
                    hideWaitingDialog();
                    if (paymentCodeResponse.getCode() == AppConstants.resultCode1010) {
                        String paymentCode = paymentCodeResponse.getData().getPayment_code();
                        String expireTime = paymentCodeResponse.getData().getExpireTime();
                        mPaymentCode.setText(paymentCode);
                        // The expiry time goes through DateUtil and is inserted into the
                        // pay_code_tip template.
                        mPaymentTips.setText(AppUtil.getString(R.string.pay_code_tip, "" + DateUtil.formatDate(expireTime)));
                        AnalyticsTracker.getInstance().logRepaymentSuccess();
                    } else if (paymentCodeResponse.getCode() == AppConstants.resultCode1011) {
                        // resultCode1011 logs the user out instead of showing a message; any other
                        // code logs a failure event and shows the server's message.
                        LoginOut();
                    } else {
                        AnalyticsTracker.getInstance().logRepaymentFail();
                        AppUtil.showMessage(paymentCodeResponse.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void initData() {
        super.initData();
        // Uses the fields filled in initView, so initView must have run before initData. The
        // request is sent before the guide views are filled, but its reply is handled later, on
        // the main thread.
        getPaymentCode(repaymentWay, paymentType);
        setViewText(bankImg, payWay, tipsTitle, tipsRule);
        AnalyticsTracker.getInstance().logRepaymentPaymentCode();
        // A switch on a null String throws NullPointerException, so the "RepaymentWay" extra must
        // be present. Channels other than these three log only the generic payment-code event.
        switch (repaymentWay) {
            case "Alfamart":
                AnalyticsTracker.getInstance().logRepaymentMyBillAlfamart();
                break;
            case "Permata":
                AnalyticsTracker.getInstance().logRepaymentMyBillPermata();
                break;
            case "BNI":
                AnalyticsTracker.getInstance().logRepaymentMyBillBni();
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // back_home opens the bill list. another_method only finishes, returning to whichever
        // screen started this one.
        mBackHome.setOnClickListener(v -> jumpToActivity(MyBillActivity.class));
        mAnotherMethod.setOnClickListener(v -> {
            finish();
        });
        mCopyImg.setOnClickListener(v -> {
            // Copies whatever the code view shows at that moment, so before a successful reply it
            // copies the layout's initial text.
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(mPaymentCode.getText().toString());
            ToastUtil.showMessage(PaymentCodeActivity.this, AppUtil.getString(R.string.copy_paycode_success));
        });
        mBankGuide.setOnClickListener(v -> jumpToWebViewActivity(getString(R.string.web_guide_url), "Gunakan Panduan"));
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        repaymentWay = intent.getStringExtra("RepaymentWay");
        paymentType = intent.getStringExtra("paymentType");
        tipsTitle = intent.getStringExtra("tipsTitle");
        tipsRule = intent.getStringExtra("tipsRule");
        payWay = intent.getStringExtra("payWay");
        bankImg = intent.getIntExtra("bankImg", 0);
        String data = intent.getStringExtra("data");
        mBankGuide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mBankGuide.getPaint().setAntiAlias(true);//抗锯齿
        // The "data" extra must be a decimal integer string within int range, or Integer.parseInt
        // throws; for example "150000" reaches formatRupiah as 150000.
        mTvNumber.setText(CurrencyFormatter.formatRupiah(Integer.parseInt(data)));
        // For every channel but "Alfamart" the Intent's guide rule is replaced with a fixed bank
        // text. With "BNI" the fixed text is shown, while with "Alfamart" the Intent's tipsRule
        // stays. equals is called on repaymentWay, so a missing extra throws here too.
        if (!repaymentWay.equals("Alfamart")) {
            tipsRule = "Bank yang terdaftar dengan menggunakan ATM/Mobile Banking/Internet Bankking Panduan lebih detil silakan klik \" metode pembayaran bank\"  di bawah.";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_code;
    }

    /**
     * bankImg must be a valid drawable id. The default 0 used in initView when "bankImg" is absent
     * is not a resource, so getDrawable would throw Resources.NotFoundException.
     */
    public void setViewText(int bankImg, String payWay, String guidel, String guidelText) {
        mIvRepayment.setImageDrawable(AppUtil.getResources().getDrawable(bankImg));
        mPaymentWayText.setText(payWay);
        mPaymentGuidel.setText(guidel);
        mPaymentGuidelText.setText(guidelText);
    }

}
