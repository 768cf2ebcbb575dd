/*
 * Runs one step of a fling per call. Each step moves the wheel by an amount proportional to the
 * current velocity, slows that velocity by 20, and asks the handler to redraw. On a non-looping
 * wheel it bounces off the ends. Once the speed is 20 or less, it cancels itself through
 * cancelFuture and asks the handler to settle with a smooth scroll.
 */
package app.picker.scroll;

import com.fenratix.www.widget.pickerview.view.WheelView;

import java.util.TimerTask;

public final class FlingTask extends TimerTask {
    public final WheelView wheelView;
    // Integer.MAX_VALUE as a float marks a velocity that is not yet set
    public float velocity = Integer.MAX_VALUE;

    public FlingTask(WheelView wheel, float velocityY) {
        this.wheelView = wheel;
        this.initialVelocity = velocityY;
    }

    public final float initialVelocity;

    public final void run() {

        // On the first run only, the start speed is capped at 2000 in either direction, so -3500
        // becomes -2000.
        if (this.velocity == Integer.MAX_VALUE) {
            if (Math.abs(this.initialVelocity) > 2000) {
                if (this.initialVelocity > 0) {
                    this.velocity = 2000;
                } else {
                    this.velocity = -2000.0F;
                }
            } else {
                this.velocity = this.initialVelocity;
            }
        }

        if (Math.abs(this.velocity) >= 0 && Math.abs(this.velocity) <= 20) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(2000);
        } else {
            // At velocity 2000 the wheel moves 20 pixels this step. The speed then falls 2000,
            // 1980 and so on, so the fling stops on the 100th run.
            int i = (int) ((this.velocity * 10.0F) / 1000.0F);
            wheelView.totalScrollY -= i;
            if (!wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeight;
                float top = (-(float) wheelView.preCurrentIndex) * itemHeight;
                float bottom = itemHeight * (this.wheelView.getItemsCount() - 1 - this.wheelView.preCurrentIndex);

                // Within 0.3 of an item height of an end, that end moves to where the wheel was
                // before this step. The check below then clamps back to it and sets a reversed
                // speed of 40. That speed drops to 20 in the same run, so the fling ends on the
                // next run.
                if (this.wheelView.totalScrollY - itemHeight * 0.3D < top) {
                    top = this.wheelView.totalScrollY + i;
                } else if (this.wheelView.totalScrollY + itemHeight * 0.3D > bottom) {
                    bottom = this.wheelView.totalScrollY + i;
                }

                if (this.wheelView.totalScrollY <= top) {
                    this.velocity = 40.0F;
                    this.wheelView.totalScrollY = (int) top;
                } else if (this.wheelView.totalScrollY >= bottom) {
                    this.wheelView.totalScrollY = (int) bottom;
                    this.velocity = -40;
                }
            }

            if (this.velocity < 0) {
                this.velocity += 20.0F;
            } else {
                this.velocity -= 20.0F;
            }

            this.wheelView.handler.sendEmptyMessage(1000);
        }
    }
}
