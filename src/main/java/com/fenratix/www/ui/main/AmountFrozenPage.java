/*
 * Shows a loan tab with the available cash amount drawn struck through, a loan amount, and links
 * to the bill and transaction-record screens through the hosting MainActivity. Displayed amounts
 * come from SessionStore. initViews and each switch to visible only read the cache, while lazyLoad
 * sends a queryInstalOrder request whose result updates the loan amount view and writes the cache.
 * The response is delivered on the main thread, so views can be touched directly, but it may
 * arrive after the view is gone, hence the checks on getView() and mLoanAmount.
 */
package com.fenratix.www.ui.main;

import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.InstalOrderResponse;
import com.fenratix.www.ui.activity.MyBillActivity;
import com.fenratix.www.ui.activity.TransactionRecordActivity;
import com.fenratix.www.ui.base.BaseFragment;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.CurrencyFormatter;

import rx.schedulers.Schedulers;

/**
 * 主页面支用页面
 */

public class AmountFrozenPage extends BaseFragment {
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        refreshLoanData();//支用页面数据
    }

    /**
     * 刷新支用字段数据
     */
    public final void refreshLoanData() {
        // mLoanAmount is null before binding and after unbind, so no request goes out for a page
        // without views.
        if (mLoanAmount != null) {
            getLoanData();
        }
    }

    public final void updateAmounts() {
        if (mLoanAmount != null) {
            int lmtApply = SessionStore.getLoanAmount();
            // Zero is treated as no value and leaves the layout text or the previous text in
            // place.
            if (lmtApply != 0) {
                mLoanAmount.setText(CurrencyFormatter.formatRupiah(lmtApply));
            }
        }

        int lmtCash = SessionStore.getCashLoanAmount();
        if (mTvCanUsed != null && lmtCash != 0) {
            mTvCanUsed.setText(CurrencyFormatter.formatRupiah(lmtCash));
            // OR-ing the strike-through flag into the existing flags keeps the other paint flags
            // and makes repeated calls harmless.
            mTvCanUsed.getPaint().setFlags(mTvCanUsed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void getLoanData() {
        final String token = SessionStore.getToken();
        ApiClient.getInstance().queryInstalOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConstants.resultCode1010) {
                        InstalOrderResponse.DataBean data = response.getData();
                        if (data == null) {
                            return;
                        }
                        // The order's cash loan amount is stored below as the loan amount, which
                        // updateAmounts later shows in mLoanAmount, not in mTvCanUsed.
                        int lmt = data.getCashLoanAmount();

                        if (getView() != null) {
                            if (mLoanAmount != null) {
                                if (lmt != 0) {
                                    mLoanAmount.setText("" + CurrencyFormatter.formatRupiah(lmt));
                                }
                            }
                        }

                        // Written even when 0 or when the view is gone, so a zero from the server
                        // replaces the cache even though it never clears the displayed text.
                        SessionStore.setLoanAmount(lmt);
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void initListener() {

        mLlMyBill.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });


        mLlLoanRecords.setOnClickListener(view -> {
            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            updateAmounts();
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        updateAmounts();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_tab2_8;
    }
}
