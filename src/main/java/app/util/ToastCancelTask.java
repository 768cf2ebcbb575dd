/*
 * Cancels ToastUtil's current toast when run; it is posted to the main thread.
 */
package app.util;

public final class ToastCancelTask implements Runnable {

    @Override
    public void run() {
        ToastUtil.currentToast.cancel();
    }
}
