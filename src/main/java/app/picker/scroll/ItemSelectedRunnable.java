/*
 * Wraps, in a Runnable, a report of the wheel's current item index to its onItemSelectedListener,
 * made whenever it is run.
 */
package app.picker.scroll;

import com.fenratix.www.widget.pickerview.view.WheelView;

public final class ItemSelectedRunnable implements Runnable {
    public final WheelView wheelView;

    public final void run() {
        wheelView.onItemSelectedListener.onItemSelected(this.wheelView.getCurrentItem());
    }

    public ItemSelectedRunnable(WheelView wheel) {
        this.wheelView = wheel;
    }
}
