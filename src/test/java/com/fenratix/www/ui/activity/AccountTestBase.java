/*
 * Base for the account-screen tests. Before each test it grants location, phone-state and storage
 * permissions on the test application, and it offers a shortcut for formatting app strings.
 */
package com.fenratix.www.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import testing.ServerTestBase;

/** What the account screens' tests share: the permissions they ask for, the app's strings. */
public abstract class AccountTestBase extends ServerTestBase {

    @Before
    public void grantPermissions() {
        // The login and register screens ask for these before they take the device fingerprint.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Formats the string resource id with args, as Context.getString(int, Object...) does.
     */
    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
