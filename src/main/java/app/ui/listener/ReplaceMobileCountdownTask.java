/*
 * Acts as one countdown tick for the replace-mobile screen. It decrements the activity's time
 * field and emits the new value to the subscriber.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.ReplaceMobileActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class ReplaceMobileCountdownTask extends TimerTask {

    private final ReplaceMobileActivity owner;
    private final Subscriber subscriber;

    public ReplaceMobileCountdownTask(ReplaceMobileActivity owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // The pre-decrement means a time of 60 emits 59 on the first tick.
        subscriber.onNext(--owner.time);
    }
}
