/*
 * Acts as one timer tick of a countdown. Each run decrements the activity's shared time field and
 * pushes the new value to the subscriber.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.CheckMobileCodeActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class CheckMobileCodeCountdownTask extends TimerTask {

    private final CheckMobileCodeActivity owner;
    private final Subscriber subscriber;

    public CheckMobileCodeCountdownTask(CheckMobileCodeActivity owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // This is a pre-decrement, so a time of 60 emits 59 first. The field is changed on the
        // Timer's thread.
        subscriber.onNext(--owner.time);
    }
}
