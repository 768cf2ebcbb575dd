/*
 * Shows the result of the authentication step. initView reads the integer "code" extra, defaulting
 * to 0, and initData reads that value. initData then shows the success or the fail panel, sets the
 * toolbar title and logs an analytics event. It also posts "success" or "fail" on RxBus event 22.
 * Leaving the screen is done through the return-home button, because key presses are consumed.
 */
package com.fenratix.www.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.main.MainActivity;

import app.constants.AppConstants;
import app.rx.RxBus;
import app.rx.model.ValueBox;
import app.apps.AppInfoCollector;
import app.util.AnalyticsTracker;
import app.util.AppUtil;
import app.widget.statusbar.StatusBarUtil;

public class AuthenticationResultActivity extends BaseActivity {

    @BindView(R.id.ll_fail)
    public LinearLayout mLlFail;
    @BindView(R.id.ll_success)
    public LinearLayout mLlSuccess;
    @BindView(R.id.btnreturn_to_home)
    public Button mBtnreturnToHome;
    public int code;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication_results;
    }

    @Override
    public void initData() {
        super.initData();
        mToolbarNavigation.setVisibility(View.GONE);
        // Only a code equal to AppConstants.requestCodeThird takes the success branch. Any other
        // value, including the default 0 for a missing extra, shows the fail panel with the review
        // title, unless that constant is itself 0.
        if (code == AppConstants.requestCodeThird) {
            AnalyticsTracker.getInstance().logApply7Success();
            setToolbarTitle(AppUtil.getString(R.string.berhasil));
            mLlSuccess.setVisibility(View.VISIBLE);
            mLlFail.setVisibility(View.GONE);
            RxBus.getInstance().post(22, new ValueBox("success"));
        } else {
            AnalyticsTracker.getInstance().logApply7Fail();
            mLlSuccess.setVisibility(View.GONE);
            mLlFail.setVisibility(View.VISIBLE);
            setToolbarTitle(AppUtil.getString(R.string.sedang_ditinjau));
            RxBus.getInstance().post(22, new ValueBox("fail"));
            // Only on the non-success branch is an AppInfoCollector built here, with the base
            // context.
            new AppInfoCollector(getBaseContext());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnreturnToHome.setOnClickListener(view -> jumpToActivity(MainActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setStatusBarColor(this, AppUtil.getColor(R.color.color_2c74e1), 1);
        // code is set here, so initData must run after initView for the branch above to see the
        // intent's value.
        code = getIntent().getIntExtra("code", 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key event that reaches onKeyDown, including back.
        return true; //this will disable back
    }
}
