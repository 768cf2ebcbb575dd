/*
 * Drives the cash loan of a credited account, from the confirm screen through the pay-password
 * sheet and the wait screen to success or failure, and checks the screens, the server account, its
 * requests and event counts. The @Before hook marks the account credited and gives it a limit, a
 * pay password and one card, and grants the permissions the screens check. The helpers confirm the
 * borrow and cut the wait countdown short. A saved wait intent can be reopened to send the same
 * application again, so the steps must run in the order the tests give.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.fenratix.www.ui.main.MainActivity;
import com.idyo.yo1008.R;

import app.session.SessionStore;
import app.util.CurrencyFormatter;
import app.util.Md5Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.BackendServer;
import testing.ServerTestBase;

/** Borrowing from the credited home page: terms, account, pay password, the wait, success or failure. */
@RunWith(RobolectricTestRunner.class)
public class BorrowJobTest extends ServerTestBase {

    /**
     * The number that logIn uses for the account in every test.
     */
    private static final String MOBILE = "81233330000";
    /**
     * The account on the server side. Tests change its fields, such as the pay password, and read
     * its status and loans afterwards.
     */
    private BackendServer.Account account;

    @Before
    public void creditedAccount() {
        account = logIn(MOBILE, "BUDI");
        // Status and limit are set on the server object itself, so the flow offers 1000000 to
        // borrow.
        account.loanStatus = "apply_credited";
        account.cashLoanAmount = 1000000;
        // The server keeps the MD5 of the pay password, so 123456 is the password the sheet must
        // be given.
        account.payPassword = Md5Util.md5("123456");
        // This single card is what the confirm screen shows as the receiving bank.
        account.cards.add(new BackendServer.Card("BCA", "1234567890"));
        // Granted on the application, so screens that check these permissions find them already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Borrows the full limit and follows the success path, then sends the same application again
     * while the loan runs and expects a refusal with no second loan.
     */
    @Test
    public void borrowTheLimitThenASecondLoanIsRefused() throws Exception {
        DetermineBorrowActivity borrow = open(DetermineBorrowActivity.class, null);
        // 7 days: 7 000 interest and 100 000 service fee come off the 1 000 000 paid out
        assertTrue(idleUntil(() -> borrow.drawCashData != null));
        // 1000000 - 7000 - 100000 = 893000, formatted as the screen formats rupiah.
        assertEquals(CurrencyFormatter.formatRupiah(893000), borrow.mAactualAmount.getText().toString());
        assertEquals("BCA", borrow.mTvBankName.getText().toString());
        // no purpose picked yet: the trial keeps the screen's placeholder purpose
        assertEquals("1", server.lastRequests.get("cashloan/trialDrawCashApply").params.get("loanUse"));
        // Next with no purpose picked must only show the purpose toast.
        borrow.mBtnNext.performClick();
        assertTrue(idleUntil(() -> borrow.getString(R.string.please_select_borrowing_purposes).equals(toastText())));

        Intent waitIntent = confirm(borrow, "123456");
        // countDown sets the remaining time to one second, so the result comes almost at once.
        WaitActivity wait = countDown(waitIntent);
        Intent done = nextStarted(wait);
        assertEquals(BorrowSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The wait-success event must be counted exactly once, and the login-success event not at
        // all.
        assertTrue(idleUntil(() -> events("p_start_witing_page_sucess") == 1));
        assertEquals(0, events("p_start_login_success"));
        // The server now holds one loan and the status borrowed.
        assertEquals("borrowed", account.loanStatus);
        assertEquals(1, account.loans.size());

        BorrowSuccessActivity success = open(BorrowSuccessActivity.class, done);
        assertEquals(CurrencyFormatter.formatRupiah(893000), success.mTvReceiveAmount.getText().toString());
        assertEquals(borrow.getString(R.string.cover_debt), success.mTvUsed.getText().toString());
        success.mBtnBackHome.performClick();
        // Back home asks for confirmation, and the dialog's left button accepts it, which starts
        // MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.widgets_dialog_left).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(success).getComponent().getClassName());

        // the same application sent again while the loan runs
        WaitActivity again = countDown(waitIntent);
        Intent refused = nextStarted(again);
        assertEquals(BorrowFailActivity.class.getName(), refused.getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(1, account.loans.size());
        BorrowFailActivity fail = open(BorrowFailActivity.class, refused);
        fail.mBtnBackHome.performClick();
        // Leaving the failure screen this way is expected to copy the support contact to the
        // clipboard and start MainActivity.
        confirmDialog();
        ClipboardManager clip = (ClipboardManager) fail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("support@mail.example", clip.getText().toString());
        assertEquals(MainActivity.class.getName(), nextStarted(fail).getComponent().getClassName());
    }

    /**
     * The sheet refuses a wrong password by itself. A right one then gets past the sheet, but the
     * server password changes before the wait ends, so the final request fails.
     */
    @Test
    public void aWrongPayPasswordStopsTheLoanInTheSheetAndAtTheEndOfTheWait() throws Exception {
        DetermineBorrowActivity borrow = open(DetermineBorrowActivity.class, null);
        assertTrue(idleUntil(() -> borrow.drawCashData != null));
        pickPurposeAndGoOn(borrow);
        typePayPassword("000000");
        // The tip is formatted with "4", and nothing may be started.
        assertTrue(idleUntil(() -> borrow.getString(R.string.check_pay_pw_tip, "4").equals(dialogText())));
        assertNull(shadowOf(borrow).getNextStartedActivity());

        Intent waitIntent = confirm(borrow, "123456");
        account.payPassword = Md5Util.md5("654321"); // changed in the security centre meanwhile
        // The wait screen shows its tip dialog with the same text and finishes, and no loan is
        // created.
        WaitActivity wait = countDown(waitIntent);
        assertTrue(idleUntil(() -> wait.tipDialog != null
                && borrow.getString(R.string.check_pay_pw_tip, "4").equals(wait.tipDialog.messageView.getText().toString())));
        assertTrue(wait.isFinishing());
        assertTrue(account.loans.isEmpty());
    }

    /**
     * Saves a session name with a comma and a title, then confirms. The wait ends with the
     * invalid-agreement toast and the screen finishes.
     */
    @Test
    public void aLoanWhoseAgreementIsRefusedEndsTheWait() throws Exception {
        SessionStore.saveLoginInfo(account.userId, MOBILE, account.token, "BUDI, S.E."); // a title after the name
        DetermineBorrowActivity borrow = open(DetermineBorrowActivity.class, null);
        assertTrue(idleUntil(() -> borrow.drawCashData != null));
        WaitActivity wait = countDown(confirm(borrow, "123456"));
        assertTrue(idleUntil(() -> "Parameter perjanjian tidak valid".equals(toastText())));
        assertTrue(wait.isFinishing());
    }

    /**
     * The term and purpose chosen on the cash page must travel in the intent to the confirm page.
     */
    @Test
    public void theTermAndPurposeChosenOnTheCashPageReachTheConfirmPage() throws Exception {
        BorrowCashActivity cash = open(BorrowCashActivity.class, null);
        // Waits until both term buttons exist before clicking the second.
        assertTrue(idleUntil(() -> cash.mTypeRadioGroup.buttons.size() == 2));
        cash.mTypeRadioGroup.buttons.get(1).performClick();
        cash.mEtSelect.performClick();
        // Index 6 of the purpose sheet is picked, and the confirm page must then show the
        // education purpose.
        pickFromSheet(6);
        cash.mBtnNext.performClick();

        DetermineBorrowActivity borrow = open(DetermineBorrowActivity.class, nextStarted(cash));
        assertTrue(idleUntil(() -> borrow.drawCashData != null));
        // The second term gives a 14-day trial, shown with the days suffix.
        assertEquals(14, borrow.drawCashData.getTermDay());
        assertEquals(borrow.getString(R.string.cost_of_education), borrow.mLoanUse.getText().toString());
        assertEquals("14" + borrow.getString(R.string.hari), borrow.mTvBorrowDays.getText().toString());
    }

    /** Picks the second purpose and presses the confirm button, which opens the pay-password sheet. */
    private static void pickPurposeAndGoOn(DetermineBorrowActivity borrow) {
        borrow.mLoanUse.performClick();
        pickFromSheet(1);
        borrow.mBtnNext.performClick();
    }

    /** Confirms with this pay password; returns the intent of the wait screen. */
    private static Intent confirm(DetermineBorrowActivity borrow, String password) throws Exception {
        // Reuses the purpose step, so the caller must already be on the confirm screen with its
        // trial loaded.
        pickPurposeAndGoOn(borrow);
        typePayPassword(password);
        Intent wait = nextStarted(borrow);
        // Fails the test if the password did not lead to the wait screen.
        assertEquals(WaitActivity.class.getName(), wait.getComponent().getClassName());
        return wait;
    }

    /** Opens the wait screen and, once it counts, brings its 15 s countdown to its last second. */
    private static WaitActivity countDown(Intent intent) throws Exception {
        WaitActivity wait = open(WaitActivity.class, intent);
        // The label ending in " DETIK" shows the countdown has started. Only then is time set to
        // 1, so the next tick ends the wait.
        assertTrue(idleUntil(() -> wait.mTvTime.getText().toString().endsWith(" DETIK")));
        wait.time = 1;
        return wait;
    }




}
