package com.fenratix.www.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.widget.TextView;

import com.idyo.yo1008.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testing.ServerTestBase;

/** What the account screens' tests share: the permissions they ask for, the open dialog, the app's strings. */
public abstract class AccountTestBase extends ServerTestBase {

    @Before
    public void grantPermissions() {
        // The login and register screens ask for these before they take the device fingerprint.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }


    static String openDialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView message = d == null || !d.isShowing() ? null : (TextView) d.findViewById(R.id.widgets_dialog_message);
        return message == null ? null : message.getText().toString();
    }

    /** Clicks the right-hand (confirm) button of the open ShowDialog. */
    static void confirmDialog() {
        ShadowDialog.getLatestDialog().findViewById(R.id.widgets_dialog_right).performClick();
    }

    static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }
}
