package com.fenratix.www.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.base.BaseActivity;
import com.fenratix.www.ui.bean.BorrowAgreementBean;
import com.fenratix.www.ui.bean.LoadAgreementBean;
import com.fenratix.www.widget.ProgressWebView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shows the page from extra "url" and hands agreement data to its scripts through JsInterface.
 * Data is given only to pages on the same origin as that URL.
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.webview)
    public ProgressWebView mWebView;
    @BindView(R.id.ibToolbarMore)
    public ImageButton mIbToolbarMore;


    public Intent mIntent;
    public Bundle mExtras;
    public String url;
    public String mTitle;
    public boolean loading = false;

    /**
     * Written in onPageStarted and read from JsBridge calls, which WebView runs off the UI thread,
     * hence volatile.
     */
    private volatile String mPageUrl;

    public BorrowAgreementBean borrowBean; // 借钱协议数据
    public LoadAgreementBean loanBean; // 认证信息数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        super.initData();
        mWebView.loadUrl(url);
    }

    @Override
    public void initListener() {
        mIbToolbarMore.setOnClickListener(view -> onToolbarMoreClick());
    }

    @Override
    public void initView() {
        try {
            mIntent = getIntent();
            mExtras = mIntent.getExtras();
            // Missing extras or an empty url close the page before any WebView setup.
            if (mExtras == null) {
                finish();
                return;
            }
            url = mExtras.getString("url");
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            mTitle = mExtras.getString("title");
            loanBean = (LoadAgreementBean) getIntent().getSerializableExtra("bean");
            borrowBean = (BorrowAgreementBean) getIntent().getSerializableExtra("borrowBean");
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }
        mIbToolbarMore.setVisibility(View.GONE);
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new AgreementWebClient());
        setToolbarTitle(TextUtils.isEmpty(mTitle) ? mWebView.getTitle() : mTitle);
        mWebView.addJavascriptInterface(new JsBridge(), "JsInterface");
    }


    @Override
    public void onBackPressed() {
        loading = false;
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            // removeAllCookie clears the cookies of every WebView in the app, not just this page.
            CookieSyncManager.createInstance(this);
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // Clients are detached and JavaScript is disabled before destroy, so no callback
            // reaches the finished activity.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            try {
                mWebView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Nulled so the cleanup runs only once.
            mWebView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void onToolbarMoreClick() {
    }

    /**
     * Scheme and host are compared ignoring case, and the port exactly; the path is ignored. A URL
     * with no port gives -1, so a start URL without a port does not match a page with explicit
     * port 443.
     */
    private boolean isPageFromStartOrigin() {
        String pageUrl = mPageUrl;
        // Before the first page starts, or with no start url, no data is released.
        if (pageUrl == null || url == null) {
            return false;
        }
        Uri start = Uri.parse(url);
        Uri page = Uri.parse(pageUrl);
        String startScheme = start.getScheme();
        String startHost = start.getHost();
        return startScheme != null && startScheme.equalsIgnoreCase(page.getScheme())
                && (startHost == null ? page.getHost() == null : startHost.equalsIgnoreCase(page.getHost()))
                && start.getPort() == page.getPort();
    }


    private class AgreementWebClient extends WebViewClient {

        /**
         * Notify the host application that a page has finished loading. This method is called only for main frame. When onPageFinished() is called, the rendering picture may not be updated yet. To get the notification for the new Picture, use {@link WebView.PictureListener#onNewPicture}.
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url of the page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            loading = false;
        }

        /**
         * Notify the host application that a page has started loading. This method is called once for each main frame load so a page with iframes or framesets can call onPageStarted one time. The host application should handle any UI state changes needed at the start of a page load. If you do not host an Activity, leave this implementation blank. Derived classes should call down to the base class.
         *
         * @param view    The WebView that is initiating the callback.
         * @param url     The url to be loaded.
         * @param favicon The favicon for this page if it already exists in the database.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated on every main-frame start, so the origin check follows the page currently
            // loading, not the first one.
            mPageUrl = url;
            loading = true;
        }

        /**
         * Give the host application a chance to take over the control when a new url is about to be loaded in the current WebView. If WebViewClient is not provided, by default WebView will ask Activity Manager to choose the proper handler for the url. If WebViewClient is provided, return true means the host application handles the url, while return false means the current WebView handles the url. This method is not called for requests using the POST "method".
         *
         * @param view The WebView that is initiating the callback.
         * @param url  The url to be loaded.
         * @return True if the host application wants to leave the current WebView and handle the url itself, otherwise return false.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays inside this WebView, so new pages also pass through
            // onPageStarted and the origin check. Web pages (redirects included) load as the
            // WebView's own navigation, which adds no extra history entry.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }
            mWebView.loadUrl(url);
            return true;
        }
    }

    public class JsBridge{
        // js to android
        @JavascriptInterface
        public String loanParamStr(){
            // Returns "" unless the bean was passed in and the current page is on the start
            // origin.
            if (loanBean != null && isPageFromStartOrigin()) {
                Map params = new HashMap();
                params.put("number",loanBean.getNumber());
                params.put("name", loanBean.getName());
                params.put("lender", loanBean.getLender());
                params.put("time", loanBean.getTime());
                params.put("ktp", loanBean.getKtp());
                params.put("ident", loanBean.getIdent());
                JSONObject jsb = new JSONObject(params);
                return jsb.toString();
            }
            return "";
        }
        // js to android
        @JavascriptInterface
        public String borrowParamStr(){
            // Same rule as loanParamStr, with the extra borrowing fields.
            if (borrowBean != null && isPageFromStartOrigin()) {
                Map params = new HashMap();
                params.put("number",borrowBean.getNumber());
                params.put("name", borrowBean.getName());
                params.put("lender", borrowBean.getLender());
                params.put("time", borrowBean.getTime());
                params.put("ktp", borrowBean.getKtp());
                params.put("ident", borrowBean.getIdent());
                params.put("account", borrowBean.getAccount());
                params.put("jiebank", borrowBean.getJiebank());
                params.put("jieaccount", borrowBean.getJieaccount());
                params.put("benjin", borrowBean.getBenjin());
                params.put("jietime", borrowBean.getJietime());
                params.put("puttime", borrowBean.getPuttime());

                params.put("fangtime", borrowBean.getFangtime());
                params.put("lixi", borrowBean.getLixi());
                params.put("repaymoney", borrowBean.getRepaymoney());
                params.put("guanlicash", borrowBean.getGuanlicash());
                JSONObject jsb = new JSONObject(params);
                return jsb.toString();
            }
            return "";
        }
    }

}
