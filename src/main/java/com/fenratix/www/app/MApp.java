/*
 * Application subclass that, once BaseApp has stored the global context, hands the context and
 * resources to LocaleUtil, listens for GPS provider changes and starts the location service at
 * process start.
 */
package com.fenratix.www.app;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Build;

import com.fenratix.www.app.base.BaseApp;
import com.fenratix.www.reciever.GPSBroadcastReceiver;
import com.fenratix.www.service.GPMapLocationSerVice;

import app.util.LocaleUtil;

/**
 * 应用入口（在 AndroidManifest 中注册）
 */
public class MApp extends BaseApp {

    @Override
    public void onCreate() {
        super.onCreate();
        // 语言切换使用的 Context 和 Resources
        LocaleUtil.mContext = this;
        LocaleUtil.mResources = getResources();
        // GPS 开关广播（隐式广播从 Android 8 起不再发给清单里的接收器）和保存位置的定位服务
        registerReceiver(new GPSBroadcastReceiver(), new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        Intent location = new Intent(this, GPMapLocationSerVice.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 a background app must use startForegroundService, and the service
            // then has to call startForeground shortly or the system stops the app.
            startForegroundService(location);
        } else {
            startService(location);
        }
    }

    /**
     * 获取 Activity 的类名
     */
    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }
}
