/*
 * Builds a WheelView over the days 1 to 31 in a plain activity and drags it with synthetic touch
 * events, slowly enough that it cannot fling. It then pumps the main looper until the selection
 * listener fires, and checks that the reported index, the scroll offset and the adapter value
 * agree.
 */
package com.fenratix.www.widget.pickerview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.picker.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A wheel dragged by hand settles on the nearest item and reports that item. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void dragSettlesOnNearestItemAndReportsIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WheelView wheel = new WheelView(activity);
        // Not cyclic, so index 0 is the top and the scroll cannot wrap around.
        wheel.setCyclic(false);
        NumericWheelAdapter days = new NumericWheelAdapter(1, 31);
        wheel.setAdapter(days);
        // Starts at index 0, so the scroll offset after settling equals the settled index times
        // itemHeight.
        wheel.setCurrentItem(0);
        List<Integer> selected = Collections.synchronizedList(new ArrayList<>());
        // Records every reported index, so the assert at the end proves there was exactly one
        // report.
        wheel.setOnItemSelectedListener(selected::add);
        // Width is fixed at 300 and height wraps, so the wheel sizes itself from its items.
        // itemHeight is set during measure, which is why it is read only after the idle below.
        activity.setContentView(wheel, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();

        // finger moves up by 2.4 items over two seconds: too slow for a fling
        float start = wheel.getMeasuredHeight() - 1;
        // 0.4 of an item past index 2, so settling must round down to 2, not up to 3.
        float distance = 2.4F * wheel.itemHeight;
        long t = SystemClock.uptimeMillis();
        // Starts one pixel above the bottom edge so that the upward drag stays inside the view; x
        // = 50 is within the width of 300.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, start, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves 200 ms apart, each 0.24 items, reach the full distance at t + 2000. The
            // finger then rests 200 ms before lifting at the same spot, so the release velocity is
            // zero.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200 * i, MotionEvent.ACTION_MOVE, 50, start - distance * i / 10, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2200, MotionEvent.ACTION_UP, 50, start - distance, 0));

        // A 5 s real-time limit. Each turn sleeps and also moves the looper clock on by 50 ms, so
        // the settle animation's delayed steps get to run.
        long deadline = System.currentTimeMillis() + 5000;
        while (selected.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Collections.singletonList(2), selected);
        assertEquals(2, wheel.getCurrentItem());
        // and the wheel rests with that item on the centre line
        assertEquals(2 * wheel.itemHeight, wheel.totalScrollY, 1.5F);
        // NumericWheelAdapter(1, 31) gives index + 1, so index 2 is day 3.
        assertEquals(3, days.getItem(wheel.getCurrentItem()));
    }
}
