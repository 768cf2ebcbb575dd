/*
 * Turns a fling gesture into wheel scrolling by passing only the vertical velocity to the wheel's
 * startScroll. The horizontal velocity is ignored.
 */
package app.picker.scroll;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.fenratix.www.widget.pickerview.view.WheelView;

public final class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final WheelView wheelView;

    public FlingGestureListener(WheelView wheel) {
        this.wheelView = wheel;
    }

    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Returning true marks the fling as consumed.
        this.wheelView.startScroll(velocityY);
        return true;
    }
}
