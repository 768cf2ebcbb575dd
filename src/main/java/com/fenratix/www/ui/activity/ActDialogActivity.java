/*
 * Shows a titleless popup that loads a web page from a string resource into a WebView. Links on
 * the same scheme, host and port stay in the popup, and any other link is handed to the system to
 * open. The page's scripts can close the popup or switch to GetRewardsActivity through an exposed
 * bridge object.
 */
package com.fenratix.www.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.ProgressWebView;

import app.util.AppUtil;

public class ActDialogActivity extends Activity {

    /**
     * Resolved once, when the class is loaded, and used both as the start page and as the origin
     * for link checks.
     */
    private static final String POPUP_URL = AppUtil.getString(R.string.web_popup_url);

    @BindView(R.id.webview)
    public ProgressWebView mWebView;
    public boolean isLoading = false;

    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollbarOverlay(true);
        mWebView.setWebViewClient(new DialogWebViewClient());
        // Page scripts reach DialogJsInterface under the name JsInterface, with JavaScript enabled
        // just above.
        mWebView.addJavascriptInterface(new DialogJsInterface(), "JsInterface");
        mWebView.loadUrl(POPUP_URL);
    }

    private static boolean isPopupOrigin(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(POPUP_URL);
        Uri target = Uri.parse(url);
        return base.getScheme().equalsIgnoreCase(target.getScheme())
                && base.getHost().equalsIgnoreCase(target.getHost() == null ? "" : target.getHost())
                && base.getPort() == target.getPort();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.acticity_dialog_layout);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private class DialogWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isLoading is true from onPageStarted until onPageFinished, tracking whether a page
            // load is in progress.
            isLoading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isLoading = true;
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (isPopupOrigin(url)) {
                ActDialogActivity.this.mWebView.loadUrl(url);
            } else if (url != null) {
                try {
                    ActDialogActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // Always returning true stops the WebView from navigating by itself. Same-origin links
            // are reloaded explicitly above, and a link with no handling app is logged and
            // dropped.
            return true;
        }
    }

    public class DialogJsInterface {

        @JavascriptInterface
        public void closeDialog() {
            // Called from page JavaScript; it closes the popup without returning a result.
            ActDialogActivity.this.finish();
        }

        @JavascriptInterface
        public void gotoInvitation() {
            ActDialogActivity.this.startActivity(new Intent(ActDialogActivity.this, GetRewardsActivity.class));
            ActDialogActivity.this.finish();
        }
    }
}
