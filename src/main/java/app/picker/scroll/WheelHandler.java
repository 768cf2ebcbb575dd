/*
 * Maps the codes that the scroll and fling tasks send onto wheel actions on this handler's thread.
 * Code 1000 redraws, 2000 starts a fling-type smooth scroll after a fling slows, and 3000 finishes
 * a scroll. Any other code is ignored.
 */
package app.picker.scroll;

import android.os.Handler;
import android.os.Message;

import com.fenratix.www.widget.pickerview.view.WheelView;

public final class WheelHandler extends Handler {

    public final WheelView wheelView;

    public WheelHandler(WheelView wheel) {
        this.wheelView = wheel;
    }


    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {

            case 1000:
                this.wheelView.invalidate();
                break;

            case 2000:
                this.wheelView.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 3000:
                this.wheelView.onScrollFinished();
                break;
        }
    }

}
