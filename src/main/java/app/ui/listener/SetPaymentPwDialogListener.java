/*
 * The negative button navigates to MainActivity, while the positive button only dismisses mDialog.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.SetPaymentPwActivity;
import com.fenratix.www.ui.main.MainActivity;

public class SetPaymentPwDialogListener implements ShowDialog.OnBottomClickListener {

    private final SetPaymentPwActivity owner;

    public SetPaymentPwDialogListener(SetPaymentPwActivity owner) {
        this.owner = owner;
    }

    @Override
    public void negtive() {
        // This only starts MainActivity. It neither finishes this activity nor dismisses the
        // dialog here.
        owner.jumpToActivity(MainActivity.class);
    }

    @Override
    public void positive() {
        owner.mDialog.dismissDialog();
    }
}
