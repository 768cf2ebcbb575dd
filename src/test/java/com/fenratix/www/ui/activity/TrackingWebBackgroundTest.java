/*
 * Checks behaviour that no single screen owns: analytics events sent to the backend and logged for
 * Firebase and Adjust, the web view and its JavaScript bridge, the GPS prompt, the location
 * service, the maintenance and version answers, and the crash handler. Each test runs against the
 * backend from ServerTestBase and reads what reached it through server.events and
 * server.lastRequests. The analytics libraries are observed only through Robolectric's captured
 * log, never called directly.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.fenratix.www.service.GPMapLocationSerVice;
import com.fenratix.www.ui.bean.LoadAgreementBean;
import com.fenratix.www.ui.main.MainActivity;
import com.google.gson.JsonObject;
import com.idyo.yo1008.R;

import app.session.SessionStore;
import app.thread.ThreadPoolHolder;
import app.util.DirUtils;
import app.util.Md5Util;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Issue 19: event tracking, the web pages, the GPS and location background parts, server-wide answers, the crash hook. */
@RunWith(RobolectricTestRunner.class)
public class TrackingWebBackgroundTest extends ServerTestBase {

    /**
     * Application context used to build intents and to reach system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bothEventsOfOpeningAnAlfamartPaymentCodeReachTheServerFirebaseAndAdjust() throws Exception {
        BackendServer.Account a = logIn("81300000001", "");
        Intent intent = new Intent(app, PaymentCodeActivity.class).putExtra("data", "1500000").putExtra("RepaymentWay", "Alfamart")
                .putExtra("paymentType", "OTC").putExtra("payWay", "Alfamart").putExtra("bankImg", R.drawable.alfamart_img);
        Robolectric.buildActivity(PaymentCodeActivity.class, intent).setup();

        // The events from opening the payment-code screen arrive after setup, so the test waits
        // until two have reached the server.
        assertTrue(idleUntil(() -> server.events.size() >= 2));
        assertEquals(1, events("p_start_repayment_payment_code"));
        assertEquals(1, events("p_start_repayment_my_bill_alfamart"));
        JsonObject e = server.events.get(0);
        // Each event carries the logged-in user's phone and id.
        assertEquals(a.mobile, e.get("mobilePhone").getAsString());
        assertEquals(a.userId, e.get("userId").getAsString());
        assertTrue(logged("FirebaseAnalytics", "event p_start_repayment_my_bill_alfamart"));
        // Adjust is matched on its event token, not on the event name.
        assertTrue(logged("Adjust", "event szukdr"));
    }

    @Test
    public void agreementPageOpensWithItsTitleFromTheStandInAndGetsItsDataOnlyOnItsOrigin() throws Exception {
        String url = app.getString(R.string.web_loan_agreement_url);
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", url).putExtra("title", "Gunakan Panduan")
                .putExtra("bean", new LoadAgreementBean("PJ-7", "Budi", "PT Dana", "2026-12-14", "3171", "KTP"));
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals("Gunakan Panduan", ((TextView) screen.findViewById(R.id.tvToolbarTitle)).getText().toString());
        // The web view loads the given URL unchanged.
        assertEquals(url, shadowOf(screen.mWebView).getLastLoadedUrl());
        // The page served at that path calls the bridge method loanParamStr.
        String page = fetch(Uri.parse(url).getPath());
        assertTrue(page.contains("JsInterface.loanParamStr()"));

        WebViewActivity.JsBridge bridge = (WebViewActivity.JsBridge) shadowOf(screen.mWebView).getJavascriptInterface("JsInterface");
        // A page start at the configured URL makes the bridge return the bean as JSON, including
        // its number field.
        shadowOf(screen.mWebView).getWebViewClient().onPageStarted(screen.mWebView, url, null);
        assertTrue(bridge.loanParamStr().contains("\"number\":\"PJ-7\""));
        // A page start from another origin makes the bridge return an empty string, so the loan
        // data goes only to the agreement page's origin.
        shadowOf(screen.mWebView).getWebViewClient().onPageStarted(screen.mWebView, "http://127.0.0.2/x.html", null);
        assertEquals("", bridge.loanParamStr());
    }

    @Test
    public void switchingGpsOffShowsTheGpsPromptAndSwitchingItOnClosesIt() throws Exception {
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        LanguageActivity screen = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // The executor is cast to ThreadPoolExecutor so that its active count can show the
        // background GPS check has finished.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolHolder.getInstance().executor;
        assertTrue(idleUntil(() -> pool.getActiveCount() == 0)); // the GPS check of onResume has run
        // The main looper is then drained of the work that check posted, before the dialog is
        // checked.
        idle();
        // With GPS on, no prompt is ever created, so the field stays null.
        assertNull(screen.confirmDialog);

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false); // the system broadcasts the change
        assertTrue(idleUntil(() -> screen.confirmDialog != null && screen.confirmDialog.dialog.isShowing()));
        assertEquals(app.getString(R.string.open_gps), screen.confirmDialog.messageView.getText().toString());

        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The prompt closes once GPS is on again.
        assertTrue(idleUntil(() -> !screen.confirmDialog.dialog.isShowing()));
    }

    @Test
    public void maintenanceAnswerShowsTheMaintenanceDialogAndVersionTooLowTheUpgradePrompt() throws Exception {
        logIn("81300000002", "");
        // With maintenance set, the screen's request on opening brings up the maintenance dialog.
        server.maintenance = true;
        GetRewardsActivity screen = Robolectric.buildActivity(GetRewardsActivity.class).setup().get();
        assertTrue(idleUntil(() -> screen.maintenanceDialog != null && screen.maintenanceDialog.isShowing()));
        assertEquals(app.getString(R.string.system_maintenance),
                ((TextView) screen.maintenanceDialog.findViewById(R.id.message)).getText().toString());

        server.maintenance = false;
        // The chained assignment sets both the latest and the minimum version to 2.0.0.
        server.latestVersion = server.minVersion = "2.0.0";
        // Only create runs here, so the upgrade info can be saved between create and start; the
        // dialog must come from a later lifecycle step.
        ActivityController<GetRewardsActivity> next = Robolectric.buildActivity(GetRewardsActivity.class).create();
        // what the app's version check at start stores; the screen was opened before it
        SessionStore.saveUpgradeInfo(1, "2.0.0", server.baseUrl() + "download/app.apk", "Versi 2.0.0", 0);
        // The remaining lifecycle steps run by hand, in the order setup would run them.
        GetRewardsActivity older = next.start().postCreate(null).resume().visible().get();
        assertTrue(idleUntil(() -> older.versionDialog != null && older.versionDialog.dialog.dialog.isShowing()));
        assertEquals("Versi 2.0.0", older.versionDialog.dialog.messageView.getText().toString());
    }

    @Test
    public void crashIsWrittenToTheCrashFolderAndHandedOnOnceWhenTheMainScreenIsOpenedTwice() throws Exception {
        // The previous default handler is saved and restored in finally, so later tests get it
        // back.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> handedOn = new ArrayList<>();
        // A recording handler is installed before MainActivity opens, so the app's crash hook
        // hands crashes on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        try {
            logIn("81300000003", "");
            Robolectric.buildActivity(MainActivity.class).setup();
            // Opening MainActivity twice must not chain the hook twice: one crash is handed on
            // exactly once.
            Robolectric.buildActivity(MainActivity.class).setup();
            // Calls the current default handler directly on this thread instead of throwing.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom 19"));

            // Exactly one file is expected in the crash folder, and it must contain the message.
            File[] crashes = new File(DirUtils.getDirPath("crash")).listFiles();
            assertEquals(1, crashes.length);
            assertTrue(new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8).contains("boom 19"));
            assertEquals(1, handedOn.size());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void locationServiceStartedWithoutAFixSavesTheLaterFixThatLoginSendsInItsHeaders() throws Exception {
        // Location and phone-state permissions are granted before GPS is switched on.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        LocationManager location = app.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Switching GPS on makes the app start the location service; its intent is taken here and
        // the service is built by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GPMapLocationSerVice.class.getName(), started.getComponent().getClassName());
        ServiceController<GPMapLocationSerVice> service = Robolectric.buildService(GPMapLocationSerVice.class, started).create();
        // Three seconds of main-looper time pass without a fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // no fix yet: the app runs on
        shadowOf(location).simulateLocation(fix(-6.2, 106.8)); // the device gets its first fix
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // SessionStore keeps the latitude as a string.
        assertEquals("-6.2", SessionStore.getLatitude());
        shadowOf(location).simulateLocation(fix(-6.3, 106.9)); // the user moved: a location update

        server.signUp("81300000004", Md5Util.md5("rahasia1"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mEtPhone.setText("81300000004");
        login.mEtPwd.setText("rahasia1");
        login.mBtnLogin.performClick();
        // Waiting for the login screen to finish means the login request has completed.
        assertTrue(idleUntil(login::isFinishing));
        // The checkLogin request carried the latest fix, -6.3 and 106.9, not the first one saved.
        assertEquals("-6.3", server.lastRequests.get("user/checkLogin").headers.get("latitude"));
        assertEquals("106.9", server.lastRequests.get("user/checkLogin").headers.get("longitude"));

        service.destroy(); // the service stops, and the location updates it asked for with it
        assertTrue(shadowOf(location).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    /**
     * Builds a GPS fix stamped with the current time.
     */
    private static Location fix(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    private static boolean logged(String tag, String text) {
        // Matches any message under the tag that contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) if (item.msg.contains(text)) return true;
        return false;
    }

    private String fetch(String path) throws Exception {
        // The path is resolved against the server's base URL.
        URL url = new URL(new URL(server.baseUrl()), path);
        // The \A delimiter makes Scanner return the whole stream as one token; on an empty body,
        // next throws NoSuchElementException.
        try (Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A")) {
            return in.next();
        }
    }
}
