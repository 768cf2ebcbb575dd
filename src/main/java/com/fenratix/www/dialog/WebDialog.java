/*
 * Shows a web page from a string resource inside a dialog and lets that page drive the app through
 * a JavaScript bridge. onCreate inflates the layout and finds the web view and close button, then
 * initView configures and loads the page, so initView needs both fields set first. The page can
 * close the dialog, open this app's store listing, or start the rewards screen. Closing by the
 * button or by script also clears the tip flag in SessionStore.
 */
package com.fenratix.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.GetRewardsActivity;
import com.fenratix.www.widget.ProgressWebView;

import app.session.SessionStore;
import app.util.AppUtil;
import app.util.FileLogger;

public class WebDialog extends Dialog {

    public Context mContext;
    public ProgressWebView mWebView;
    public View mClose;

    public WebDialog(Context context) {
        super(context);
        mContext = context;
    }

    private class  MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }

        //在当前WebView中加载链接
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is reloaded in this same web view, and returning true stops the
            // system from handing the URL to another app.
            mWebView.loadUrl(url);
            return true;
        }
    }

    public void initView(){
        WebSettings settings = mWebView.getSettings();

        settings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);//优先加载

        settings.setJavaScriptEnabled(true);

        mWebView.setVerticalScrollbarOverlay(true);//滚动条覆盖在内容之上

        mWebView.setWebViewClient(new MyWebViewClient());

        //允许js交互
        mWebView.addJavascriptInterface(new JsInterface(), "JsInterface");

        mWebView.loadUrl(mContext.getString(R.string.web_popup_url));

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionStore.setTipFlag(false);
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_dialog_layout);
        // A touch outside closes the dialog without clearing the tip flag, unlike the close
        // button.
        setCanceledOnTouchOutside(true);

        mWebView = findViewById(R.id.webview);
        mClose = findViewById(R.id.close_dialog);

        initView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class JsInterface {

        @JavascriptInterface
        public void goGooglePlay() {
            WebDialog.this.dismiss();
            Context context = AppUtil.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + AppUtil.getPackageName()));
            // Tries the store app first; if nothing handles the market URI it falls back to the
            // web listing, and if that also fails it only logs an error.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + AppUtil.getPackageName()));
                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                } else {
                    FileLogger.error("您没安装应用市场，连浏览器也没有");
                }

            }
        }

        @JavascriptInterface
        public void closeDialog() {
            WebDialog.this.dismiss();
            SessionStore.setTipFlag(false);
        }

        @JavascriptInterface
        public void gotoInvitation() {
            // Starts the rewards screen from the dialog's context before dismissing; unlike
            // closeDialog, this leaves the tip flag unchanged.
            mContext.startActivity(new Intent(mContext,GetRewardsActivity.class));
            WebDialog.this.dismiss();
        }
    }
}
