/*
 * Shows a loan tab with the cached cash amount and borrow tenor from SessionStore, plus links to
 * the borrowing, bill, transaction-record and rewards screens, each opened through the hosting
 * MainActivity. It sends no network request. refreshLoanInfo redraws from the cache when the view
 * is built and again from lazyLoad, so fresh values depend on other code having written
 * SessionStore first.
 */
package com.fenratix.www.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.DetermineBorrowActivity;
import com.fenratix.www.ui.activity.GetRewardsActivity;
import com.fenratix.www.ui.activity.MyBillActivity;
import com.fenratix.www.ui.activity.TransactionRecordActivity;
import com.fenratix.www.ui.base.BaseFragment;

import app.session.SessionStore;
import app.util.AnalyticsTracker;
import app.util.CurrencyFormatter;

/**
 * 主入口 Tab 2
 */
public class CreditedPage extends BaseFragment {
    @BindView(R.id.ll_my_bill)
    public LinearLayout mLlMyBill;
    @BindView(R.id.ll_loan_records)
    public LinearLayout mLlLoanRecords;
    @BindView(R.id.apply_for_loan)
    public View mApplyForLoan;
    /**
     * Filled from SessionStore.getBorrowDay() as a full sentence, replacing whatever the layout
     * holds.
     */
    @BindView(R.id.tv_borrow_days)
    public TextView mTvBorrowDays;
    @BindView(R.id.tv_can_used)
    public TextView mTvCanUsed;
    @BindView(R.id.get_prize)
    public LinearLayout mGetPrize;

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // initViews also calls refreshLoanInfo, so the values are written when the view is created
        // and again from lazyLoad.
        refreshLoanInfo();
    }

    /**
     * Reads cached SessionStore values only and makes no request.
     */
    public final void refreshLoanInfo() {
        int amount = SessionStore.getCashLoanAmount();
        // This single check also covers mTvBorrowDays, since both are bound and cleared together.
        if (mTvCanUsed != null) {
            // A zero amount keeps the previous text. Borrow days are always written, so 0 shows
            // "Tenor Pinjaman 0 Hari".
            if (amount != 0) {
                mTvCanUsed.setText(CurrencyFormatter.formatRupiah(amount));
            }
            mTvBorrowDays.setText("Tenor Pinjaman " + SessionStore.getBorrowDay() + " Hari");
        }
    }

    @Override
    public void initViews(View contentView) {
        super.initViews(contentView);
        // Nothing here refreshes when the tab becomes visible; only view creation and lazyLoad
        // redraw.
        refreshLoanInfo();
    }

    @Override
    public void initListener() {

        // Every handler assumes a MainActivity host that is still attached.
        mApplyForLoan.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(DetermineBorrowActivity.class);
        });

        mLlMyBill.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(MyBillActivity.class);
        });

        mLlLoanRecords.setOnClickListener(v -> {

            ((MainActivity) getActivity()).jumpToActivity(TransactionRecordActivity.class);
        });

        mGetPrize.setOnClickListener(v -> {
            // Only the rewards banner logs an analytics event, and it does so before navigating.
            AnalyticsTracker.getInstance().logClickBanner1();

            ((MainActivity) getActivity()).jumpToActivity(GetRewardsActivity.class);
        });
    }

    @Override
    public int getLayoutId() {
        // Layout main_tab2_2 must contain all six ids bound by CreditedPage_ViewBinding, including
        // tv_borrow_days.
        return R.layout.main_tab2_2;
    }

}
