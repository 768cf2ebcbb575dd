/*
 * Handles the buttons of a confirmation dialog on MainTab3. The positive button opens
 * AuthenticationActivity through MainActivity, and the negative button closes the tab's
 * confirmDialog.
 */
package app.ui.main.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.main.MainActivity;
import com.fenratix.www.ui.main.MainTab3;

import app.constants.AppConstants;

public class Tab3DialogListener implements ShowDialog.OnBottomClickListener {

    public final MainTab3 tab3;

    public Tab3DialogListener(MainTab3 tab3) {
        this.tab3 = tab3;
    }

    /**
     * Casts the tab's host activity to MainActivity, so the tab must be attached to that activity
     * when the button is clicked.
     */
    @Override
    public void positive() {
        ((MainActivity) tab3.getActivity()).jumpToAuthActivity(AuthenticationActivity.class, AppConstants.preCenType);
    }

    @Override
    public void negtive() {
        tab3.confirmDialog.dismissDialog();
    }
}
