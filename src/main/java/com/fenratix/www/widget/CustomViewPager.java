/*
 * A page container that ignores swipes. It never intercepts or consumes touches, so pages change
 * only when code calls setCurrentItem.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose pages change only through setCurrentItem; swiping is switched off.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go on to the page's own views
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false hands unhandled touches back to the parent views.
        return false;
    }
}
