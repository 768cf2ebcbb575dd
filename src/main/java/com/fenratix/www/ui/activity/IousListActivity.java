/*
 * Shows the signed-in user's unpaid orders in a swipe-menu list and opens a bill-detail screen for
 * the tapped one. initData builds the adapter and starts the query, and the response fills
 * unPayOrders. Both the adapter and onItemClick read that list, so taps do nothing until a
 * non-empty result has arrived. An empty or null result hides the list and shows the empty-state
 * layout instead.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.UnPayOrderResponse;
import com.fenratix.www.ui.adapter.IousLisAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IousListActivity extends BaseActivity2 implements SwipeItemClickListener {

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    public IousLisAdapter mAdapter;

    /**
     * Set from the last response with code 1010; null before that and possibly empty after it.
     */
    public List<UnPayOrderResponse.DataBean> unPayOrders;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ious_list;
    }

    public List<UnPayOrderResponse.DataBean> getUnPayOrderData() {
        return unPayOrders;
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the query starts so the response callback finds it ready to attach.
        mAdapter = new IousLisAdapter(this);
        queryUnPayOrder();


    }

    @Override
    public void initView() {
        super.initView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setSwipeItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores taps made before data arrives. The position indexes the same list handed to the
        // adapter, so position 2 sends the third order's original order number as "orderNo".
        if (getUnPayOrderData() != null && getUnPayOrderData().size() > 0) {
            Intent intent = new Intent(this, CashBillDetailsActivity.class);
            intent.putExtra("orderNo", getUnPayOrderData().get(position).getOrigOrderNo());
            startActivity(intent);
        }
    }


    public void queryUnPayOrder() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the views may be changed; failures go to mError.
        ApiClient.getInstance().queryUnPayOrder(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // Code 1010 carries the orders, 1011 logs the user out, and any other code
                    // shows the server's message; the waiting dialog is hidden before any of these
                    // branches.
                    if (response.getCode() == AppConstants.resultCode1010) {
                        unPayOrders = response.getData();
                        if(unPayOrders!=null && unPayOrders.size()>0){
                            mEmptyll.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            unPayOrders = response.getData();
                            // The adapter is attached only when rows exist, and then given them
                            // through addItems.
                            mRecyclerView.setAdapter(mAdapter);
                            mAdapter.addItems(unPayOrders);
                        } else{
                            mEmptyll.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }
}
