/*
 * Drives the singleton exit guard. A first back press returns false and posts a warning toast, and
 * a second press within the window returns true and resets the guard. The instance is shared
 * between tests, so each test first clears its pending flag and gives it a main-looper handler.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.idyo.yo1008.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Press back again to exit": the first press only warns, a second one within two seconds exits. */
@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private Activity activity;
    private AppManager manager;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = AppManager.getInstance();
        manager.exitPending = false;
        manager.setMainHandler(new Handler(Looper.getMainLooper()));
    }

    @Test
    public void secondPressWithinTwoSecondsExits() {
        assertFalse(manager.isExitConfirmed(activity));
        // The toast is posted to the main looper, so it only exists after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.tv);
        assertEquals("Tekan sekali lagi untuk keluar", text.getText().toString());

        assertTrue(manager.isExitConfirmed(activity));
        // After an exit the count starts again.
        assertFalse(manager.isExitConfirmed(activity));
    }

    @Test
    public void pressesFurtherApartOnlyWarn() {
        assertFalse(manager.isExitConfirmed(activity));
        // Running the main looper for 2.1 seconds, past the two-second window, drops the pending
        // exit, so the next press only warns again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(manager.isExitConfirmed(activity));
    }
}
