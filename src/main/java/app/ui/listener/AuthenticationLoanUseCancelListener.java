/*
 * Backs the cancel control of the loan-use choice dialog on AuthenticationActivity3. The Dialog
 * reference is fixed at construction, so each dialog instance needs its own listener, and nothing
 * on the activity is written.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

public class AuthenticationLoanUseCancelListener implements View.OnClickListener {

    private final AuthenticationActivity3 activity;
    private final Dialog dialog;

    public AuthenticationLoanUseCancelListener(AuthenticationActivity3 activity,
                                             Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes the bound dialog without other changes. A null or hidden dialog is left
        // alone.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
