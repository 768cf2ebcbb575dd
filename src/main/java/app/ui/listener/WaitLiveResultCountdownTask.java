package app.ui.listener;

import com.fenratix.www.ui.activity.WaitLiveResultActivity;

import reactive.Subscriber;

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
        subscriber.onTick(--owner.time);
    }
}
