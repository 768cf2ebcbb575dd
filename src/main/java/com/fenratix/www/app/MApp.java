package com.fenratix.www.app;

import android.app.Activity;

import com.fenratix.www.app.base.BaseApp;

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
    }

    /**
     * 获取 Activity 的类名
     */
    public static String getActivityName(Activity activity) {
        return activity.getClass().getName();
    }
}
