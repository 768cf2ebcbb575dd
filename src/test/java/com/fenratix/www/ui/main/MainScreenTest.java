/*
 * Drives the main screen end to end against the BackendServer that ServerTestBase starts fresh for
 * each test. Each test seeds an account's fields or the server's flags, stores a session in
 * SessionStore, and builds MainActivity with Robolectric. It then idles the main looper until the
 * network reply shows on the home tab (fragment 0, a MainTab2 that pages by loan state) or the
 * account tab (fragment 1, a MainTab3). Robolectric only records the activities a screen starts,
 * so navigation is followed by taking the next started intent and building that activity by hand.
 * Server fields must be set before a screen opens, because the screen fetches when it is created.
 */
package com.fenratix.www.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenratix.www.ui.activity.GuideActivity;
import com.fenratix.www.ui.activity.LanguageActivity;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.activity.SettingActivity;
import com.fenratix.www.ui.activity.SplashActivity;
import com.idyo.yo1008.R;

import app.session.SessionStore;
import app.thread.ThreadPoolHolder;
import app.util.Md5Util;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Issue 12: the home page the server's loan state picks, the account tab's links, settings, language, update. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTestBase {

    /**
     * The test's Robolectric application, used for the launcher intent, the package manager, the
     * files directory and the activities started through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Saves the session before building the activity, because MainActivity reads SessionStore as
     * it starts. setup() runs it through resume, so its fragments exist on return.
     */
    private MainActivity openMain(BackendServer.Account a, String token) {
        // A token other than the one the server issued gives a session the server rejects, which
        // is what aSessionTheServerNoLongerKnowsSendsTheHomePageToLogin relies on.
        SessionStore.saveLoginInfo(a.userId, a.mobile, token, "Budi");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private BackendServer.Account account(String mobile) {
        // The server stores the password as the MD5 of the plain text. Each test gets a new
        // server, so reusing a mobile in another test is no clash.
        server.signUp(mobile, Md5Util.md5("rahasia1"));
        // The server's own record, keyed by mobile. Tests change its fields to change what the
        // server answers next.
        return server.accounts.get(mobile);
    }

    @Test
    public void homePageFollowsTheServersLoanState() throws Exception {
        BackendServer.Account a = account("81234567890");
        // These fields are set before openMain, so the first fetch already sees a credited account
        // with 1,500,000 and 7 days.
        a.loanStatus = "apply_credited";
        a.cashLoanAmount = 1500000;
        a.loanDay = 7;
        MainActivity main = openMain(a, a.token);
        MainTab2 home = (MainTab2) main.fragments.get(0);
        // idleFor moves the paused looper clock on by 2 s so delayed posts run; idleUntil then
        // waits in real time for the reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the pull-to-refresh started at open
        // Page 3 of the home ViewPager holds CreditedPage. idleUntil gives false after 30 s, so a
        // wrong page fails the assert instead of hanging.
        assertTrue(idleUntil(() -> home.mVpContent.getCurrentItem() == 3));
        CreditedPage credited = (CreditedPage) home.fragments.get(3);
        // 1500000 shown with dot thousands separators and the Rp prefix, with no decimals.
        assertEquals("Rp1.500.000", credited.mTvCanUsed.getText().toString());
        assertEquals("Tenor Pinjaman 7 Hari", credited.mTvBorrowDays.getText().toString());
    }

    /** Issue 23: each language picked on the language screen shows settings and then the main screen in it. */
    @Test
    public void settingsAndTheMainScreenShowTheLanguagePicked() throws Exception {
        BackendServer.Account a = account("81234567893");
        MainActivity main = openMain(a, a.token);
        // Each row holds the checkbox id on the language screen, then the expected settings title,
        // home tab label, account tab label and bills item label.
        Object[][] picks = {
                {R.id.cbCN, "设置", "首页", "我的", "我的账单"},
                {R.id.cbEN, "Settings", "Home", "Account", "My Bills"},
                {R.id.cbID, "Pengaturan", "Beranda", "Akun", "Tagihan Saya"}};
        for (Object[] pick : picks) {
            // Switches to the account tab first, since the settings icon lives in that tab's
            // fragment.
            main.mMainTab3Rb.performClick();
            ((MainTab3) main.fragments.get(1)).mIvSetting.performClick();
            // Waits for the intent MainActivity records and builds SettingActivity from it.
            SettingActivity settings = open(SettingActivity.class, nextStarted(main));
            settings.mOivLanguage.performClick();
            LanguageActivity language = open(LanguageActivity.class, nextStarted(settings));
            // Picking a language makes LanguageActivity start SettingActivity again, so the title
            // is read from a newly created screen.
            language.findViewById((Integer) pick[0]).performClick();
            settings = open(SettingActivity.class, nextStarted(language));
            assertEquals(pick[1], settings.mToolbarTitle.getText().toString());
            // Going back from settings starts a new MainActivity. main is replaced with it, so the
            // next round clicks through the screen that shows the new language.
            settings.onBackPressed();
            main = open(MainActivity.class, nextStarted(settings));
            assertEquals(pick[2], main.mMainTab2Rb.getText().toString());
            assertEquals(pick[3], main.mMainTab3Rb.getText().toString());
            assertEquals(pick[4], ((MainTab3) main.fragments.get(1)).mOivMyBill.leftTextView.getText().toString());
        }
    }

    @Test
    public void aLoanPastItsDueDateShowsTheOverduePageWithTheFineInItsAmount() throws Exception {
        // borrowed takes a 7-day loan of 1,000,000 through the API, so the server knows its due
        // date.
        BackendServer.Account a = borrowed("81234567893", "246810", 1000000);
        server.daysLater = 10; // the 7-day loan is 3 days late: 1 % of its principal a day
        MainActivity main = openMain(a, a.token);
        MainTab2 home = (MainTab2) main.fragments.get(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Page 5 of the home ViewPager holds OverduePage.
        assertTrue(idleUntil(() -> home.mVpContent.getCurrentItem() == 5));
        OverduePage overdue = (OverduePage) home.fragments.get(5);
        // The amount fills in after the page shows, so it is waited for too. 3 late days × 10,000
        // (1 % of 1,000,000) + 1,000,000 = 1,030,000, shown as Rp1.030.000.
        assertTrue(idleUntil(() -> "Rp1.030.000".equals(overdue.mLoanAmount.getText().toString())));
    }

    @Test
    public void thePopUpTheServerTurnsOnOpensTheWebDialogOnTheHomePageAtStart() throws Exception {
        logIn("81234567894", "Budi");
        // With the server's pop-up off, the flag stored is 0 and the home page creates no web
        // dialog.
        assertNull(startToHome(0).webDialog);
        server.popup = true;
        // The second run goes through the launcher again, so the guide fetches the flag anew and
        // stores 1.
        assertTrue(startToHome(1).webDialog.isShowing());
    }

    /** Starts the app at its launcher; once the guide has stored the pop-up flag the server answered, opens home. */
    private MainTab2 startToHome(int popupFlag) throws Exception {
        // The launcher entry of the manifest, which opens SplashActivity; the splash screen then
        // starts the guide.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        GuideActivity guide = open(GuideActivity.class, nextStarted(open(SplashActivity.class, launch)));
        // Waiting for the stored flag ensures home reads the new value. Without it, the second run
        // could read the 0 kept from the first.
        assertTrue(idleUntil(() -> SessionStore.getSavePopupFlag() == popupFlag));
        guide.mApplyButton.performClick();
        return (MainTab2) open(MainActivity.class, nextStarted(guide)).fragments.get(0);
    }

    @Test
    public void aSessionTheServerNoLongerKnowsSendsTheHomePageToLogin() throws Exception {
        BackendServer.Account a = account("81234567891");
        // Appending a digit gives a token the server never issued.
        MainActivity main = openMain(a, a.token + "0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The main screen finishes itself once the server rejects the session, and then the login
        // screen must be the next one started.
        assertTrue(idleUntil(main::isFinishing));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void updateFromTheAccountTabDownloadsTheNewVersionAndOpensTheInstaller() throws Exception {
        // updatePrompt leaves the new-version dialog showing; confirming it starts the download.
        MainActivity main = updatePrompt("81234567892");
        confirmDialog();
        // The install intent is started only after the download has been written, so waiting for
        // it also waits for the file.
        Intent install = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is passed as a content URI under the app's file provider, pointing at the
        // file checked below in the app's files directory.
        assertEquals("content://com.idyo.yo1008.fileProvider/download/app.apk", install.getData().toString());
        File apk = new File(app.getFilesDir(), "download/app.apk");
        // The file holds exactly the bytes the server serves for version 9.9.9.
        assertEquals("stand-in package, version 9.9.9", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aFailedUpdateDownloadSaysSoAndEndsItsThread() throws Exception {
        // Taken before the download so its active count can be watched. The cast fails if the
        // holder's executor is not a ThreadPoolExecutor.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) ThreadPoolHolder.getInstance().executor;
        updatePrompt("81234567893");
        // The prompt is already showing, so the version check has succeeded and only the download
        // meets the stopped server.
        server.stop(); // the connection drops before the download
        confirmDialog();
        // off the main thread, before any toast was kept for reuse: a plain toast
        assertTrue(idleUntil(() -> "Jalan di depan penuh sesak, silakan coba lagi nanti".equals(ShadowToast.getTextOfLatestToast())));
        // A count of 0 shows that the download task returned after failing rather than staying
        // blocked.
        assertTrue(idleUntil(() -> pool.getActiveCount() == 0));
    }

    /** Opens the account tab's update prompt for version 9.9.9. */
    private MainActivity updatePrompt(String mobile) throws Exception {
        // Set before the main screen opens, because its version check runs at creation and stores
        // the answer in SessionStore.
        server.latestVersion = "9.9.9";
        BackendServer.Account a = account(mobile);
        MainActivity main = openMain(a, a.token);
        assertTrue(idleUntil(() -> "9.9.9".equals(SessionStore.getVersionName()))); // the main screen's version check
        main.mMainTab3Rb.performClick();
        ((MainTab3) main.fragments.get(1)).mOivUpdate.performClick();
        // Allows for no dialog yet, or a dialog without that title view, and matches the title so
        // that an earlier dialog is not taken for the prompt.
        assertTrue(idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            TextView title = d == null ? null : (TextView) d.findViewById(R.id.widgets_dialog_title);
            return d != null && d.isShowing() && title != null && "Ada versi baru applikasi".equals(title.getText().toString());
        }));
        return main;
    }
}
