/*
 * Drives the login-password screens end to end against the test backend. The forgotten-password
 * path goes from phone entry and the SMS code on ModifyLoginPwActivity to SetLoginPw2Activity. The
 * change path checks the current password on CheckLoginPwActivity and then reaches the same
 * set-password screen. Each screen is built by hand from the intent the previous one started, so
 * the tests pass intents along rather than letting the system launch anything. Both paths end by
 * comparing the backend's stored password with the MD5 of the new one, since the account keeps it
 * hashed.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/** Issue 11: reset a forgotten login password with the SMS code; change it after checking the current one. */
@RunWith(RobolectricTestRunner.class)
public class LoginPasswordTest extends AccountTestBase {

    /**
     * Builds the intent a screen gets when reached from elsewhere; here the "from" extra is a
     * string, while RegisterActivity is given an int code.
     */
    private static Intent from(Class<?> screen, String from) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("from", from);
    }

    /** Types the new password twice on SetLoginPw2Activity, confirms the success dialog; returns the next screen. */
    private static Intent setNewPassword(Intent intent, String password) throws Exception {
        SetLoginPw2Activity s = Robolectric.buildActivity(SetLoginPw2Activity.class, intent).setup().get();
        s.mEtPwd.setText(password);
        s.mEtPwd2.setText(password);
        s.mBtnRegister.performClick();
        // The answer comes back after the click, so the success dialog is polled for rather than
        // expected at once.
        assertTrue(idleUntil(() -> "Kata sandi telah berhasil diubah. Harap masuk kembali.".equals(dialogText())));
        confirmDialog();
        // Confirming the dialog starts the following screen; its intent is returned so callers can
        // check that it is LoginActivity.
        return nextStarted(s);
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCode() throws Exception {
        // The account is registered under the number without its leading 0, while the phone field
        // below is typed with it, and the reset still finds the account.
        server.signUp("81234567", Md5Util.md5("lama1234"));
        ActivityController<ModifyLoginPwActivity> c = Robolectric.buildActivity(ModifyLoginPwActivity.class,
                from(ModifyLoginPwActivity.class, "loginOut")).setup();
        ModifyLoginPwActivity a = c.get();
        a.mEtPhone.setText("081234567");
        a.mSendCode.performClick();
        assertTrue(idleUntil(() -> string(R.string.kode_verifikasi_berhasil_dikirim).equals(dialogText())));
        // Reads the code the backend generated for the number, so the test never depends on its
        // value.
        a.mCodeview.setText(server.smsCode("81234567"));
        a.mBtnContinue.performClick();
        Intent next = nextStarted(a);
        // The phone screen is destroyed only after its intent has been taken, before the
        // set-password screen is built from that intent.
        c.destroy();

        Intent login = setNewPassword(next, "baru1234");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Md5Util.md5("baru1234"), server.accounts.get("81234567").password);
    }

    @Test
    public void theChangeChecksTheCurrentPasswordFirst() throws Exception {
        // signUp returns the session token, which is saved with the user id so the check request
        // goes out as a logged-in user.
        String token = server.signUp("81234567", Md5Util.md5("lama1234"));
        SessionStore.saveLoginInfo(server.accounts.get("81234567").userId, "81234567", token, "");
        CheckLoginPwActivity a = Robolectric.buildActivity(CheckLoginPwActivity.class).setup().get();
        a.mEtOldPw.setText("salah123");
        a.mtnNextStep.performClick();
        // A wrong current password gives a tip whose argument "4" matches the tries LoginTest
        // finds left after one failure.
        assertTrue(idleUntil(() -> string(R.string.check_login_pw_tip, "4").equals(dialogText())));
        a.mEtOldPw.setText("lama1234");
        // The correct password starts the set-password screen with no dialog, so its intent is
        // read straight away.
        a.mtnNextStep.performClick();

        Intent login = setNewPassword(nextStarted(a), "baru1234");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Md5Util.md5("baru1234"), server.accounts.get("81234567").password);
    }

    @Test
    public void anUnregisteredPhoneIsOfferedTheSignUp() throws Exception {
        ModifyLoginPwActivity a = Robolectric.buildActivity(ModifyLoginPwActivity.class,
                from(ModifyLoginPwActivity.class, "loginOut")).setup().get();
        // No account was signed up in this test, so the server answers not registered and the
        // dialog offers the sign-up.
        a.mEtPhone.setText("81234567");
        a.mSendCode.performClick();
        assertTrue(idleUntil(() -> "Nomor telepon tidak terdaftar, masuk untuk mendaftar sekarang.".equals(dialogText())));
        confirmDialog();
        Intent register = nextStarted(a);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // RegisterActivity gets AppConstants.requestCodeFirst as an int extra, the same value
        // RegisterTest uses to open it directly.
        assertEquals(AppConstants.requestCodeFirst, register.getIntExtra("from", 0));
    }
}
