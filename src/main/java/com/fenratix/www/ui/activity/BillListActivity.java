/*
 * Shows the user's unpaid bills in a swipe-menu list and the total still owed. initView starts
 * getTransactionRecord, which fetches the bills off the main thread, stores them in data, fills
 * the adapter and then calls updatePaymentNum to show the sum. The shared data field stays null
 * until the first successful response, so the pay button and item taps do nothing before then.
 * Tapping the pay button forwards the summed amount to RepaymentWayActivity, and tapping a row
 * opens ConsumeBillDetailsActivity with that row's bill.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.ReimbursementBillResponse;
import com.fenratix.www.ui.adapter.ReimbursementBillListAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.CurrencyFormatter;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

import rx.schedulers.Schedulers;

public class BillListActivity extends BaseActivity2 implements SwipeItemClickListener {
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.payment_num)
    public TextView mPaymentNum;
    @BindView(R.id.payment_btn)
    public TextView mPaymentBtn;
    // 交易记录
    public List<ReimbursementBillResponse.DataBean> data;
    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.jumlah_pinjaman));
        // 初始化 recyclerview
        getTransactionRecord();

        // The click listener is attached while the request is still running; a tap before the
        // response arrives finds data null and onItemClick returns early.
        mRecyclerView.setSwipeItemClickListener(this);
    }

    /**
     * Returns the list from the last successful load, or null if none has arrived yet; both click
     * handlers read the list through here.
     */
    public List<ReimbursementBillResponse.DataBean> getData() {
        return data;
    }

    // 更新还款金额
    public final void updatePaymentNum(){
        // Sums the remaining amount of each bill's most recent entry, e.g. bills of 500000 and
        // 250000 give 750000, shown after the jumlah_rp prefix via formatRupiah. data must be
        // non-null; getTransactionRecord calls this right after assigning it. An empty list shows
        // a total of 0.
        int surplusRepayAmt = 0;
        for (int i = 0; i < data.size(); i++) {
            surplusRepayAmt += data.get(i).getRecentBill().getSurplusRepayAmt();
        }

        mPaymentNum.setText(getString(R.string.jumlah_rp)+ CurrencyFormatter.formatRupiah(surplusRepayAmt));
    }

    // 获取交易记录
    public void getTransactionRecord(){
        // Shows the waiting dialog, then subscribes on the io scheduler and observes on the main
        // thread so the callbacks can update views.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        String token = SessionStore.getToken();
        ApiClient.getInstance().query7DayUnpayOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(linesResponse -> {
                    //成功
                    hideWaitingDialog();
                    // resultCode1010 with non-null data rebuilds the list and refreshes the total,
                    // while null data leaves the previous list and total untouched. resultCode1011
                    // logs the user out, any other code shows the server message, and stream
                    // errors go to mError.
                    if(linesResponse.getCode() == AppConstants.resultCode1010){
                        // 处理
                        if(linesResponse.getData() != null){
                            data = linesResponse.getData();
                            // A fresh adapter is created on each success, so a reload replaces the
                            // shown rows instead of appending to them.
                            ReimbursementBillListAdapter reimbursementBillListAdapter = new ReimbursementBillListAdapter(this);
                            mRecyclerView.setAdapter(reimbursementBillListAdapter);
                            reimbursementBillListAdapter.addItems(data);
                            // 还款金额
                            updatePaymentNum();
                        }
                    }else if(linesResponse.getCode() == AppConstants.resultCode1011){
                        //退出
                        LoginOut();
                    }else {
                        //提示错误
                        AppUtil.showMessage(linesResponse.getMsg());
                    }
                },this::mError);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Recomputes the same total as updatePaymentNum from the current list and passes it as a
        // decimal string extra named data. An empty list still launches the next screen with "0";
        // a null list does nothing.
        mPaymentBtn.setOnClickListener(view -> {
            List<ReimbursementBillResponse.DataBean> data = getData();
            if(data==null){
                return;
            }
            int allRepayActualAmt = 0;
            for (int i = 0; i < data.size(); i++) {
                allRepayActualAmt += data.get(i).getRecentBill().getSurplusRepayAmt();
            }

            // 跳转到还款方式选择
            Intent intent = new Intent(this, RepaymentWayActivity.class);
            intent.putExtra("data",allRepayActualAmt+"");
            startActivity(intent);
        });
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        List<ReimbursementBillResponse.DataBean> data = getData();
        if(data == null || data.size()<=0){
            return;
        }
        
        Intent intent = new Intent(this, ConsumeBillDetailsActivity.class);
        // adapterPosition indexes data directly, relying on the adapter having been filled from
        // this same list in the same order.
        intent.putExtra("orderData",data.get(adapterPosition));
        startActivity(intent);
    }
}
