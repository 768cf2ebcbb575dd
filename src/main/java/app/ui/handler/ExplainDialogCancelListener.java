/*
 * Dismisses the owner's explain dialog on click. It reads explainDialog from the activity each
 * time, so the current dialog is the one closed and no permission work is started.
 */
package app.ui.handler;

import android.view.View;

import com.fenratix.www.ui.base.MBaseActivity;

/** Click listener for the explain dialog dismiss button. */
public class ExplainDialogCancelListener implements View.OnClickListener {

    private final MBaseActivity owner;

    public ExplainDialogCancelListener(MBaseActivity owner) {
        this.owner = owner;
    }

    /**
     * Only closes the explain dialog; unlike ExplainDialogConfirmListener, no permissions are
     * requested.
     */
    @Override public void onClick(View v) {
        if (owner.explainDialog != null && owner.explainDialog.isShowing()) {
            owner.explainDialog.dismiss();
        }
    }
}
