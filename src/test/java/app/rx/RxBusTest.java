/*
 * Subscribes a bare activity to RxBus for code 23, bound to its DESTROY event, and checks three
 * things. A post from another thread arrives only after the main looper runs, and on the main
 * thread. A post with code 24 is not delivered. Nothing arrives once the activity is destroyed.
 * The received and threads lists record each callback's content and thread.
 */
package app.rx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.rx.model.KeyBox;

/**
 * Events posted from any thread reach a listening screen on the main thread, only for its code,
 * and stop once the screen is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /** A bare screen of the kind every app screen derives from (RxAppCompatActivity). */
    public static class ListeningActivity extends RxAppCompatActivity {
    }

    @Test
    public void deliversOnMainThreadUntilTheScreenIsDestroyed() throws Exception {
        ActivityController<ListeningActivity> controller = Robolectric.buildActivity(ListeningActivity.class).setup();
        List<String> received = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        RxBus.RxBusBuilder builder = RxBus.builder(controller.get());
        // Only posts with this code reach onNext.
        builder.setCode(23);
        // The subscription ends when the activity reaches DESTROY.
        builder.setActivityEvent(ActivityEvent.DESTROY);
        builder.setOnNext(event -> {
            threads.add(Thread.currentThread());
            received.add(((KeyBox) event.getContent()).getKey());
        });
        // Errors are ignored here; a failure shows up as a missing entry in received.
        builder.setOnError(throwable -> {
        });
        builder.create();

        // Posted from a worker thread, as the HTTP layer does.
        Thread worker = new Thread(() -> {
            RxBus.getInstance().post(23, new KeyBox("success"));
            RxBus.getInstance().post(24, new KeyBox("other code"));
        });
        worker.start();
        // join makes both posts complete before the checks.
        worker.join();
        // Nothing has arrived before the main looper runs, which shows delivery is queued to the
        // main thread.
        assertEquals(0, received.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals("success", received.get(0));
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        // After destroy, a post with the listened code must add nothing.
        controller.pause().stop().destroy();
        RxBus.getInstance().post(23, new KeyBox("after destroy"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}
