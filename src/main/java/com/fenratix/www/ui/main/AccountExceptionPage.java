/*
 * Shows a tab with two amounts read from SessionStore and two rows that open the bill and
 * transaction record screens. initViews and each return to visibility only redraw from the cache,
 * while lazyLoad calls refreshCashInfo, which strikes through the cash amount and fetches the
 * order. A resultCode1010 reply writes the order's cash loan amount into the loan amount view and
 * into SessionStore as the loan amount, so later cache redraws show it. Zero amounts never
 * overwrite the text already shown.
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
 * 主入口 Tab 2
 */
public class AccountExceptionPage extends BaseFragment {
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.loan_amount)
    public TextView mLoanAmount;

    /**
     * Strikes through the cached cash amount and then requests the order. The request only goes
     * out while mLoanAmount is bound.
     */
    public final void refreshCashInfo() {
        if (mTvCanUsed != null) {
            // Strike-through is added to the paint's other flags, and it stays set for later text.
            mTvCanUsed.getPaint().setFlags(mTvCanUsed.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            int amount = SessionStore.getCashLoanAmount();

            // A zero amount keeps the previous text but still gets the strike-through.
            if (amount != 0) {
                mTvCanUsed.setText(CurrencyFormatter.formatRupiah(amount));
            }
        }

        if (mLoanAmount != null) {
            // This check is independent of the mTvCanUsed check above; each view is handled on its
            // own.
            getLoanData();
        }
    }

    /**
     * Unlike the other tabs, this also refreshes the cash amount, each from the cache and without
     * a request.
     */
    public final void refreshLoanAmount() {
        if (mLoanAmount != null) {
            // Read anew on each call, so it shows whatever getLoanData last stored.
            int amount = SessionStore.getLoanAmount();
            if (amount != 0) {
                // An amount of 0 leaves the earlier text in place, as refreshCashInfo does.
                mLoanAmount.setText(CurrencyFormatter.formatRupiah(amount));
            }
        }
        // This is a separate SessionStore value from getLoanAmount above, and it is not struck
        // through here unless refreshCashInfo has already run.
        int amount = SessionStore.getCashLoanAmount();

        if (mTvCanUsed != null && amount != 0) {
            mTvCanUsed.setText(CurrencyFormatter.formatRupiah(amount));
        }
    }

    /**
     * Code resultCode1010 updates the view and cache, and resultCode1011 logs out. Any other code
     * shows the server message, and stream errors go to mError.
     */
    public void getLoanData() {

        //订单详情
        String token = SessionStore.getToken();

        // The token is read when the request is built; the request runs on an io thread, and its
        // reply is handled on the main thread.
        ApiClient.getInstance().queryInstalOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConstants.resultCode1010) {
                        InstalOrderResponse.DataBean dataBean = response.getData();
                        // Null data leaves both the view and the cache unchanged.
                        if (dataBean == null) return;
                        int amount = dataBean.getCashLoanAmount();
                        // The response can arrive after the view is destroyed.
                        if (getView() != null && mLoanAmount != null) {
                            if (amount != 0) {
                                // Formatted the same way as the cached amount in
                                // refreshLoanAmount, so the text keeps one form between a cache
                                // redraw and a reply.
                                mLoanAmount.setText("" + CurrencyFormatter.formatRupiah(amount));
                            }
                        }
                        // Cached as the loan amount even when 0 or when the view is gone. The cash
                        // amount in SessionStore is left unchanged.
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
        // Shows the cached values before lazyLoad requests fresh ones.
        refreshLoanAmount();
    }

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        // Becoming visible re-reads the cache only.
        if (isVisible) {
            refreshLoanAmount();
        }
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Each lazyLoad call adds the strike-through again and sends a new order request.
        refreshCashInfo();
    }

    @Override
    public void initListener() {

        // Expects the host to be MainActivity; in any other activity this cast throws
        // ClassCastException on tap.
        mLlMyBill.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });

        mLlLoanRecords.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });
    }

    @Override
    public int getLayoutId() {

        // This layout must contain the four IDs bound in AccountExceptionPage_ViewBinding, or
        // binding throws.
        return R.layout.main_tab2_5;
    }

}
