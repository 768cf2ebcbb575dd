/*
 * Shows one of ten loan-status pages in a ViewPager, chosen from the loan status in SessionStore.
 * Three RxBus subscriptions drive updates. Codes 22 and 23 with "success" call queryLoanAmount. On
 * a success code, queryLoanAmount saves the new loan info and posts code 24. Code 24 with
 * "success" calls refreshLoanStatusPage, which moves the pager to the matching page. Setup also
 * starts a pull-to-refresh handled by Tab2RefreshListener, and it opens a lazily created web
 * dialog when the saved popup flag is 1.
 */
package com.fenratix.www.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.dialog.WebDialog;
import com.fenratix.www.response.LoanAmountResponse;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.adapter.CommonFragmentPagerAdapter;
import com.fenratix.www.ui.base.BaseFragment;
import com.fenratix.www.widget.CustomViewPager;
import com.fenratix.www.widget.pullRefresh.MaterialRefreshLayout;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.FragmentEvent;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.rx.RxBus;
import app.rx.model.KeyBox;
import app.rx.model.NonceBox;
import app.rx.model.ValueBox;
import app.session.SessionStore;
import app.ui.main.listener.Tab2RefreshListener;
import app.util.AnalyticsTracker;
import app.util.AppUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import rx.schedulers.Schedulers;

public class MainTab2 extends BaseFragment {
    @BindView(R.id.vpContent)
    public CustomViewPager mVpContent;
    @BindView(R.id.refresh)
    public MaterialRefreshLayout mRefresh;
    @BindView(R.id.iv_message)
    public View mIvMessage;
    /**
     * The order of insertion in initViews defines the page indexes that refreshLoanStatusPage
     * uses.
     */
    public Vector<BaseFragment> fragments = new Vector<>();
    public int pageIndex = 0;
    /**
     * Created on first use by showWebDialog and reused for both the message icon and the startup
     * popup.
     */
    public WebDialog webDialog;
    /**
     * pageIndex points into fragments, where 0 is LoadingPage, 1 is NotAppliedPage, and so on up to 9
     * for AmountFrozenPage. Every value must stay below the list size of 10. An unlisted status keeps
     * the previous pageIndex, which is 0 at start. A null status throws in the switch.
     */
    public final void refreshLoanStatusPage(){
        String loanStatus=SessionStore.getLoanStatus();
        switch (loanStatus){
            //未认证
            case "unauthorized":
                pageIndex=1;
                AnalyticsTracker.getInstance().logUnauthorized();
                break;
            //申请未认证
            case "apply_unauthorized":
                pageIndex=2;
                break;
            //申请认证
            case "apply_credited":
                pageIndex=3;
                break;
            //已贷款
            case "borrowed":
                pageIndex=4;
                break;
            //账单逾期
            case "bill_overdue":
                pageIndex=5;
                break;
            //账户异常
            case "account_exception":
                pageIndex=6;
                break;
            //申请拒绝
            case "apply_refuse":
                pageIndex=7;
                break;
            //额度失效
            case "amount_expire":
                pageIndex=8;
                break;
            //用申请拒绝的界面
            case "control_period":
                pageIndex=7;
                break;
            case "temp_apply":
                pageIndex=1;
                break;
            case "no_apply":
                pageIndex=1;
                break;
            case "amount_freeze":
                pageIndex=9;
                break;
        }
        // When mVpContent is null, only pageIndex changes. Otherwise a new pager adapter over the
        // same fragment list is set before moving to the page.
        if (mVpContent!=null){
            mVpContent.setAdapter(new CommonFragmentPagerAdapter(getChildFragmentManager(), fragments));
            mVpContent.setCurrentItem(pageIndex, false);
        }
    }

    public final void showWebDialog(){
        if (webDialog == null){
            webDialog = new WebDialog(getContext ());
        }
        webDialog.show();
    }
    @Override
    public void initListener() {
        super.initListener();
        mIvMessage.setOnClickListener ((v)->showWebDialog());
    }

    public void queryLoanAmount(){
        String token = SessionStore.getToken();
        // An empty token opens login and finishes the host without any request.
        if (token.equals("")) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            if (!(getActivity() instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
            getActivity().finish();
        }else{
            showWaitingDialog(AppUtil.getString(R.string.please_wait));
            Map<String,String> params = new HashMap<>();
            // creditType is sent as the AppConstants.errorCodeD001 value.
            params.put("creditType",AppConstants.errorCodeD001);
            ApiClient.getInstance().queryLoanAmount(token,params).subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(this.<LoanAmountResponse>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(response -> {
                        hideWaitingDialog();
                        if (response.getCode() == AppConstants.resultCode1010) {
                            LoanAmountResponse.DataBean amountInfo = response.getData();
                            // Loan info is saved only when data is present, but code 24 is posted
                            // either way, so with null data the page refreshes from the status
                            // stored earlier.
                            if (amountInfo != null) {
                                SessionStore.saveLoanInfo(amountInfo.getLoanStatus(), amountInfo.getCashLoanAmount(), amountInfo.getDay());
                            }
                            // This fragment's own code 24 subscriber receives this event and calls
                            // refreshLoanStatusPage.
                            RxBus.getInstance().post(24, new NonceBox("success"));
                        } else if (response.getCode() == AppConstants.resultCode1011) {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            // NEW_TASK together with CLEAR_TASK starts login in a cleared task,
                            // and the host is also finished.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            getActivity().finish();
                        } else {
                            AppUtil.showMessage(response.getMsg());
                        }
                    }, this::mError);
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // A limit of 10 matches the ten pages added below, so none of them are dropped while
        // hidden.
        mVpContent.setOffscreenPageLimit(10);
        fragments.add(new LoadingPage());
        fragments.add(new NotAppliedPage());
        fragments.add(new UnderReviewPage());
        fragments.add(new CreditedPage());
        fragments.add(new BorrowedPage());
        fragments.add(new OverduePage());
        fragments.add(new AccountExceptionPage());
        fragments.add(new RefusedPage());
        fragments.add(new AmountExpiredPage());
        fragments.add(new AmountFrozenPage());
        // The first page is picked from the stored status right away, before any network reply.
        refreshLoanStatusPage();
        // Each subscription ends on the host activity's DESTROY event, and its error handler
        // discards errors. The event content is cast directly, so a code 24 event carrying
        // something other than a NonceBox throws a ClassCastException.
        RxBus.RxBusBuilder nonceBuilder = RxBus.builder(this);
        nonceBuilder.setCode(24);
        nonceBuilder.setActivityEvent(ActivityEvent.DESTROY);
        nonceBuilder.setOnNext(event -> {
            NonceBox nonce = (NonceBox) event.getContent();
            if (nonce.getNonce().equals("success")){
                refreshLoanStatusPage();
            }
        });
        nonceBuilder.setOnError(throwable -> {});
        nonceBuilder.create();
        // Codes 22 and 23 do the same thing: a "success" value or key triggers queryLoanAmount.
        // Any other string is ignored.
        RxBus.RxBusBuilder valueBuilder = RxBus.builder(this);
        valueBuilder.setCode(22);
        valueBuilder.setActivityEvent(ActivityEvent.DESTROY);
        valueBuilder.setOnNext(event -> {
            ValueBox value = (ValueBox) event.getContent();
            if (value.getValue().equals("success")){
                queryLoanAmount();
            }
        });
        valueBuilder.setOnError(throwable -> {});
        valueBuilder.create();
        RxBus.RxBusBuilder keyBuilder = RxBus.builder(this);
        keyBuilder.setCode(23);
        keyBuilder.setActivityEvent(ActivityEvent.DESTROY);
        keyBuilder.setOnNext(event -> {
            KeyBox key = (KeyBox) event.getContent();
            if (key.getKey().equals("success")){
                queryLoanAmount();
            }
        });
        keyBuilder.setOnError(throwable -> {});
        keyBuilder.create();

        mRefresh.setSunStyle(true);
        mRefresh.setMaterialRefreshListener(new Tab2RefreshListener(this));
        // Starts a refresh as soon as the views are set up, through the listener set just above.
        mRefresh.startRefresh();
        int savePopupFlag= SessionStore.getSavePopupFlag();
        // The web dialog opens at startup only when the saved flag is exactly 1.
        if (savePopupFlag==1){
            showWebDialog();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_tab2;
    }
}
