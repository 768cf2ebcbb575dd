/*
 * Drives the app from its launcher screen under Robolectric for a set number of seconds, then
 * reports where it got. The server starts on the port of the configured splash file URL and serves
 * that path, and its key goes into ParamUtil before any screen opens. The main loop drains the
 * main looper every 20 ms. Each time the app starts another activity, open stops the current one
 * and builds the new one, so screen always holds the front activity, which dump and save then
 * read.
 */
package app.launch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.security.ParamUtil;
import app.session.SessionStore;

import com.idyo.yo1008.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stub.server.BackendServer;

/**
 * The start command, not a test (Surefire's default includes skip this name):
 *   mvn -q -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.seconds=6]
 * Starts the backend stand-in where the app's settings point (R.string.splash_file_url, serving the base-URL file
 * the splash downloads), gives the app the server's public key as a deployment does, starts the manifest's launcher
 * activity, opens each screen the app starts while the countdown runs, then prints the screen reached with its
 * texts and saves target/screenshots/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Uri file = Uri.parse(app.getString(R.string.splash_file_url));
        // Port and path both come from the same resource string, so the app's request reaches this
        // server with its settings unchanged.
        BackendServer server = BackendServer.start(file.getPort());
        server.serveBaseUrlFile(file.getPath(), app.getString(R.string.splash_file_key));
        ParamUtil.publicKey = server.publicKey();
        // the user answers "Allow" to each permission the app asks for
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The server is stopped in finally, even when a screen throws during startup.
        try {
            ActivityController<? extends Activity> screen =
                    open(null, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // The run time comes from the launch.seconds system property, 6 by default, and is
            // measured in wall-clock time.
            long end = System.currentTimeMillis() + Long.getLong("launch.seconds", 6) * 1000;
            while (System.currentTimeMillis() < end) {
                // Runs the main-thread messages that are due, so the work the app posts goes
                // forward.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                // Intents with no component are ignored, since open needs a class name.
                if (next != null && next.getComponent() != null) screen = open(screen, next);
                Thread.sleep(20);
            }
            Activity activity = screen.get();
            System.out.println("=== base URL from the downloaded file: " + SessionStore.getBaseUrl());
            System.out.println("=== screen reached: " + activity.getClass().getName());
            dump(activity.getWindow().getDecorView(), "  ");
            System.out.println("=== screenshot: " + save(activity.getWindow().getDecorView()).getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Shows the screen an intent names, as the device would, and moves the one before it to the back. */
    private static ActivityController<? extends Activity> open(ActivityController<? extends Activity> before, Intent intent)
            throws ClassNotFoundException {
        if (before != null) {
            // The previous screen is paused and stopped as when it is covered; it is destroyed
            // only if it is finishing.
            before.pause().stop();
            if (before.get().isFinishing()) before.destroy();
        }
        // The class is loaded by the name in the intent's component and must be an Activity on the
        // test class path.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("=== started " + cls.getName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static void dump(View v, String indent) {
        // Views that are not visible are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            // Names are looked up only for positive ids; an id with no resource entry throws and
            // leaves id blank.
            if (v.getId() > 0) id = "@" + v.getResources().getResourceEntryName(v.getId());
        } catch (Exception ignored) {
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        // Only views with an id or text are printed, but every child is still walked with a deeper
        // indent.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    private static File save(View root) throws Exception {
        // The bitmap matches the decor view's laid-out size; at the configured 360×640 dp and
        // xhdpi that is about 720×1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File f = new File(dir, "launcher.png");
        try (OutputStream out = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
