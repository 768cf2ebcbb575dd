/*
 * Eases the wheel toward a target offset one step per run, moving a tenth of the remaining
 * distance each time. It cancels itself and asks the handler to finish the scroll once a pixel or
 * less remains. It does the same when a non-looping wheel would hit an end.
 */
package app.picker.scroll;

import com.fenratix.www.widget.pickerview.view.WheelView;

import java.util.TimerTask;

public final class ScrollTask extends TimerTask {

    public final WheelView wheelView;
    public int offset;
    public int remaining = Integer.MAX_VALUE;
    public int step = 0;

    public ScrollTask(WheelView wheel, int offset) {
        this.wheelView = wheel;
        this.offset = offset;
    }

    @Override
    public final void run() {
        // remaining starts at Integer.MAX_VALUE as a marker, so the first run loads it from
        // offset.
        if (this.remaining == Integer.MAX_VALUE) {
            this.remaining = this.offset;
        }

        // move a tenth of the remaining distance, at least one pixel
        this.step = (int) (this.remaining * 0.1F);
        // Example: offset 50 moves 5, then 4 (of 45), then 4 (of 41). Steps keep shrinking until
        // steps of 1 cover the last pixels.
        if (this.step == 0) {
            if (this.remaining < 0) {
                this.step = -1;
            } else {
                this.step = 1;
            }
        }

        if (Math.abs(this.remaining) <= 1) {
            this.wheelView.cancelFuture();
            this.wheelView.handler.sendEmptyMessage(3000);
        } else {
            this.wheelView.totalScrollY = this.wheelView.totalScrollY + this.step;
            if (!this.wheelView.isLoop) {
                float itemHeight = this.wheelView.itemHeight;
                float top = (-wheelView.preCurrentIndex) * itemHeight;
                float bottom = itemHeight * (this.wheelView.getItemsCount() - 1 - this.wheelView.preCurrentIndex);
                if (this.wheelView.totalScrollY <= top || this.wheelView.totalScrollY >= bottom) {
                    // The step is undone so the wheel stays inside the bounds before finishing.
                    this.wheelView.totalScrollY = this.wheelView.totalScrollY - this.step;
                    this.wheelView.cancelFuture();
                    this.wheelView.handler.sendEmptyMessage(3000);

                    return;
                }
            }

            this.wheelView.handler.sendEmptyMessage(1000);
            this.remaining = this.remaining - this.step;
        }
    }
}
