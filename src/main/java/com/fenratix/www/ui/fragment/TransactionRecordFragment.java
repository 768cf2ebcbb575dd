/*
 * Shows one of two server-fetched lists in a single swipe-menu RecyclerView, picked by the "type"
 * fragment argument: "0" loads history orders and any other value loads successful repay plans.
 * Each loader shows a waiting dialog, fetches with the session token on an IO thread, and delivers
 * on the main thread. Delivery is bound to the host activity's DESTROY event. A non-empty result
 * hides the empty-state layout and fills a newly made adapter, while an empty or null list does
 * the reverse. Item taps open a bill detail screen using only historyOrders, so in repay-plan
 * mode, where that list stays null, taps do nothing.
 */
package com.fenratix.www.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.HistoryOrderResponse;
import com.fenratix.www.response.SuccessRepayPlanResponse;
import com.fenratix.www.ui.activity.CashBillDetailsActivity;
import com.fenratix.www.ui.adapter.SuccessRepayListAdapter;
import com.fenratix.www.ui.adapter.TransactionRecordListAdapter;
import com.fenratix.www.ui.base.BaseFragment2;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.NetworkUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;

import java.util.List;

import rx.schedulers.Schedulers;

public class TransactionRecordFragment extends BaseFragment2 implements SwipeItemClickListener {
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyll;

    /**
     * Set only by getTransactionRecord on a success code and read by onItemClick to find the
     * tapped order.
     */
    public List<HistoryOrderResponse.DataBean> historyOrders;

    public List<SuccessRepayPlanResponse.DataBean> repayPlans;

    public List<HistoryOrderResponse.DataBean> getHistoryOrders () {
        return historyOrders;
    }

    /**
     * Each load calls one of these factories, so every request gets a new adapter instead of
     * adding to the previous one.
     */
    public SuccessRepayListAdapter newSuccessRepayAdapter() {
        return new SuccessRepayListAdapter(getContext());
    }

    public TransactionRecordListAdapter newTransactionRecordAdapter() {
        return new TransactionRecordListAdapter(getContext());
    }

    /**
     * The cast of getActivity() to ActivityLifecycleProvider means the host activity must
     * implement that interface, or a ClassCastException is thrown before the request is
     * subscribed.
     */
    public void loadRepayPlans () {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        SuccessRepayListAdapter adapter = newSuccessRepayAdapter();
        String token = SessionStore.getToken();
        ApiClient.getInstance().querySuccessRepayPlan(token).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((ActivityLifecycleProvider) getActivity()).<SuccessRepayPlanResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    // The dialog is hidden first on every success-path code, while failures reach
                    // mError, which also hides it.
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        repayPlans = response.getData();
                        // A null list or a list of size 0 shows the empty-state layout and hides
                        // the RecyclerView.
                        if (repayPlans!=null && repayPlans.size()>0){
                            mEmptyll.setVisibility (View.GONE);
                            mRecyclerView.setVisibility (View.VISIBLE);
                            repayPlans = response.getData();
                            // The adapter is attached before its items are added, so the rows show
                            // once addItems runs.
                            mRecyclerView.setAdapter(adapter);
                            adapter.addItems(repayPlans);
                        }else {
                            mEmptyll.setVisibility (View.VISIBLE);
                            mRecyclerView.setVisibility (View.GONE);
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Same flow as loadRepayPlans, but with the history-order endpoint, its own adapter type and
     * addData. On success it also sets historyOrders, which enables item taps.
     */
    public void getTransactionRecord () {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        TransactionRecordListAdapter adapter = newTransactionRecordAdapter();
        String token = SessionStore.getToken();
        ApiClient.getInstance().queryHistoryOrder(token).subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(((ActivityLifecycleProvider) getActivity()).<HistoryOrderResponse>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(response -> {
                    hideWaitingDialog();
                    if (response.getCode() == AppConstants.resultCode1010) {
                        historyOrders=response.getData();
                        if (historyOrders!=null && historyOrders.size()>0){
                            mEmptyll.setVisibility (View.GONE);
                            mRecyclerView.setVisibility (View.VISIBLE);
                            historyOrders = response.getData();
                            mRecyclerView.setAdapter(adapter);
                            adapter.addData(historyOrders);
                        }else {
                            mEmptyll.setVisibility (View.VISIBLE);
                            mRecyclerView.setVisibility (View.GONE);
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    @Override
    public void initData () {
        super.initData ();
        Bundle bundle = getArguments();
        // getArguments() must have been set with a "type" string; a missing bundle or key makes
        // the calls below throw a NullPointerException.
        String type = bundle.getString("type");
        // Only the exact string "0" picks history orders; "1", "" or any other value loads repay
        // plans.
        if (type.equals ("0")){
            getTransactionRecord();
        }else{
            loadRepayPlans();
        }
    }
    /**
     * Reports a failed request only when the network is available; offline, no message is shown
     * and only the dialog is hidden. A null throwable, a null or empty message, or a message
     * containing "to connect", "timed out" or "nginx" shows connection_failed. Otherwise a message
     * containing "alibaba" shows data_error, and any other message is shown as is. For example,
     * "connect timed out" shows connection_failed.
     */
    public void mError(Throwable throwable) {
        if (NetworkUtils.isNetworkAvailable(getContext())){
            if (throwable!=null){
                if (throwable.getLocalizedMessage () != null){
                    if (!throwable.getLocalizedMessage ().equals ("") && !throwable.getLocalizedMessage ().isEmpty () &&
                            !throwable.getLocalizedMessage ().contains ("to connect") &&
                            !throwable.getLocalizedMessage ().contains ("timed out") &&
                            !throwable.getLocalizedMessage ().contains ("nginx")){
                        if (throwable.getLocalizedMessage ().contains ("alibaba")){
                            AppUtil.showMessage(getString (R.string.data_error));
                        }else {
                            AppUtil.showMessage(throwable.getLocalizedMessage());
                        }
                    }else {
                        AppUtil.showMessage(getString (R.string.connection_failed));
                    }
                }else {
                    AppUtil.showMessage(getString (R.string.connection_failed));
                }
            }else {
                AppUtil.showMessage(getString (R.string.connection_failed));
            }
        }
        hideWaitingDialog();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // position indexes historyOrders directly, so the adapter's rows must keep the same order
        // as the list passed to addData.
        if (getHistoryOrders()!= null && getHistoryOrders().size()>0){
            Intent intent = new Intent(getContext(), CashBillDetailsActivity.class);
            // The detail screen receives the order's serial number from its trial order info under
            // the "orderNo" key.
            intent.putExtra("orderNo", getHistoryOrders().get(position).getTrialOrderInfo().getSerialNo());
            startActivity(intent);
        }
    }

    @Override
    public void initView(View view) {
        super.initView (view);
        // The click listener is registered before any data arrives, so taps on an empty list fall
        // to the guard in onItemClick.
        mRecyclerView.setSwipeItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transaction_record;
    }
}
