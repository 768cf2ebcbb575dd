/*
 * Counts RegisterActivity's resend timer down by one per run and emits the new value to an RxJava
 * subscriber.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.RegisterActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class RegisterCountdownTask extends TimerTask {

    private final RegisterActivity owner;
    private final Subscriber<? super Integer> subscriber;

    public RegisterCountdownTask(RegisterActivity owner, Subscriber<? super Integer> subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Pre-decrement: with time at 60 the subscriber gets 59; run executes on the Timer's own
        // thread.
        subscriber.onNext(--owner.time);
    }
}
