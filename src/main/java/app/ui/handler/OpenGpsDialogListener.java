/*
 * Links a ShowDialog prompt to LocationHelper: pressing positive opens the location settings, and
 * nothing here checks first whether location is already on.
 */
package app.ui.handler;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.base.MBaseActivity;

import app.util.LocationHelper;

/** Dialog handler in MBaseActivity; the positive button opens the location settings. */
public class OpenGpsDialogListener implements ShowDialog.OnBottomClickListener {

    private final MBaseActivity owner;

    public OpenGpsDialogListener(MBaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Opens the system location settings; the negative button does nothing here.
     */
    @Override public void positive() {
        LocationHelper.openLocationSettings();
    }

    @Override public void negtive() {
        // No action
    }
}
