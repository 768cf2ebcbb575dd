/*
 * Handles the confirm button of the explain dialog: it closes the owner's explainDialog, then asks
 * Permissions to request the names it was built with. The context, names and position are fixed at
 * construction, so one listener always repeats the same request.
 */
package app.ui.handler;

import android.content.Context;
import android.view.View;

import com.fenratix.www.ui.base.MBaseActivity;

import app.util.Permissions;

/** Click listener for the explain dialog: dismiss and request permissions. */
public class ExplainDialogConfirmListener implements View.OnClickListener {

    private final MBaseActivity owner;
    private final Context context;
    private final String[] items;
    private final int position;

    public ExplainDialogConfirmListener(MBaseActivity owner, Context context, String[] items, int position) {
        this.owner = owner;
        this.context = context;
        this.items = items;
        this.position = position;
    }

    /**
     * Dismissing first keeps the explain dialog from staying over the permission request; items
     * and position pass through unchanged.
     */
    @Override public void onClick(View v) {
        if (owner.explainDialog != null && owner.explainDialog.isShowing()) {
            owner.explainDialog.dismiss();
        }
        Permissions.requestPermissions(context, items, position);
    }
}
