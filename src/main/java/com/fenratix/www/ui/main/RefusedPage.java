/*
 * Shows a refusal tab that displays either a static refusal layout or a web page in a WebView,
 * chosen by a session value. The choice runs once when the views are set up and again each time
 * the tab becomes visible, so a changed status or URL takes effect on the next show. Every link
 * the page follows passes through PageWebViewClient. Page scripts reach JsBridge to open a web
 * link in the browser or to open an app's store listing.
 */
package com.fenratix.www.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseFragment;
import com.fenratix.www.widget.ProgressWebView;

import app.session.SessionStore;
import app.util.AppUtil;
import app.util.FileLogger;

public class RefusedPage extends BaseFragment {

    @BindView(R.id.webview)
    public ProgressWebView mWebView;
    @BindView(R.id.ll_refuse)
    public LinearLayout llRefuse;
    /**
     * Set true by onPageStarted and false by onPageFinished, so it is true while a page is
     * loading.
     */
    public boolean loading = false;

    @Override
    public void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
        if (isVisible) {
            if (mWebView != null && llRefuse != null) {
                // A diversion status of 0 hides the web view and shows the refusal layout; any
                // other value does the reverse.
                if (SessionStore.getDiversionStatus() == 0) {
                    llRefuse.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    llRefuse.setVisibility(View.GONE);
                    // Only a URL beginning with "http" is loaded, which also covers https. With a
                    // null or other URL the web view is shown but nothing new is loaded.
                    if (SessionStore.getDiversionUrl() != null && SessionStore.getDiversionUrl().startsWith("http")) {
                        mWebView.loadUrl(SessionStore.getDiversionUrl());
                    }
                }
            }
        }
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // JavaScript must be on for page scripts to call the JsBridge object registered below
        // under the name JsInterface.
        mWebSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        //web页面加载监听
        mWebView.setWebViewClient(new PageWebViewClient());
        //WEBVIEW加入JS对象
        mWebView.addJavascriptInterface(new JsBridge(), "JsInterface");
        if (mWebView != null && llRefuse != null) {
            if (SessionStore.getDiversionStatus() == 0) {
                llRefuse.setVisibility(View.VISIBLE);
                mWebView.setVisibility(View.GONE);
            } else {
                mWebView.setVisibility(View.VISIBLE);
                llRefuse.setVisibility(View.GONE);
                if (SessionStore.getDiversionUrl() != null && SessionStore.getDiversionUrl().startsWith("http")) {
                    mWebView.loadUrl(SessionStore.getDiversionUrl());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_tab2_6;
    }

    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            loading = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps navigation away from the WebView's own handling.
            // http and https links are reloaded in this same view, and any other scheme is
            // dropped.
            if (isWebUrl(url)) {
                mWebView.loadUrl(url);
            }
            return true;
        }
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    //JS桥
    public class JsBridge {
        //下载
        @JavascriptInterface
        public void downloadByBrowser(String url) {
            if (!isWebUrl(url)) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }

        //去GooglePlay商店
        @JavascriptInterface
        public void goGooglePlay(String appUrl) {
            final Context context = AppUtil.getContext();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + appUrl));
            // resolveActivity looks for a handler before starting. If nothing takes the market:
            // URI, the same intent is retried with the https store page. If that fails too, only a
            // log entry is written.
            if (i.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(i);
            } else {
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appUrl));
                if (i.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(i);
                } else {
                    FileLogger.error("您没安装应用市场，连浏览器也没有");
                }
            }
        }
    }
}
