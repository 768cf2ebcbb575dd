/*
 * Sets up the main screen: it creates working directories, registers a main-thread Handler, starts
 * crash reporting, and places two tab fragments in a ViewPager with the first tab selected. A
 * background version check runs through the shared thread pool. Radio group changes go to
 * TabCheckListener. queryAppVersion stores upgrade details in SessionStore for later use and sends
 * an expired session to login. The back key sends the task to the background instead of finishing
 * the activity.
 */
package com.fenratix.www.ui.main;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.AppVersionResponse;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.adapter.CommonFragmentPagerAdapter;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.base.BaseFragment;
import com.fenratix.www.widget.CustomViewPager;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.thread.ThreadPoolHolder;
import app.ui.main.listener.TabCheckListener;
import app.ui.main.listener.VersionCheckTask;
import app.util.AppManager;
import app.util.AppUtil;
import app.util.DirUtils;
import app.util.VersionUtil;
import app.api.ApiClient;
import lib.crash.report.CrashReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity {
    @BindView(R.id.main_tab2_rb)
    public RadioButton mMainTab2Rb;
    @BindView(R.id.main_tab3_rb)
    public RadioButton mMainTab3Rb;
    @BindView(R.id.radioGroup)
    public RadioGroup mRadioGroup;
    @BindView(R.id.vpContent)
    public CustomViewPager mVpContent;

    /**
     * List order fixes the pager indexes: MainTab2 is index 0 and MainTab3 is index 1, which is
     * why setCurrentItem(0) pairs with selectTab2.
     */
    public List<BaseFragment> fragments = new ArrayList<>(2);

    @Override
    public void initData () {
        super.initData ();
        // The "crash", "idcard" and "download" directories are created through DirUtils each time
        // initData runs.
        DirUtils.createDir ("crash");
        DirUtils.createDir ("idcard");
        DirUtils.createDir ("download");
        AppManager.getInstance().setMainHandler(new Handler(Looper.getMainLooper()));
        CrashReporter.init(this, null);
        // A limit of 2 covers both pages, so neither tab fragment is dropped when the other is
        // shown.
        mVpContent.setOffscreenPageLimit(2);
        fragments.add(new MainTab2());
        fragments.add(new MainTab3());
        mVpContent.setAdapter(new CommonFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Passing false jumps straight to the first page without a scroll animation.
        mVpContent.setCurrentItem(0, false);
        selectTab2();
        // The version check runs on a pool thread, not during main-thread setup.
        ThreadPoolHolder.getInstance().execute(new VersionCheckTask(this));
    }
    @Override
    public void initListener() {
        mRadioGroup.setOnCheckedChangeListener(new TabCheckListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns true in both branches, so the default back handling never finishes
        // this activity. When AppManager confirms exit, moveTaskToBack(false) hides the task and
        // keeps the activity alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppManager.getInstance().isExitConfirmed(this)) {
                moveTaskToBack(false);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onResume()  {
        super.onResume();
    }

    /**
     * Sends the app's version name, app name and the fixed type "android" to the version endpoint,
     * and handles the reply on the main thread.
     */
    public void queryAppVersion () {
        Map<String, String> params = new HashMap<>();
        params.put("versionName", VersionUtil.getVersionName());
        params.put("appName", VersionUtil.getAppName());
        params.put("appType", "android");
        ApiClient.getInstance().queryAppVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConstants.resultCode1010) {
                        AppVersionResponse.DataBean versionInfo = response.getData();
                        if (versionInfo != null) {
                            int type = versionInfo.getUpadateType();
                            // Only upgrade type 2 sets the upgrade flag, and no type clears it.
                            // The upgrade details are saved whatever the type is.
                            if (type == 2) {
                                SessionStore.setUpgradeFlag(true);
                            }
                            SessionStore.saveUpgradeInfo(type, versionInfo.getVersionName(),
                                    versionInfo.getDownloadUrl(),
                                    versionInfo.getDescription(),
                                    versionInfo.getVersionCode());
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        // resultCode1011 opens the login screen and finishes this activity.
                        jumpToActivity(LoginActivity.class);
                        finish();
                    }else{
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }

    /**
     * Checks the first tab's radio button and swaps in its pressed icon and the other tab's normal
     * icon. setCompoundDrawables draws each drawable at its own bounds, so each icon is set to a
     * square of 19 dp by 19 dp first. It uses the top slot.
     */
    public void selectTab2() {
        mRadioGroup.check(R.id.main_tab2_rb);
        Drawable tab2Icon = getResources().getDrawable(R.mipmap.main_tab2_press);
        tab2Icon.setBounds(0, 0, AppUtil.dpToPx(19), AppUtil.dpToPx(19));
        mMainTab2Rb.setCompoundDrawables(null, tab2Icon, null, null);
        Drawable tab3Icon = getResources().getDrawable(R.mipmap.main_tab3_normal);
        tab3Icon.setBounds(0, 0, AppUtil.dpToPx(19), AppUtil.dpToPx(19));
        mMainTab3Rb.setCompoundDrawables(null, tab3Icon, null, null);
    }
    @Override
    public boolean showNavigation() {
        return false;
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_main_b;
    }
}
