/*
 * Exercises the static session store. A login's values read back, and clear() empties the token
 * and the step but keeps the phone. The authorised-account list saves and reads back as a typed
 * list.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The session a login stores, the authorised accounts it collects, and what logging out clears. */
@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Test
    public void loginIsStoredAndClearedOnLogout() {
        SessionStore.saveLoginInfo("42", "081234567890", "tok-1", "Budi");
        SessionStore.setAuthenticationStep(3);

        assertEquals("tok-1", SessionStore.getToken());
        assertEquals("42", SessionStore.getId());
        // Saved as 081234567890, the phone reads back without its leading zero.
        assertEquals("81234567890", SessionStore.getPhone());
        assertEquals("Budi", SessionStore.getCustName());
        assertEquals(3, SessionStore.getAuthenticationStep());

        SessionStore.clear();

        assertEquals("", SessionStore.getToken());
        assertEquals(0, SessionStore.getAuthenticationStep());
        // The phone number stays, so the login screen can offer it again.
        assertEquals("81234567890", SessionStore.getPhone());
    }

    @Test
    public void authorisedAccountsRoundTripAsAList() {
        // With nothing saved, the list reads back empty rather than null.
        assertTrue(SessionStore.getAuthorizeList(String.class).isEmpty());

        // Saving reports success with true, and the entries keep their order when read back.
        assertTrue(SessionStore.saveAuthorizeList(Arrays.asList("OPERATOR", "GOJEK")));
        assertEquals(Arrays.asList("OPERATOR", "GOJEK"), SessionStore.getAuthorizeList(String.class));

        SessionStore.clear();
        assertTrue(SessionStore.getAuthorizeList(String.class).isEmpty());
    }
}
