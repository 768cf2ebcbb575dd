/*
 * A WebView that draws its own horizontal progress bar as a child view and drives it from
 * page-load progress. The constructor adds the bar and installs ProgressChromeClient to show,
 * update and hide it, and onScrollChanged keeps it at the top of the visible area.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.idyo.yo1008.R;

/**
 * <pre>
 *     desc   : WebView加载动画
 * </pre>
 */

public class ProgressWebView extends WebView {

    public ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressBar = new ProgressBar(context,null, android.R.attr.progressBarStyleHorizontal);
        // WebView positions children absolutely, so the bar spans the full width, is 8 pixels high
        // and starts at x 0, y 0.
        AbsoluteLayout.LayoutParams lp = new AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 8, 0, 0);
        progressBar.setLayoutParams(lp);
        Drawable draw = context.getResources().getDrawable(R.drawable.progressbar_webview);
        progressBar.setProgressDrawable(draw);
        addView(progressBar);
        setWebChromeClient(new ProgressChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSettings().setSafeBrowsingEnabled(true);
        }

        getSettings().setSupportZoom(true);
        // 设置出现缩放工具
        getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works through the built-in controls while their on-screen buttons stay
        // hidden.
        getSettings().setDisplayZoomControls(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
    }


    public class ProgressChromeClient extends WebChromeClient {

        public ProgressChromeClient() {
            super();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            // A report of 100 hides the bar, and any lower value makes it visible again, so a
            // later page load shows it once more.
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);

            } else {
                if (progressBar.getVisibility() == GONE)
                    progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);

        }
    }

    public static ProgressBar getProgressBar(ProgressWebView progressWebView){
        return progressWebView.progressBar ;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Child positions are in content coordinates, so moving the bar to the scroll offset, for
        // example y 500 after scrolling down 500 pixels, keeps it pinned to the top of what is
        // shown.
        LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

}
