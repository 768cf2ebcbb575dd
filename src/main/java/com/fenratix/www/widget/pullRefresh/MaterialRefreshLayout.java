/*
 * Wraps one content child in a FrameLayout, with a spinner header added first so it lies behind
 * the content, and turns a downward pull on content that cannot scroll up into a refresh.
 * onInterceptTouchEvent claims the gesture once the finger has moved down past the touch slop.
 * onTouchEvent then drags the content by half the finger distance. On release, either startRefresh
 * runs, which rests the content one header height down and tells the listener, or the content
 * slides back. refreshing blocks new pulls until finishRefresh moves the content home and hides
 * the spinner.
 */
package com.fenratix.www.widget.pullRefresh;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.core.common.widget.refresh.RefreshListener;

/**
 * 下拉刷新: pulling the content down, while it is scrolled to its top, past the header height
 * starts a refresh. The header shows a spinning indicator until finishRefresh.
 */
public class MaterialRefreshLayout extends FrameLayout {

    /**
     * Spinner tints chosen by setSunStyle; the constructor applies the second.
     */
    public static final int SUN_COLOR = 0xFFFFB300;
    public static final int MATERIAL_COLOR = 0xFF439FE2;

    public RefreshListener refreshListener;
    public ProgressBar header;
    public View content;
    public boolean refreshing;
    public boolean dragging;
    /**
     * 70 dp in pixels: the pull distance needed to refresh and the offset the content rests at
     * while refreshing.
     */
    public float headerHeight;
    public float downY;
    /**
     * The system touch slop in pixels; smaller downward moves stay with the content.
     */
    public int touchSlop;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = 70 * getResources().getDisplayMetrics().density;

        header = new ProgressBar(context);
        header.setIndeterminate(true);
        header.setVisibility(View.GONE);
        // The spinner is half a header tall and starts a quarter header from the top, so it is
        // centred in the gap the pulled content leaves.
        int size = (int) (headerHeight / 2);
        LayoutParams params = new LayoutParams(size, size, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        params.topMargin = size / 2;
        addView(header, params);
        setSunStyle(false);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The content is the child given in the layout; the header stays behind it
        content = getChildAt(getChildCount() - 1);
    }

    public void setSunStyle(boolean sunStyle) {
        header.getIndeterminateDrawable().setColorFilter(sunStyle ? SUN_COLOR : MATERIAL_COLOR, PorterDuff.Mode.SRC_IN);
    }

    public void setMaterialRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Shows the header and starts a refresh without a pull.
     */
    public void startRefresh() {
        // A second start during a refresh does nothing, so the listener gets one onRefresh per
        // refresh.
        if (refreshing) {
            return;
        }
        refreshing = true;
        header.setVisibility(View.VISIBLE);
        moveContent(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        // This runs even when no refresh is on, and calls onFinish each time.
        refreshing = false;
        moveContent(0);
        header.setVisibility(View.GONE);
        if (refreshListener != null) {
            refreshListener.onFinish();
        }
    }

    public final void moveContent(float offset) {
        // If the layout inflated no child, content is the header itself, and this check keeps the
        // header from being moved.
        if (content != null && content != header) {
            content.animate().translationY(offset).setDuration(200).start();
        }
    }

    public final boolean canChildScrollUp() {
        // -1 asks about scrolling up; true means the content is not at its top, so the pull
        // belongs to the content.
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move past the slop starts a drag; upward moves do not.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        // Returning true hands the rest of the gesture to this layout's onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true here keeps the following moves coming to this layout.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, at most twice the header height
                float offset = Math.max(0, Math.min((ev.getY() - downY) / 2, headerHeight * 2));
                content.setTranslationY(offset);
                header.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With density 3, headerHeight is 210, so the finger must travel at least 420 px
                // for the half-speed offset to reach it.
                if (content.getTranslationY() >= headerHeight) {
                    startRefresh();
                } else {
                    // A short pull animates back and hides the spinner without a refresh.
                    moveContent(0);
                    header.setVisibility(View.GONE);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
