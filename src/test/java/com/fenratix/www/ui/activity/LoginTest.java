/*
 * Exercises login and the loss of a session against the test backend. LoginActivity must accept a
 * password after a wrong try, enable its button only for complete input, and save the token and
 * phone in SessionStore. Screens that call the server with an unknown token, or after a login on
 * another device, must send the user to LoginActivity with a cleared task and finish themselves.
 * Logging out from SettingActivity empties the token but keeps the phone for the login form.
 */
package com.fenratix.www.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenratix.www.ui.main.MainActivity;
import com.idyo.yo1008.R;

import app.session.SessionStore;
import app.util.Md5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 10: log in, the wrong-password answer, the forced re-login (1011, 1080) and logging out. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void loginOpensTheMainScreenWithTheSession() throws Exception {
        server.signUp("81234567", Md5Util.md5("rahasia1"));
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.mEtPhone.setText("081234567");
        // One character short of the registered password, so the first attempt fails.
        a.mEtPwd.setText("rahasia");
        a.mBtnLogin.performClick();
        assertTrue(idleUntil(() -> string(R.string.password_error_tips).equals(dialogText())));
        confirmDialog();
        // Once the dialog is confirmed, no other dialog takes its place.
        assertNull(dialogText());
        // A single wrong password leaves passwordTries at 4 on the backend account.
        assertEquals(4, server.accounts.get("81234567").passwordTries);

        a.mEtPwd.setText("rahasia1");
        a.mBtnLogin.performClick();
        // The right password opens MainActivity directly with no dialog, so the started intent is
        // read at once.
        assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(server.accounts.get("81234567").token, SessionStore.getToken());
        assertEquals("81234567", SessionStore.getPhone());
    }

    @Test
    public void loginNeedsAFullPhoneAndPassword() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.mEtPwd.setText("rahasia1");
        // Six phone digits keep the button off and seven turn it on; a five-letter password turns
        // it off again, so each field has its own minimum length.
        a.mEtPhone.setText("812345");
        assertFalse(a.mBtnLogin.isEnabled());
        a.mEtPhone.setText("8123456");
        assertTrue(a.mBtnLogin.isEnabled());
        a.mEtPwd.setText("rahas");
        assertFalse(a.mBtnLogin.isEnabled());
    }

    @Test
    public void anUnknownTokenAsksToLogInAgain() throws Exception {
        // The backend never issued this token, so every authenticated request with it fails.
        SessionStore.saveLoginInfo("1", "81234567", "expired-token", "");
        CheckLoginPwActivity a = Robolectric.buildActivity(CheckLoginPwActivity.class).setup().get();
        a.mEtOldPw.setText("rahasia1");
        a.mtnNextStep.performClick();
        assertTrue(idleUntil(() -> string(R.string.login_out_error).equals(dialogText())));
        confirmDialog();
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Both flags are required: a new task with the old one cleared, so the login screen
        // replaces the whole back stack instead of sitting on top of it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(a.isFinishing());

        // A screen that requests data as soon as it opens shows the same dialog without any click.
        TransactionRecordActivity records = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        assertTrue(idleUntil(() -> string(R.string.login_out_error).equals(dialogText())));
        confirmDialog();
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, nextStarted(records).getFlags());
    }

    @Test
    public void aLoginElsewhereSendsEveryScreenToLogin() throws Exception {
        logIn("81234567", "");
        // Ends the session on the server side; unlike the unknown-token case, no dialog is
        // confirmed before the login screen starts.
        server.logInElsewhere("81234567");
        CheckLoginPwActivity a = Robolectric.buildActivity(CheckLoginPwActivity.class).setup().get();
        a.mEtOldPw.setText("rahasia1");
        a.mtnNextStep.performClick();
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void logoutReturnsToLoginWhichEndsTheSession() throws Exception {
        logIn("81234567", "");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.mBtnLogout.performClick();
        // Confirms the dialog that the logout button opens.
        confirmDialog();
        Intent login = nextStarted(a);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(a.isFinishing());

        LoginActivity l = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The login screen built from the logout intent finds an empty token but still fills in
        // the last phone number.
        assertEquals("", SessionStore.getToken());
        assertEquals("81234567", l.mEtPhone.getText().toString());
    }
}
