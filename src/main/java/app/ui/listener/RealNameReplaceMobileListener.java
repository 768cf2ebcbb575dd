/*
 * Bottom buttons of a dialog on RealNameActivity: both close it, and positive then opens
 * ReplaceMobileActivity.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.RealNameActivity;
import com.fenratix.www.ui.activity.ReplaceMobileActivity;

public class RealNameReplaceMobileListener implements ShowDialog.OnBottomClickListener {

    private final RealNameActivity owner;

    public RealNameReplaceMobileListener(RealNameActivity owner) {
        this.owner = owner;
    }

    @Override
    public void positive() {
        owner.closeDialog();
        // No extra is sent; ReplaceMobileActivity is started by class only.
        owner.jumpToActivity(ReplaceMobileActivity.class);
    }

    @Override
    public void negtive() {
        owner.closeDialog();
    }
}
