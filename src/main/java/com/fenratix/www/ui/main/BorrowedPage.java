/*
 * Shows a loan tab with the available cash amount, the current loan amount, and links to the bill,
 * transaction-record and rewards screens, all opened through the hosting MainActivity. Amounts are
 * cached in SessionStore. initViews and becoming visible only redraw mLoanAmount from the cache,
 * while lazyLoad draws the cached cash amount and sends queryInstalOrder, whose result refreshes
 * mLoanAmount and the cache. The request runs on the io scheduler and its result is handled on the
 * main thread, so the handler can touch views directly.
 */
package com.fenratix.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.InstalOrderResponse;
import com.fenratix.www.ui.activity.GetRewardsActivity;
import com.fenratix.www.ui.activity.MyBillActivity;
import com.fenratix.www.ui.activity.TransactionRecordActivity;
import com.fenratix.www.ui.base.BaseFragment;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.util.CurrencyFormatter;

import rx.schedulers.Schedulers;

/**
 * 主入口 Tab 2
 */
public class BorrowedPage extends BaseFragment {
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    /**
     * Set only from the cached cash amount in refreshCashInfo; the order response never writes it.
     */
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;
    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;

    /**
     * Shows the cached cash amount and then requests the order. The request only goes out while
     * mLoanAmount is bound.
     */
    public final void refreshCashInfo() {
        // A zero cash amount is treated as unset and leaves the layout text in place.
        int amount = SessionStore.getCashLoanAmount();
        if (mTvCanUsed != null && amount != 0) {
            mTvCanUsed.setText(CurrencyFormatter.formatRupiah(amount));

        }

        if (mLoanAmount != null) {
            getLoanData();
        }
    }

    /**
     * Shows the cached loan amount only, with no request. A zero amount keeps the current text.
     */
    public final void refreshLoanAmount() {
        if (mLoanAmount != null) {
            int amount = SessionStore.getLoanAmount();
            if (amount != 0) {
                mLoanAmount.setText(CurrencyFormatter.formatRupiah(amount));
            }
        }
    }

    /**
     * Code resultCode1010 updates the view and cache, and resultCode1011 logs out. Any other code
     * shows the server message, and stream errors go to mError.
     */
    public void getLoanData() {

        //订单详情
        String token = SessionStore.getToken();

        // Each call opens a new subscription that is not kept, so repeated calls can run
        // overlapping requests, and the last response to arrive sets the cache.
        ApiClient.getInstance().queryInstalOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConstants.resultCode1010) {
                        InstalOrderResponse.DataBean dataBean = response.getData();
                        // Null data leaves both the view and the cached amount unchanged.
                        if (dataBean == null) return;
                        int amount = dataBean.getCashLoanAmount();
                        // The response can arrive after the view is destroyed, so both the view
                        // and the field are checked.
                        if (getView() != null && mLoanAmount != null) {
                            if (amount != 0) {
                                mLoanAmount.setText("" + CurrencyFormatter.formatRupiah(amount));
                            }
                        }
                        // The order's cash loan amount is cached as the loan amount, not the cash
                        // amount. It is written even when 0 or when the view is gone, and the next
                        // refreshLoanAmount reads it.
                        SessionStore.setLoanAmount(amount);
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Shows the cached value at once, before the request from lazyLoad replaces it.
        refreshLoanAmount();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Refreshes from the cache only when the tab becomes visible, and does not request again.
        if (isVisible) {
            refreshLoanAmount();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // lazyLoad is the only path here that sends a request; the other lifecycle hooks read the
        // cache.
        refreshCashInfo();
    }

    @Override
    public void initListener() {

        // Each handler casts the host to MainActivity, so this page must live inside one and be
        // attached when clicked.
        mLlMyBill.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });

        mLlLoanRecords.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });

        mGetPrize.setOnClickListener(v -> {
            // The banner click logs its analytics event before leaving; the other two links log
            // nothing.
            AnalyticsTracker.getInstance().logClickBanner2();

            ((MainActivity) getActivity()).jumpToActivity(GetRewardsActivity.class);
        });
    }

    @Override
    public int getLayoutId() {

        // Layout main_tab2_3 must contain all six ids bound by BorrowedPage_ViewBinding.
        return R.layout.main_tab2_3;
    }

}
