package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.fenratix.www.response.LoginResponse;
import com.fenratix.www.response.RegisterResponse;

import app.security.Md5Util;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.ServerTestBase;

/** Requests go out through the app's ApiClient (encrypted, signed bodies) and the stand-in server answers from its state. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest extends ServerTestBase {

    private static Map<String, String> params(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        ApiClient api = ApiClient.getInstance();
        String mobile = "81234567890", pw = Md5Util.md5("rahasia1", "UTF-8");
        assertEquals(1022, api.checkRegister(params("mobile", mobile)).toBlocking().single().getCode());
        assertEquals(1010, api.getVerificationCode(params("mobile", mobile, "countryCode", "62")).toBlocking().single().getCode());
        assertEquals(1001, api.checkVerificationCode(params("mobile", mobile, "code", "x")).toBlocking().single().getCode());
        String code = server.smsCode(mobile);
        assertEquals(1010, api.checkVerificationCode(params("mobile", mobile, "code", code)).toBlocking().single().getCode());

        RegisterResponse reg = api.register(params("mobile", mobile, "type", "10", "password", pw, "invitationCode", "")).toBlocking().single();
        assertEquals(reg.getMsg(), 1010, reg.getCode());
        assertNotNull(reg.getData().getToken());
        assertEquals(1023, api.checkRegister(params("mobile", mobile)).toBlocking().single().getCode());

        LoginResponse login = api.checkLogin(params("mobile", mobile, "password", pw)).toBlocking().single();
        assertEquals(1010, login.getCode());
        assertEquals(reg.getData().getUserId(), login.getData().getUserId());
        assertFalse(reg.getData().getToken().equals(login.getData().getToken()));
        assertEquals(1020, api.checkLogin(params("mobile", mobile, "password", Md5Util.md5("salah", "UTF-8"))).toBlocking().single().getCode());
    }

    @Test
    public void registeringNeedsACheckedCodeAndTokenCallsAKnownToken() {
        ApiClient api = ApiClient.getInstance();
        assertEquals(1001, api.register(params("mobile", "8555", "type", "10", "password", "x")).toBlocking().single().getCode());
        assertEquals(1011, api.queryUserDetail("no-such-token").toBlocking().single().getCode());
        server.signUp("8111", "x");
        String invite = server.accounts.get("8111").inviteCode;
        assertTrue(api.existInviteCode(params("inviteCode", invite)).toBlocking().single().isData());
        assertFalse(api.existInviteCode(params("inviteCode", "x" + invite)).toBlocking().single().isData());
    }
}
