/*
 * Acts as one countdown tick for the wait screen. It decrements the activity's time field and
 * sends the new value to the subscriber.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.WaitActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class WaitCountdownTask extends TimerTask {

    private final WaitActivity owner;
    private final Subscriber subscriber;

    public WaitCountdownTask(WaitActivity owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // The pre-decrement means a time of 10 emits 9 first.
        subscriber.onNext(--owner.time);
    }
}
