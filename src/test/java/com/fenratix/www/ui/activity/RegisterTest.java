/*
 * Covers sign-up against the test backend. RegisterActivity sends the SMS code and checks it,
 * together with any invite code, and then starts SetLoginPw1Activity, whose matching passwords
 * create the account and open MainActivity. The checks on the way are exercised in order: an
 * empty, short, long or already registered phone, a code entered before one was sent, a wrong code
 * and an unknown invite code. Each refusal is read from a toast or a dialog, and the test also
 * confirms that no code was stored or no screen started.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.fenratix.www.ui.main.MainActivity;
import com.idyo.yo1008.R;

import app.constants.AppConstants;
import app.session.SessionStore;
import app.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.BackendServer;

/** Issue 9: sign up with the SMS code, set the password, land on the main screen; the checks on the way. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    /**
     * Opens RegisterActivity the way the login flow does, with the int "from" extra set to
     * requestCodeFirst; every test here starts from it.
     */
    private ActivityController<RegisterActivity> register() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("from", AppConstants.requestCodeFirst);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup();
    }

    @Test
    public void signUpWithTheSmsCodeOpensTheMainScreen() throws Exception {
        ActivityController<RegisterActivity> c = register();
        RegisterActivity a = c.get();
        // Typed with its leading 0; the account and its SMS code are then keyed by the nine digits
        // without it.
        a.mEtPhone.setText("0812345678");
        a.mBtnSendCode.performClick();
        // Waits for the sent dialog and for the send button to be turned off after sending.
        assertTrue(idleUntil(() -> string(R.string.kode_verifikasi_berhasil_dikirim).equals(dialogText())
                && !a.mBtnSendCode.isEnabled()));
        // the dialog with its icon shows the message at the layout's 280 dp width
        View message = ShadowDialog.getLatestDialog().findViewById(R.id.widgets_dialog_message);
        // 280 dp converted to pixels with the screen density and rounded, so at a density of 2 the
        // message view would be 560 px wide.
        assertEquals(Math.round(280 * a.getResources().getDisplayMetrics().density), message.getWidth());
        a.mEtVerifyCode.setText(server.smsCode("812345678"));
        a.mbtnContinue.performClick();
        Intent next = nextStarted(a);
        c.destroy();

        SetLoginPw1Activity s = Robolectric.buildActivity(SetLoginPw1Activity.class, next).setup().get();
        s.mEtPwd.setText("rahasia1");
        s.mEtPwd2.setText("rahasia1");
        // Matching passwords finish the sign-up in one click and open MainActivity with no dialog
        // in between.
        s.mBtn.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        BackendServer.Account account = server.accounts.get("812345678");
        assertEquals(Md5Util.md5("rahasia1"), account.password);
        assertEquals(account.token, SessionStore.getToken());
        assertEquals("812345678", SessionStore.getPhone());
    }

    @Test
    public void theCodeIsSentOnlyToAValidNewPhone() throws Exception {
        server.signUp("81111111", Md5Util.md5("rahasia1"));
        RegisterActivity a = register().get();
        // An empty phone is refused with a toast before any request is made.
        a.mBtnSendCode.performClick();
        assertEquals(string(R.string.phone_not_empty), toastText());
        a.mEtPhone.setText("812345");
        // Six digits keep the button off; the fifteen digits below enable it but fail the format
        // check when clicked.
        assertFalse(a.mBtnSendCode.isEnabled());
        a.mEtPhone.setText("812345678901234");
        a.mBtnSendCode.performClick();
        assertEquals(string(R.string.correct_mobile_number), toastText());
        a.mEtPhone.setText("81111111");
        a.mBtnSendCode.performClick();
        // A taken number is refused by the server, no code is stored for it, and the button is on
        // again so another number can be tried.
        assertTrue(idleUntil(() -> "Nomor ponsel sudah terdaftar".equals(toastText())));
        assertNull(server.smsCode("81111111"));
        assertTrue(a.mBtnSendCode.isEnabled());
    }

    @Test
    public void aWrongSmsCodeOrInviteCodeStaysOnTheScreen() throws Exception {
        ActivityController<RegisterActivity> c = register();
        RegisterActivity a = c.get();
        a.mEtPhone.setText("812345678");
        // Continuing before any code was sent is refused at once, without waiting on the server.
        a.mEtVerifyCode.setText("12345");
        a.mbtnContinue.performClick();
        assertEquals(string(R.string.verification_code_is_incorrect), toastText());
        a.mBtnSendCode.performClick();
        assertTrue(idleUntil(() -> server.smsCode("812345678") != null && !a.mBtnSendCode.isEnabled()));
        String code = server.smsCode("812345678");
        // Picks a five-digit code that certainly differs from the real one.
        a.mEtVerifyCode.setText(code.equals("12345") ? "54321" : "12345");
        // The toast count is taken before the click so the wait below sees a new toast and not the
        // earlier one.
        int toasts = ShadowToast.shownToastCount();
        a.mbtnContinue.performClick();
        assertTrue(idleUntil(() -> ShadowToast.shownToastCount() > toasts));
        assertEquals("Kode verifikasi salah", toastText());
        a.mEtVerifyCode.setText(code);
        // The right code with an invite code the server does not know stops at a dialog, and no
        // screen starts.
        a.mInvitationCode.setText("000000");
        a.mbtnContinue.performClick();
        assertTrue(idleUntil(() -> string(R.string.invitecode_error).equals(dialogText())));
        assertNull(shadowOf(a).getNextStartedActivity());
        c.destroy();
    }
}
