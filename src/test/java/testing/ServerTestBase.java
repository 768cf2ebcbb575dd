/*
 * Gives each test a fresh BackendServer and static helpers for driving Robolectric screens.
 * @Before starts the server and clears the app's singletons so they are rebuilt against it; @After
 * stops it. Subclasses seed accounts and flags through server before opening screens. The helpers
 * either wait, by polling the main looper in real time where network replies arrive, or act on the
 * latest dialog, toast or started intent that Robolectric records.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.idyo.yo1008.R;

import app.api.ApiClient;
import app.rx.RxBus;
import app.security.ParamUtil;
import app.session.SessionStore;
import app.util.AppUtil;
import app.util.Md5Util;
import app.util.ToastUtil;

import java.util.Map;

import octopus.aspirit.controller.OctopusManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stub.server.BackendServer;

/**
 * Starts the backend stand-in for each test and points the app at it the way a deployment does: the server's
 * public key in ParamUtil.publicKey and its address in the base-URL setting, read when ApiClient is built.
 */
public abstract class ServerTestBase {

    protected BackendServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click debounce is a static flag that a posted Runnable resets; a test may end before it runs.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        server = BackendServer.start();
        ParamUtil.publicKey = server.publicKey();
        SessionStore.setBaseUrl(server.baseUrl());
        // Cleared only after the key and base URL are set, so the next getInstance builds a client
        // on the new server. A cached client would still point at the previous, stopped one.
        ApiClient.mInstance = null;
        // App-wide singletons outlive a test: screens of earlier tests still listen on the old bus, the toasts kept
        // for reuse belong to an earlier test's application, and the SDK's upload address to an earlier server.
        RxBus.instance = null;
        ToastUtil.currentToast = null;
        AppUtil.toast = null;
        OctopusManager.getInstance().urlHead = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared again so that nothing after the test reuses a client bound to the stopped
        // server.
        ApiClient.mInstance = null;
    }

    /** Signs the phone up on the stand-in (login password rahasia1) and keeps its session as the app's login does. */
    protected BackendServer.Account logIn(String mobile, String custName) {
        // The token signUp returns is the one saved as the session. The account fetched next is
        // the server's live record.
        String token = server.signUp(mobile, Md5Util.md5("rahasia1"));
        BackendServer.Account account = server.accounts.get(mobile);
        SessionStore.saveLoginInfo(account.userId, mobile, token, custName);
        return account;
    }

    /** How many events with this key the server received. */
    protected int events(String key) {
        // Iterates while holding the list's lock, so the server cannot add to it mid-count. Only
        // exact eventKey matches count.
        int n = 0;
        synchronized (server.events) {
            for (com.google.gson.JsonObject e : server.events) if (key.equals(e.get("eventKey").getAsString())) n++;
        }
        return n;
    }

    /**
     * Logs the phone in with a credit of amount, a card and this pay password, and takes the 7-day loan of it the
     * way the borrow screens do: the device fingerprint, then the loan.
     */
    protected BackendServer.Account borrowed(String mobile, String payPassword, int amount) {
        // Fields are written straight onto the server's record before any request: credited
        // status, the amount, the MD5 of the pay password and one card.
        BackendServer.Account a = logIn(mobile, "");
        a.loanStatus = "apply_credited";
        a.cashLoanAmount = amount;
        a.payPassword = Md5Util.md5(payPassword);
        a.cards.add(new BackendServer.Card("BCA", "1234567890"));
        // The same map is reused, so the draw request also carries the blackBox sent first.
        Map<String, Object> loan = new java.util.HashMap<>();
        loan.put("blackBox", "fp-" + mobile);
        // The call runs blocking on the test thread and must return code 1010, or the test fails
        // during setup.
        org.junit.Assert.assertEquals(1010, ApiClient.getInstance().sysnBlackBox(a.token, loan).toBlocking().first().getCode());
        loan.put("payPassward", a.payPassword);
        // The id of the first card, as a string.
        loan.put("bankId", String.valueOf(a.cards.get(0).bcId));
        loan.put("termCnt", 1);
        // A single term of 7 days, which the overdue test counts its late days from.
        loan.put("termDay", 7);
        loan.put("principalType", "OPI");
        loan.put("loanUse", "Modal usaha");
        org.junit.Assert.assertEquals(1010, ApiClient.getInstance().drawCashApply(a.token, loan).toBlocking().first().getCode());
        return a;
    }

    /** A face photo: dark on the left half, or on the top half. */
    public static Bitmap photo(boolean darkLeft) {
        // 64×64 pixels stored row by row at y*64+x. With darkLeft, columns 0 to 31 are dark;
        // otherwise rows 0 to 31 are. For example, pixel (40, 10) is light in the first case and
        // dark in the second.
        int[] px = new int[64 * 64];
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) px[y * 64 + x] = (darkLeft ? x < 32 : y < 32) ? Color.DKGRAY : Color.LTGRAY;
        }
        return Bitmap.createBitmap(px, 64, 64, Bitmap.Config.ARGB_8888);
    }

    /** Runs what the main looper has due. */
    public static void idle() {
        // Runs only what is due at the looper's current time; it does not move the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper (where network results arrive) until the condition holds, for at most 30 s. */
    public static boolean idleUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // A wall-clock limit of 30 000 ms. Each turn idles, checks, then sleeps 10 ms so
        // background threads can post their results. On timeout it returns false rather than
        // throwing, so callers wrap it in assertTrue; an exception from the condition propagates.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.call()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** The next screen the activity opens, waiting for it as idleUntil does (fails when none opens). */
    public static Intent nextStarted(Activity from) throws Exception {
        // A one-element array because the lambda cannot assign a local. getNextStartedActivity
        // removes what it returns, so repeated calls walk through the started intents in order.
        Intent[] next = new Intent[1];
        org.junit.Assert.assertTrue(idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null));
        return next[0];
    }

    /** The text of the app's latest toast: ToastUtil posts it to the main looper, in its own view (toast_view's tv). */
    public static String toastText() {
        // Idles first because the toast is posted, not shown at once. This works only for toasts
        // built on the view with R.id.tv.
        idle();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** The message of the latest ShowDialog dialog while it shows, or null. */
    public static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when no dialog has shown, when the latest dialog is hidden, or when it has no
        // message view.
        TextView message = d == null || !d.isShowing() ? null : d.findViewById(R.id.widgets_dialog_message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks the right-hand (confirm) button of the latest ShowDialog. */
    public static void confirmDialog() {
        // Throws if no dialog has been shown yet.
        ShadowDialog.getLatestDialog().findViewById(R.id.widgets_dialog_right).performClick();
    }

    /** Creates and starts the screen as Android would (the intent may be null). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup runs create, start, resume and makes the screen visible before it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks the item at this position in the list sheet that is showing. */
    public static void pickFromSheet(int position) {
        // Idles first so that the sheet is laid out. The click uses a freshly built row view, with
        // the position also passed as the id, and the second idle runs the work the click posts.
        idle();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    /** Installs a camera app, so that the app's photo requests (ACTION_IMAGE_CAPTURE) find one. */
    public static void installCameraApp() {
        // The package and class names only satisfy the resolver; nothing is started for them.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Types the digits on the shuffled keypad of the latest pay-password sheet, as a finger would. */
    public static void typePayPassword(String digits) {
        // The keypad is shuffled, so each digit's cell is found by scanning the adapter's maps for
        // its "num" entry. A digit with no matching cell is skipped without error. The click goes
        // to a freshly built cell view, so this relies on the adapter attaching the listener when
        // it builds the view.
        GridView keys = ShadowDialog.getLatestDialog().findViewById(R.id.gv_keyboard);
        for (char digit : digits.toCharArray()) {
            for (int cell = 0; cell < keys.getAdapter().getCount(); cell++) {
                if (String.valueOf(digit).equals(((Map<?, ?>) keys.getAdapter().getItem(cell)).get("num"))) {
                    keys.getAdapter().getView(cell, null, keys).findViewById(R.id.tv_number).performClick();
                    idle();
                    break;
                }
            }
        }
    }
}
