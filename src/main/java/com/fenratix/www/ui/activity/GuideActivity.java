/*
 * Entry screen that asks for runtime permissions, starts a background version check and routes the
 * user onward when the apply button is tapped. initView hides the toolbar navigation, gives
 * AppManager a main-looper Handler, requests storage, location and phone-state permissions under
 * request code 100 and logs the open event. onResume then checks the common permission set again
 * on every resume, and initData hands a GuideVersionCheckTask to the shared thread pool.
 * queryAppVersion copies upgrade, diversion and popup settings into SessionStore, and saveinfo
 * posts a device and ad-attribution profile; neither is called within this class.
 */
package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.response.AppVersionResponse;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.main.MainActivity;

import app.api.ApiClient;
import app.constants.AppConstants;
import app.session.SessionStore;
import app.thread.ThreadPoolHolder;
import app.ui.listener.GuidePermissionListener;
import app.ui.listener.GuidePermissionRetryListener;
import app.ui.listener.GuideVersionCheckTask;
import app.util.AnalyticsTracker;
import app.util.AppManager;
import app.util.AppUtil;
import app.util.DeviceInfo;
import app.util.Permissions;
import app.util.VersionUtil;

import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import rx.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import rx.schedulers.Schedulers;

public class GuideActivity extends BaseActivity {


    @BindView(R.id.apply_button)
    public View mApplyButton;
    @BindView(R.id.ivToolbarNavigation)
    public LinearLayout mIvToolbarNavigation;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guide1;
    }


    /**
     * Its request code 100 matches the one passed to addRequestCode in initView. The body does nothing.
     */
    @PermissionSuccess(requestCode = 100)
    public void MSuccess() {

    }

    /**
     * Runs from onResume, so the common permission set is checked each time the screen returns to
     * the foreground, with a GuidePermissionListener bound to this activity.
     */
    public final void checkPermissions() {
        Permissions.requestIfNeeded(this, Permissions.commonPermissions, new GuidePermissionListener(this));
    }


    @Override
    public void initData() {
        super.initData();

        // The version check runs as a task on the shared pool, so initData returns without waiting
        // for it.
        ThreadPoolHolder.getInstance().execute(new GuideVersionCheckTask(this));

    }


    @Override
    public void initListener() {
        super.initListener();
        // A tap hands navigation to queryLoanAmount, which always finishes this activity.
        mApplyButton.setOnClickListener(view -> {

            queryLoanAmount();

            if (SessionStore.getSaveStatusFlag().equals("yes")) {
                if (SessionStore.getSaveStatus().equals("success")) {
                }
            }

        });

    }


    @Override
    public void initView() {
        super.initView();
        setToolbarTitle(AppUtil.getString(R.string.pinjaman_tunai));
        // Registers a Handler on the main looper with AppManager, for posting work to the UI
        // thread.
        AppManager.getInstance().setMainHandler(new Handler(Looper.getMainLooper()));


        mIvToolbarNavigation.setVisibility(View.GONE);


        PermissionGen permissionRequest = PermissionGen.with(this);
        permissionRequest.addRequestCode(100);
        permissionRequest.permissions(
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE"
        );
        permissionRequest.request();

        AnalyticsTracker.getInstance().logUserOpen();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result is forwarded to PermissionGen so its annotated callbacks run. Request code
        // 2 also triggers a second request of the common permission set with a rationale check,
        // through GuidePermissionRetryListener.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        if (requestCode == 2) {
            Permissions.requestWithRationaleCheck(this, Permissions.commonPermissions, new GuidePermissionRetryListener(this));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        checkPermissions();
    }



    /**
     * Sends the version name, the app name and the fixed type "android", and on a 1010 reply with
     * non-null data copies the upgrade details into SessionStore.
     */
    public void queryAppVersion() {

        Map<String, Object> params = new HashMap<>();
        params.put("versionName", VersionUtil.getVersionName());
        params.put("appName", VersionUtil.getAppName());
        params.put("appType", "android");

        ApiClient.getInstance()
                .queryAppVersion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == AppConstants.resultCode1010) {
                        AppVersionResponse.DataBean data = response.getData();
                        if (data != null) {
                            int upadateType = data.getUpadateType();
                            // Update type 2 also sets the upgrade flag; every type is still saved
                            // with its version name, download URL, description and version code.
                            if (upadateType == 2) {
                                SessionStore.setUpgradeFlag(true);
                            }
                            SessionStore.saveUpgradeInfo(upadateType,
                                    data.getVersionName(), data.getDownloadUrl(),
                                    data.getDescription(), data.getVersionCode());

                            // Diversion settings are saved only when a URL is present, so a null
                            // URL leaves any earlier stored values in place.
                            if (data.getDiversionUrl() != null) {
                                SessionStore.setDiversion(data.getDiversionStatus(), data.getDiversionUrl());
                            }
                            SessionStore.setSavePopupFlag(data.getIsPopup());
                        }
                    } else if (response.getCode() == AppConstants.resultCode1011) {
                        // A 1011 reply sends the user to LoginActivity and closes this screen.
                        jumpToActivity(LoginActivity.class);
                        finish();
                    } else {
                        AppUtil.showMessage(response.getMsg());
                    }
                }, this::mError);
    }


    /**
     * Collects the device id, model, manufacturer, OS and SDK versions, network type, MAC address,
     * app version and the stored ad attribution fields, then posts them with the session token and
     * ignores the success reply. Some values go under two keys: MAC as "macaddress" and "mac",
     * manufacturer as "manufacturer" and "brand", ad source as "adSource" and "channelCode".
     */
    public void saveinfo() {

        Map<String, Object> saveInfo = new HashMap<>();
        String deviceId = DeviceInfo.getDeviceId();
        saveInfo.put("deviceId", deviceId);
        String mobilePhoneType = DeviceInfo.getModel();
        saveInfo.put("model", mobilePhoneType);
        final String brand = DeviceInfo.getManufacturer();
        // String.valueOf turns a null manufacturer into the text "null" rather than a null entry.
        saveInfo.put("manufacturer", String.valueOf(brand));
        final String osVersion = DeviceInfo.getOsVersion();
        saveInfo.put("osVersion", osVersion);

        final String sdkVersion = String.valueOf(DeviceInfo.getSdkInt());
        saveInfo.put("sdkVersion", sdkVersion);
        saveInfo.put("nettype", DeviceInfo.getNetworkType());
        saveInfo.put("macaddress", DeviceInfo.getMacAddress(AppUtil.getContext()));
        saveInfo.put("brand", DeviceInfo.getManufacturer());
        saveInfo.put("mac", DeviceInfo.getMacAddress(AppUtil.getContext()));
        saveInfo.put("appVersion", VersionUtil.getVersionName());
        saveInfo.put("appName", VersionUtil.getAppName());
        saveInfo.put("appId", AppUtil.getPackageName());
        saveInfo.put("adSource", SessionStore.getAdSource());
        saveInfo.put("adMedia", SessionStore.getAdMedia());
        saveInfo.put("adWord", SessionStore.getAdWord());
        saveInfo.put("adContent", SessionStore.getAdContent());
        saveInfo.put("channelCode", SessionStore.getAdSource());
        saveInfo.put("mobileType", "A");


        ApiClient.getInstance()
                .addUserAppInfo(SessionStore.getToken(), saveInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                }, this::mError);

    }


    public void queryLoanAmount() {
        // An empty token sends the user to LoginActivity and any other token opens MainActivity;
        // either way this activity is finished.
        if (SessionStore.getToken().equals("")) {
            jumpToActivity(new Intent(GuideActivity.this, LoginActivity.class));
            finish();
        } else {

            jumpToActivity(new Intent(GuideActivity.this, MainActivity.class));
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: the process exits through System.exit only when AppManager
        // confirms the exit, and otherwise nothing more happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (AppManager.getInstance().isExitConfirmed(this)) {
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
