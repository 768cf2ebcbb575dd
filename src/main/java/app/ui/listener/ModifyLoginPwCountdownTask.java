/*
 * Counts owner.time down by one on each timer tick and sends the new value to an Rx subscriber.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.ModifyLoginPwActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class ModifyLoginPwCountdownTask extends TimerTask {

    private final ModifyLoginPwActivity owner;
    private final Subscriber<? super Integer> subscriber;

    public ModifyLoginPwCountdownTask(ModifyLoginPwActivity owner, Subscriber<? super Integer> subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // The pre-decrement sends the lowered value: time 60 sends 59, then 58. This runs on the
        // Timer's thread, and nothing here stops at zero or completes the subscriber.
        subscriber.onNext(--owner.time);
    }
}
