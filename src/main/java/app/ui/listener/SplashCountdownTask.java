/*
 * Acts as one countdown tick for the splash screen. It decrements the activity's time field and
 * emits the new value.
 */
package app.ui.listener;

import com.fenratix.www.ui.activity.SplashActivity;

import rx.Subscriber;

import java.util.TimerTask;

public class SplashCountdownTask extends TimerTask {

    private final SplashActivity owner;
    private final Subscriber subscriber;

    public SplashCountdownTask(SplashActivity owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // The pre-decrement means a time of 3 emits 2, 1 and then 0 on successive ticks.
        subscriber.onNext(--owner.time);
    }
}
