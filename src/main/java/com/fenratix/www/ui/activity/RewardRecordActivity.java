/*
 * Shows the user's reward wallet transactions. When the screen's data loads, one request is sent
 * with the session token and user id. Every returned record whose status is "01", "00" or "-1" is
 * dropped, and what remains goes into a fresh adapter on the recycler view. The empty layout shows
 * instead of the data layout when the reply has no records or when filtering leaves none.
 */
package com.fenratix.www.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.QueryGivenTransResponse;
import com.fenratix.www.ui.adapter.RewardRecordAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.session.SessionStore;
import app.constants.AppConstants;
import app.util.AppUtil;
import app.api.ApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class RewardRecordActivity extends BaseActivity2 {
    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.empty_ll)
    public LinearLayout mEmptyLl;
    @BindView(R.id.ll_data)
    public LinearLayout mllData;

    /**
     * Holds the records from the last successful reply, after the filter has removed entries.
     */
    public List<QueryGivenTransResponse.DataBean> mData;


    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_record;
    }

    @Override
    public void initData() {
        super.initData();
        queryGivenTrans();
    }

    @Override
    public void initView() {
        super.initView();
        setToolbarTitle("Detil Dompet");
    }


    public RewardRecordAdapter getRewardRecordAdapter() {
        // Each call builds a new adapter. queryGivenTrans fetches one per request, so the list is
        // rebuilt on every load.
        return new RewardRecordAdapter(this);
    }

    public void queryGivenTrans() {

        showWaitingDialog(AppUtil.getString(R.string.please_wait));

        RewardRecordAdapter rewardRecordAdapter = getRewardRecordAdapter();
        String token = SessionStore.getToken();
        String userId = SessionStore.getId();
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        // The transStatus key is sent with a null value.
        map.put("transStatus", null);

        ApiClient.getInstance()
                .queryGivenTrans(token, map)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    hideWaitingDialog();
                    // 1010 means success and 1011 forces a logout. Any other code shows the
                    // server's message.
                    if (response.getCode() == AppConstants.resultCode1010) {

                        mData = response.getData();
                        // A missing or empty list shows the empty layout and skips the adapter
                        // entirely.
                        if (mData == null || mData.size() <= 0) {
                            mEmptyLl.setVisibility(View.VISIBLE);
                            mllData.setVisibility(View.GONE);
                        } else {
                            mEmptyLl.setVisibility(View.GONE);
                            mllData.setVisibility(View.VISIBLE);

                            mRecyclerView.setAdapter(rewardRecordAdapter);
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
                            rewardRecordAdapter.clearItems();

                            // after a removal the next element moves to index i, so step back
                            for (int i = 0; i < mData.size(); i++) {
                                // Every record must have a non-null transStatus, or equals throws
                                // here. For example, statuses "01", "02" and "-1" leave only "02"
                                // after these passes.
                                if (mData.get(i).getTransStatus().equals("01")) {
                                    mData.remove(i);
                                    i--;
                                }
                            }

                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).getTransStatus().equals("00")) {
                                    mData.remove(i);
                                    i--;
                                }
                            }

                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).getTransStatus().equals("-1")) {
                                    mData.remove(i);
                                    i--;
                                }
                            }

                            for (int i = 0; i < mData.size(); i++) {
                                if (mData.get(i).getTransStatus().equals("-1")) {
                                    mData.remove(i);
                                    i--;
                                }
                            }

                            // The list can be empty after filtering, and then the empty layout shows instead.
                            if (mData.size() <= 0) {
                                mEmptyLl.setVisibility(View.VISIBLE);
                                mllData.setVisibility(View.GONE);
                            }
                            // Items are added even when the list is empty, so the adapter always
                            // holds exactly the filtered records.
                            rewardRecordAdapter.addItems(mData);
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);

    }
}
