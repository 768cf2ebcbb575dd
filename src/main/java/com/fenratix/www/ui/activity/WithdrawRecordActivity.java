/*
 * Lists the signed-in user's withdrawal records. initData calls queryGivenTrans, which sends the
 * session token, the user id and a transStatus filter. It then either fills a new
 * WithdrawRecordAdapter or shows the empty view. The request is bound to the DESTROY event, so a
 * response that arrives after the activity is destroyed is not delivered.
 */
package com.fenratix.www.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryGivenTransResponse;
import com.fenratix.www.ui.adapter.WithdrawRecordAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.AppUtil;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class WithdrawRecordActivity extends BaseActivity2 {

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyLl;
    @BindView(R.id.ll_data)
    public LinearLayout mLlData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_record;
    }



    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Detil Dompet");
    }

    @Override
    public void initData() {
        super.initData();
        queryGivenTrans();
    }

    /**
     * Returns a fresh adapter on each call, so every query gets its own adapter.
     */
    public WithdrawRecordAdapter getWithdrawRecordAdapter() {
        return new WithdrawRecordAdapter(this);
    }

    /**
     * The list from the last resultCode1010 response.
     */
    public List<QueryGivenTransResponse.DataBean> mData;

    /**
     * 提现列表查询
     */
    public void queryGivenTrans() {
        // The waiting dialog is hidden only in the success callback. Failures go to mError.
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        WithdrawRecordAdapter withdrawRecordAdapter = getWithdrawRecordAdapter();
        String token = SessionStore.getToken();
        String userId = SessionStore.getId();
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", userId);

        // The filter value is passed to the server unchanged.
        map.put("transStatus", "04");


        ApiClient.getInstance().queryGivenTrans(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe((queryGivenTransResponse) -> {

                    hideWaitingDialog();
                    int resultCode = queryGivenTransResponse.getCode();

                    if (resultCode == AppConstants.resultCode1010) {
                        mData = queryGivenTransResponse.getData();
                        // A null or empty list shows the empty view and hides ll_data.
                        if (mData != null &&mData.size() >0) {

                            mEmptyLl.setVisibility(View.GONE);
                            mLlData.setVisibility(View.VISIBLE);
                            // The layout manager and adapter are set again on every successful
                            // query. Calling clearData before addData keeps rows from earlier
                            // results out of the list.
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                            mRecyclerView.setAdapter(withdrawRecordAdapter);
                            withdrawRecordAdapter.clearData();
                            withdrawRecordAdapter.addData(mData);
                        } else {

                            mEmptyLl.setVisibility(View.VISIBLE);
                            mLlData.setVisibility(View.GONE);
                        }


                    } else if (resultCode == AppConstants.resultCode1011) {
                        // resultCode1011 logs out. Any other code shows the server message.
                        LoginOut();
                    } else {
                        String msg = queryGivenTransResponse.getMsg();
                        AppUtil.showMessage(msg);
                    }


                }, this::mError);
    }
}
