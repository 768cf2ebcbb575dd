/*
 * Acts as one countdown tick while waiting for the live result. It decrements the activity's
 * shared time field and emits the new value.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.WaitLiveResultActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class WaitLiveResultCountdownTask extends TimerTask {
    private final WaitLiveResultActivity owner;
    private final Subscriber subscriber;

    public WaitLiveResultCountdownTask(WaitLiveResultActivity owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // The pre-decrement runs on the Timer's thread, so a time of 5 emits 4 first.
        subscriber.onNext(--owner.time);
    }
}
