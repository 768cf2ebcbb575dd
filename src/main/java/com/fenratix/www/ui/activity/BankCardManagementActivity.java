/*
 * Shows the signed-in user's bank cards in a swipeable list and, when opened with the "from" extra
 * "selectBank", hands a chosen card back to the caller. Each onResume runs loadBankCardInfo, which
 * fetches the list and, if it is non-empty, copies it into mData and posts it on the RxBus under
 * code 17. The code-17 subscriber set up in initView then fills the adapter and bankList.
 * deleteBank sends a delete request and, on success, posts code 18, whose subscriber removes the
 * entry at selectedPosition from bankList. In both requests resultCode1010 counts as success and
 * resultCode1011 logs the user out.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.response.BankListResponse;
import com.fenratix.www.ui.adapter.BankCardListAdapter;
import com.fenratix.www.ui.base.BaseActivity2;
import com.trello.rxlifecycle.ActivityEvent;
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.rx.RxBus;
import app.rx.model.BankListBox;
import app.session.SessionStore;
import app.ui.listener.BankCardDeleteBottomListener;
import app.ui.listener.BankCardSwipeListener;
import app.ui.listener.BankCardSwipeMenuCreator;
import app.util.AppUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankCardManagementActivity extends BaseActivity2 implements SwipeItemClickListener {

    @BindView(R.id.ll_add_card)
    public Button llAddCard;

    @BindView(R.id.ll_has_bankcard)
    public LinearLayout llBankcard;

    @BindView(R.id.recycler_view)
    public SwipeMenuRecyclerView mRecyclerView;

    public BankCardListAdapter mAdapter;

    @BindView(R.id.empty_ll)
    public LinearLayout emptyll;
    @BindView(R.id.ivToolbarNavigation)
    public LinearLayout mIvToolbarNavigation;

    public boolean isListEmpty = true;

    /**
     * Replaced in initView by the "from" extra, which is null when the caller set none, so every
     * reader checks for null before comparing.
     */
    public String fromSource="";
    public ShowDialog tipDialog;

    /**
     * Creating the swipe menu and handling clicks on its items are done by separate listener
     * objects, each given this activity.
     */
    public SwipeMenuCreator swipeMenuCreator = new BankCardSwipeMenuCreator(this);
    public SwipeMenuItemClickListener mMenuItemClickListener = new BankCardSwipeListener(this);

    /**
     * Holds the last non-empty list from loadBankCardInfo and is cleared and refilled on each such
     * load. It keeps its old contents when the server returns an empty list, and deleteBank reads
     * its first entry.
     */
    public List<BankListResponse.DataBean> mData = new ArrayList<>();

    /**
     * Index into bankList that the code-18 subscriber removes after a deletion; in this class it
     * is written only through setSelectedPosition.
     */
    public int selectedPosition;

    /**
     * Static accessors for code that holds only an activity reference; each setter returns the
     * value it stored.
     */
    public static int setSelectedPosition(BankCardManagementActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static ShowDialog getTipDialog(BankCardManagementActivity activity) {
        return activity.tipDialog;
    }

    public static ShowDialog setTipDialog(BankCardManagementActivity activity, ShowDialog dialog) {
        activity.tipDialog = dialog;
        return dialog;
    }

    /**
     * One ShowDialog is created on first use and reused for the life of the activity, so onDestroy
     * can dismiss whatever it last showed.
     */
    public final void showAddCardTipDialog() {
        if (tipDialog == null) {
            tipDialog = new ShowDialog();
        }
        tipDialog.showCustomDialog(BankCardManagementActivity.this, getString(R.string.masuk),
                getString(R.string.add_second_bank_card_tip), AppUtil.getString(R.string.batal),
                AppUtil.getString(R.string.konfirmasi),new BankCardDeleteBottomListener(this));
    }

    /**
     * Set from each code-17 event and null until the first one arrives, which is why the
     * navigation and item-click handlers check it.
     */
    public List<BankListResponse.DataBean> bankList;

    /**
     * The request carries the id of mData's first entry; when mData is empty no request is made.
     */
    public void deleteBank() {
        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        if (mData.size()>0) {
            String token = SessionStore.getToken();
            Map<String, String> map = new HashMap<>();
            map.put("bankId", "" + mData.get(0).getBcId());
            ApiClient.getInstance().deleteBank(token, map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(baseResponse -> {
                        int code = baseResponse.getCode();
                        hideWaitingDialog();
                        // On success the list and has-card layout are hidden and the empty view
                        // and add button are shown, whatever number of cards the server still has.
                        // The two view fields are null-checked because unbind clears them.
                        if (code == AppConstants.resultCode1010) {
                            if (null != emptyll && null != mRecyclerView) {
                                emptyll.setVisibility(View.VISIBLE);
                                emptyll.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                llAddCard.setVisibility(View.VISIBLE);
                                llBankcard.setVisibility(View.GONE);

                            }
                            // 18: a bank card was deleted
                            RxBus.getInstance().post(18, new BankListBox("yes"));

                        } else if (code == AppConstants.resultCode1011) {
                            LoginOut();
                        } else {

                            // Any other code just shows the server's message and leaves the list
                            // untouched.
                            AppUtil.showMessage(baseResponse.getMsg());
                        }
                    }, this::mError);
        }

    }


    @Override
    public void initListener() {
        super.initListener();
        // Adding a card happens in AddBankCardActivity; when it closes, onResume reloads the list
        // here.
        llAddCard.setOnClickListener(view -> jumpToActivity(AddBankCardActivity.class));
        // Tapping the has-card layout only opens the tip dialog, whose buttons are handled by
        // BankCardDeleteBottomListener.
        llBankcard.setOnClickListener(view -> {
            showAddCardTipDialog();
        });


        // In selectBank mode, leaving through the toolbar returns the first card as "Bankdata"
        // with RESULT_OK. With no cards, a null list or any other mode it just finishes without
        // setting a result.
        mIvToolbarNavigation.setOnClickListener(view -> {
            if (fromSource!=null) {
                if (fromSource.equals("selectBank")) {
                    if (bankList != null) {
                        if (bankList.size() > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("Bankdata", bankList.get(0));
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                        else {
                            finish();
                        }
                    }
                    else {
                        finish();
                    }
                } else {
                    finish();
                }
            }
            else {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.manajemen_kartu_bank));
        // getStringExtra returns null when the caller passed no "from" extra; the handlers treat
        // that like any mode other than selectBank.
        fromSource = getIntent().getStringExtra("from");
        mRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
        mRecyclerView.setSwipeItemClickListener(this);
        mAdapter = new BankCardListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 17: the bank card list was loaded
        RxBus.RxBusBuilder<BankListBox> listRxBuilder = RxBus.builder(this);
        // The code-17 subscription is given ActivityEvent.DESTROY to tie it to this activity's
        // lifecycle, and its empty onError drops errors.
        listRxBuilder.setCode(17);
        listRxBuilder.setActivityEvent(ActivityEvent.DESTROY);
        listRxBuilder.setOnNext(event -> {
            // The adapter is cleared and set on the RecyclerView again on every event, so each
            // load replaces the items rather than appending. Example: a load of 2 cards shows the
            // has-card layout and hides the add button. A load of 0 would do the reverse, though
            // loadBankCardInfo posts only non-empty lists.
            bankList = event.getContent().getData();
            mAdapter.clearItems();
            mRecyclerView.setAdapter(mAdapter);
            mAdapter.addItems(bankList);

            if (bankList.size() > 0) {
                isListEmpty = false;
                llBankcard.setVisibility(View.VISIBLE);
                llAddCard.setVisibility(View.GONE);
            } else {
                isListEmpty = true;
                llBankcard.setVisibility(View.GONE);
                llAddCard.setVisibility(View.VISIBLE);
            }
        });
        listRxBuilder.setOnError(throwable -> {

        });
        listRxBuilder.create();

        // 18: a bank card was deleted
        RxBus.RxBusBuilder<BankListBox> delRxBuilder = RxBus.builder(this);
        delRxBuilder.setCode(18);
        delRxBuilder.setActivityEvent(ActivityEvent.DESTROY);
        // Acts only when the event's name is "yes", which deleteBank posts after a successful
        // delete. It then removes bankList[selectedPosition] and refills the adapter from what
        // remains.
        delRxBuilder.setOnNext(event -> {
            if (event.getContent().getName().equals("yes")) {
                bankList.remove(selectedPosition);
                mAdapter.clearItems();
                mAdapter.addItems(bankList);
            }

        });
        delRxBuilder.setOnError(throwable -> {

        });
        delRxBuilder.create();

    }

    /**
     * Runs from onResume, so the list is fetched again every time the activity returns to the
     * foreground.
     */
    public void loadBankCardInfo() {

        showWaitingDialog(AppUtil.getString(R.string.please_wait));
        String token = SessionStore.getToken();
        ApiClient.getInstance()
                .queryBankList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    int code = response.getCode();
                    hideWaitingDialog();
                    if (code == AppConstants.resultCode1010) {
                        List<BankListResponse.DataBean> list = response.getData();
                        // A null or empty list only swaps the recycler for the empty view. mData,
                        // bankList and the add/has-card buttons keep their previous state.
                        if (list == null || list.size() == 0) {
                            emptyll.setVisibility(View.VISIBLE);
                            mRecyclerView.setVisibility(View.GONE);

                        } else {
                            mData.clear();
                            mData.addAll(response.getData());
                            // The adapter and buttons are updated by the code-17 subscriber, not
                            // directly here.
                            RxBus.getInstance().post(17, new BankListBox(mData));

                            emptyll.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    } else if (code == AppConstants.resultCode1011) {
                        LoginOut();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any dialog still showing from showAddCardTipDialog.
        if (tipDialog != null) {
            tipDialog.dismissDialog();
        }
    }

    /**
     * Only in selectBank mode does tapping a row return the card at that position in bankList and
     * finish. In any other mode taps do nothing here.
     */
    @Override
    public void onItemClick(View itemView, int position) {
        if (fromSource==null) {
            return;
        }
        if (fromSource.equals("selectBank")){
            if (bankList != null) {
                if (bankList.size() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("Bankdata", bankList.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadBankCardInfo();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_management;
    }
}
