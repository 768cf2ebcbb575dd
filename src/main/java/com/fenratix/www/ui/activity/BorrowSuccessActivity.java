/*
 * Shows the result of a successful loan application from three extras: the trial result bean under
 * "data", the purpose under "loanUse" and the account under "accountNo". initData logs the
 * loan-success analytics event. When the bean is present, initView fills the labels, sets the
 * title and posts event 23 with a "success" key box on RxBus. The home button and the toolbar
 * navigation both open a rating dialog handled by RatingDialogListener, and key presses are
 * swallowed.
 */
package com.fenratix.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.TrialDrawCashApply;
import com.fenratix.www.ui.base.BaseActivity;

import app.rx.RxBus;
import app.rx.model.KeyBox;
import app.ui.listener.RatingDialogListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import app.util.DateUtil;

public class BorrowSuccessActivity extends BaseActivity {
    // 数据
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.payment_card)
    public TextView mPaymentCard;
    @BindView(R.id.tv_receive_amount)
    public TextView mTvReceiveAmount;
    @BindView(R.id.tv_due_should_also)
    public TextView mTvDueShouldAlso;
    @BindView(R.id.repayment_date)
    public TextView mRepaymentDate;
    @BindView(R.id.tv_used)
    public TextView mTvUsed;
    // 返回首页按钮
    @BindView(R.id.btn_back_home)
    public Button mBtnBackHome;

    /**
     * Bean read from the "data" extra in initView; it is null when the extra is absent, and then
     * no label is filled.
     */
    public TrialDrawCashApply.DataBean trialData;



    public ShowDialog showDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_success;
    }

    @Override
    public void initData() {
        super.initData();

        //统计
        AnalyticsTracker.getInstance().logLoanSuccess();
    }

    @Override
    public void initView() {
        super.initView();
        mToolbarNavigation.setVisibility(View.GONE);
        //获取数据
        this.trialData = (TrialDrawCashApply.DataBean) getIntent().getSerializableExtra("data");
        String loanUse = getIntent().getStringExtra("loanUse");
        String accountNo = getIntent().getStringExtra("accountNo");
        // Without the bean the labels stay empty, setToolbarTitle is not called and no success
        // event is posted.
        if(trialData!=null&&!trialData.equals("")){
            // 填入数据
            mLoanAmount.setText(""+ CurrencyFormatter.formatRupiah(trialData.getTotalFee()));
            mTvReceiveAmount.setText(""+ CurrencyFormatter.formatRupiah(trialData.getRealArrivalFee()));
            // String concatenation turns a missing accountNo extra into the text "null"; the same
            // holds for loanUse below.
            mPaymentCard.setText(""+ accountNo);

            // A total whose decimal text is longer than three characters, such as 1500000, goes
            // through formatRupiah. A shorter one such as 500 is shown raw as "Rp500".
            if((""+trialData.getTotalFee()).length()>3){
                mTvDueShouldAlso.setText(""+ CurrencyFormatter.formatRupiah(trialData.getTotalFee()));
            }else {
                mTvDueShouldAlso.setText("Rp"+ trialData.getTotalFee());
            }

            // The pay date is converted with DateUtil.convertCompactDate before display.
            String payDate = DateUtil.convertCompactDate(trialData.getPayDate());
            mRepaymentDate.setText(payDate);
            mTvUsed.setText(""+ loanUse);

            setToolbarTitle(AppUtil.getString(R.string.permohonan_berhasil));
            // Posted with the same event code 23 that BorrowFailActivity uses with "fail".
            RxBus.getInstance().post(23,new KeyBox("success"));
        }

    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnBackHome.setOnClickListener(view -> showRatingDialog());
        mToolbarNavigation.setOnClickListener(view -> showRatingDialog());
    }

    public final void showRatingDialog() {

        // The dialog helper is created on first use and reused afterwards; onDestroy dismisses it.
        if(showDialog==null){
            showDialog = new ShowDialog();
        }

        showDialog.showCustomDialog4(this,
               R.drawable.googlepaly_img,
               "Perhatian",
               "ExampleApp Google Play komentar\n" +
                       "Jika anda memiliki waktu luang, mohon berikan \n" +
                       "kami rating bintang 5 pada Google Play, \n" +
                       "untuk memotivasi kami menjadi lebih baik :D",
               "Katakan di lain waktu",
               "Berikan komentar sekarang",
               new RatingDialogListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(showDialog!=null){
            showDialog.dismissDialog();
        }

    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key, including back, so the system never handles the press.
        return true;
    }
}
