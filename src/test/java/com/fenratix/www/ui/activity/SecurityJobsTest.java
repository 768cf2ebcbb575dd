/*
 * Walks a logged-in account through the security centre and the profile screens against the test
 * backend. The @Before login also gives the account a pay password and a KTP photo, so the screens
 * that check them have data to check. A flow is a chain of open and nextStarted calls, and each
 * screen is built from the intent the previous one started. The face check returns a camera result
 * to ModifyTransactionPwActivity and then drives WaitLiveResultActivity, whose countdown is cut
 * short. Outcomes are read from the backend account object itself, which the tests hold directly.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.fenratix.www.ui.main.MainActivity;
import com.idyo.yo1008.R;

import app.session.SessionStore;
import app.util.Md5Util;

import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.BackendServer;

/** Security centre (pay password change and reset) and profile (the phone number change), as a logged-in user clicks through them. */
@RunWith(RobolectricTestRunner.class)
public class SecurityJobsTest extends AccountTestBase {

    /**
     * Two eleven-digit numbers without a leading 0; NEW_MOBILE is where the phone change moves the
     * account, and in the refusal test it belongs to another account.
     */
    private static final String MOBILE = "81299990000", NEW_MOBILE = "81277778888";
    /**
     * The backend record for MOBILE; tests read its fields and check that it is the same object
     * after the phone change.
     */
    private BackendServer.Account account;

    @Before
    public void logIn() {
        account = logIn(MOBILE, "");
        // set when the loan application ended
        account.payPassword = Md5Util.md5("123456");
        // The stored KTP photo is a JPEG of photo(true); faceCheck later sends photo(true) to
        // match it or photo(false) to fail.
        account.ktpPhoto = jpeg(photo(true));
    }

    @Test
    public void changePayPasswordFromTheSecurityCentre() throws Exception {
        SecurityCenterActivity center = open(SecurityCenterActivity.class, null);
        center.mOivTransactionPw.performClick();
        // The check screen is opened from the intent the security centre started, so it gets the
        // extras a user would bring.
        CheckTransactionPwActivity check = open(CheckTransactionPwActivity.class, nextStarted(center));
        check.mEtOldPw.setText("123456");
        check.mtnNextStep.performClick();
        Intent setIntent = nextStarted(check);
        // This extra marks a change after the old password was checked; the reset path below
        // carries modifyPayPasswordByforget instead.
        assertEquals("modifyPayPassword", setIntent.getStringExtra("from"));

        SetTransactionPwActivity set = open(SetTransactionPwActivity.class, setIntent);
        typeNewPassword(set, "654321", "654321");
        assertTrue(idleUntil(() -> "Kata sandi transaksi telah berhasil diubah.".equals(dialogText())));
        // By the time the success dialog shows, the backend already holds the hash of the new pay
        // password.
        assertEquals(Md5Util.md5("654321"), account.payPassword);
        confirmDialog();
        // Confirming the dialog finishes the set screen and ends the flow.
        assertTrue(set.isFinishing());
    }

    @Test
    public void resetAForgottenPayPasswordThroughTheSmsCodeAndTheFaceCheck() throws Exception {
        CheckTransactionPwActivity check = open(CheckTransactionPwActivity.class, null);
        // The forget link skips the old password and goes to the SMS check.
        check.mForgetPassword.performClick();
        CheckMobileCodeActivity sms = open(CheckMobileCodeActivity.class, nextStarted(check));
        sms.mBtnSendCode.performClick();
        assertTrue(idleUntil(() -> server.smsCode(MOBILE) != null));
        sms.mCodeview.setText(server.smsCode(MOBILE));
        sms.mBtnContinue.performClick();

        // The SMS screen's intent goes to the face check, and a matching photo leads on to the
        // waiting screen.
        WaitLiveResultActivity wait = open(WaitLiveResultActivity.class, faceCheck(nextStarted(sms), photo(true)));
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] found = new Intent[1];
        // Each poll shortens the countdown and then takes the next started activity; endCountdown
        // always returns true, so the && only puts the two steps in order.
        assertTrue(idleUntil(() -> endCountdown(wait) && (found[0] = shadowOf(wait).getNextStartedActivity()) != null));
        Intent setIntent = found[0];
        assertEquals("modifyPayPasswordByforget", setIntent.getStringExtra("from"));

        SetTransactionPwActivity set = open(SetTransactionPwActivity.class, setIntent);
        typeNewPassword(set, "111222", "111222");
        // No dialog is waited for here; the wait is on the account's pay password itself.
        assertTrue(idleUntil(() -> Md5Util.md5("111222").equals(account.payPassword)));
    }

    @Test
    public void wrongOldPasswordMismatchedNewOnesAndAWrongSmsCodeAreRefused() throws Exception {
        CheckTransactionPwActivity check = open(CheckTransactionPwActivity.class, null);
        check.mEtOldPw.setText("000000");
        check.mtnNextStep.performClick();
        // A wrong old pay password gives the tip with "4" as its argument, and no screen starts.
        assertTrue(idleUntil(() -> check.getString(R.string.check_pay_pw_tip, "4").equals(dialogText())));
        assertNull(shadowOf(check).getNextStartedActivity());

        SetTransactionPwActivity set = open(SetTransactionPwActivity.class,
                new Intent().putExtra("from", "modifyPayPassword"));
        typeNewPassword(set, "111111", "222222");
        // Different new passwords are refused at once with a dialog, and the stored hash is still
        // the one for 123456.
        assertEquals(set.getString(R.string.kata_sandi_transaksi_tidak_sama), dialogText());
        assertEquals(Md5Util.md5("123456"), account.payPassword);

        CheckMobileCodeActivity sms = open(CheckMobileCodeActivity.class, null);
        sms.mBtnSendCode.performClick();
        assertTrue(idleUntil(() -> server.smsCode(MOBILE) != null));
        // Uses 11111 or 00000, whichever is not the real code, so the code is certainly wrong.
        sms.mCodeview.setText(server.smsCode(MOBILE).equals("00000") ? "11111" : "00000");
        sms.mBtnContinue.performClick();
        assertTrue(idleUntil(() -> "Kode verifikasi salah".equals(toastText())));
        assertNull(shadowOf(sms).getNextStartedActivity());
    }

    @Test
    public void aFaceUnlikeTheKtpPhotoEndsAtTheSupportDialog() throws Exception {
        WaitLiveResultActivity wait = open(WaitLiveResultActivity.class,
                faceCheck(null, photo(false)));
        assertTrue(idleUntil(() -> endCountdown(wait) && "tidak dapat mengubah kata sandi transaksi".equals(dialogText())));
        // The screen's stage field ends at 2 and nothing is started.
        assertEquals(2, wait.stage);
        assertNull(shadowOf(wait).getNextStartedActivity());
    }

    @Test
    public void profileShowsTheRealNameAndKeepsTheAvatar() throws Exception {
        account.custName = "BUDI SANTOSO";
        account.certId = "3171234567890001";
        SessionStore.saveLoanInfo("borrowed", 0, 0);
        PersonalInfoActivity info = open(PersonalInfoActivity.class, null);
        info.mIvHeader.performClick();
        ListView sheet = info.headDialog.findViewById(R.id.lv);
        // Choosing the sheet's first row closes the dialog and sets the avatar.
        sheet.performItemClick(null, 0, 0);
        assertFalse(info.headDialog.isShowing());
        int avatar = shadowOf(info.mIvHeader.getDrawable()).getCreatedFromResId();
        // A freshly opened profile screen shows the same drawable resource, so the choice lasts
        // beyond the screen.
        assertEquals(avatar, shadowOf(open(PersonalInfoActivity.class, null).mIvHeader.getDrawable()).getCreatedFromResId());

        info.mOivRealName.performClick();
        RealNameActivity realName = open(RealNameActivity.class, nextStarted(info));
        // The name arrives from the server after the screen opens, which is why it is waited for;
        // the KTP number and phone are then already shown.
        assertTrue(idleUntil(() -> "BUDI SANTOSO".equals(realName.mOivName.rightTextView.getText().toString())));
        assertEquals("3171234567890001", realName.mOivKTP.rightTextView.getText().toString());
        assertEquals(MOBILE, realName.mOivPhoneNumber.rightTextView.getText().toString());
    }

    @Test
    public void changeThePhoneNumberThenLogInWithTheNewOne() throws Exception {
        RealNameActivity realName = open(RealNameActivity.class, null);
        realName.mOivPhoneNumber.performClick();
        // Confirms the dialog that the phone row opens before it starts the replace screen.
        confirmDialog();
        ReplaceMobileActivity replace = open(ReplaceMobileActivity.class, nextStarted(realName));
        // typed with its leading 0, as Indonesians type it; the account moves to the number without it
        replace.mEtPhone.setText("0" + NEW_MOBILE);
        // The field holds twelve characters, the 0 plus eleven digits, and the button accepts that
        // length.
        assertTrue(replace.mBtnContinue.isEnabled());
        replace.mBtnSendCode.performClick();
        assertTrue(idleUntil(() -> server.smsCode(NEW_MOBILE) != null && !replace.mBtnSendCode.isEnabled()));
        replace.mCodeview.setText(server.smsCode(NEW_MOBILE));
        replace.mBtnContinue.performClick();
        // Success starts RealNameActivity again, shows a toast and finishes the replace screen.
        RealNameActivity shown = open(RealNameActivity.class, nextStarted(replace));
        assertEquals("Berhasil", toastText());
        assertTrue(replace.isFinishing());
        assertEquals(NEW_MOBILE, SessionStore.getPhone());
        // The backend now keys the very same account object by the new number.
        assertSame(account, server.accounts.get(NEW_MOBILE));
        assertTrue(idleUntil(() -> NEW_MOBILE.equals(shown.mOivPhoneNumber.rightTextView.getText().toString())));

        LoginActivity login = open(LoginActivity.class, null);
        // The old number is rejected, and the same password then logs in with the new number.
        login.mEtPhone.setText(MOBILE);
        login.mEtPwd.setText("rahasia1");
        login.mBtnLogin.performClick();
        assertTrue(idleUntil(() -> "Nomor ponsel belum terdaftar".equals(toastText())));
        login.mEtPhone.setText(NEW_MOBILE);
        login.mBtnLogin.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeAndANumberAnotherAccountHoldsAreRefused() throws Exception {
        // The new number already belongs to another account, so the change must fail even with the
        // right code.
        server.signUp(NEW_MOBILE, Md5Util.md5("rahasia2"));
        ReplaceMobileActivity replace = open(ReplaceMobileActivity.class, null);
        replace.mEtPhone.setText(NEW_MOBILE);
        replace.mBtnSendCode.performClick();
        assertTrue(idleUntil(() -> server.smsCode(NEW_MOBILE) != null));
        // Uses 11111 or 00000, whichever is not the real code.
        replace.mCodeview.setText(server.smsCode(NEW_MOBILE).equals("00000") ? "11111" : "00000");
        replace.mBtnContinue.performClick();
        assertTrue(idleUntil(() -> "Kode verifikasi salah".equals(toastText())));
        replace.mCodeview.setText(server.smsCode(NEW_MOBILE));
        replace.mBtnContinue.performClick();
        // The right code reaches the server, which refuses the taken number; the screen stays
        // open, and both the session phone and the account key are unchanged.
        assertTrue(idleUntil(() -> "Nomor ponsel sudah terdaftar".equals(toastText())));
        assertFalse(replace.isFinishing());
        assertEquals(MOBILE, SessionStore.getPhone());
        assertSame(account, server.accounts.get(MOBILE));
    }

    /** Takes the face photo on the identity-check screen; returns the intent of the screen that waits for the result. */
    private Intent faceCheck(Intent identityCheck, Bitmap face) throws Exception {
        // A camera app is installed before the identity screen opens, so its capture request can
        // be started.
        installCameraApp();
        ModifyTransactionPwActivity identity = open(ModifyTransactionPwActivity.class, identityCheck);
        identity.mBtnNext.performClick();
        // The capture starts after the click, so the test polls until a start-for-result is
        // recorded.
        assertTrue(idleUntil(() -> shadowOf(identity).peekNextStartedActivityForResult() != null));
        Intent capture = shadowOf(identity).getNextStartedActivityForResult().intent;
        // The same capture is also taken off the plain started-activity queue, so nextStarted
        // below returns the screen started after the result.
        shadowOf(identity).getNextStartedActivity();
        // Sends back RESULT_OK with the face bitmap under the "data" extra, the extra a camera
        // thumbnail result uses.
        shadowOf(identity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", face));
        Intent wait = nextStarted(identity);
        assertEquals(WaitLiveResultActivity.class.getName(), wait.getComponent().getClassName());
        return wait;
    }

    /** Cuts the screen's two-minute countdown short: its next tick is its end. */
    private static boolean endCountdown(WaitLiveResultActivity wait) {
        // Only ever lowers time and never raises it; it returns true so it can head an && inside a
        // poll.
        if (wait.time > 1) wait.time = 1;
        return true;
    }

    /**
     * Types both fields and clicks; whatever the values, the button must stay off while only the
     * first field is filled.
     */
    private static void typeNewPassword(SetTransactionPwActivity set, String password, String again) {
        set.mEtPwd.setText(password);
        assertFalse(set.mBtnR.isEnabled());
        set.mEtPwd2.setText(again);
        set.mBtnR.performClick();
    }





    /**
     * Compresses at quality 90 into the bytes stored as the account's KTP photo.
     */
    private static byte[] jpeg(Bitmap photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }
}
