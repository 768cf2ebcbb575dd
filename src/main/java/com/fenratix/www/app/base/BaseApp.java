/*
 * Application base that stores the application context in a static field at startup so classes
 * without a Context can reach it.
 */
package com.fenratix.www.app.base;

import android.app.Application;
import android.content.Context;

/**
 * 基础 Application：保存全局 Context，供 AppUtil.getContext() 使用
 */
public class BaseApp extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs: SessionStore, HTTP headers, resources and toasts all
        // read it, and AppConstants reads it while its class is loaded.
        mContext = getApplicationContext();
    }

    public static Context getContext() {
        // Returns null if read before onCreate has run.
        return mContext;
    }
}
