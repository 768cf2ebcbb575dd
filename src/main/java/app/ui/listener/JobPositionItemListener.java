/*
 * Fills the position field on the job information activity from a pick list. The entry at the
 * tapped position is written into the field, then the dialog that showed the list is closed if it
 * is still open.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.JobInformationActivity;

import java.util.List;

public class JobPositionItemListener implements AdapterView.OnItemClickListener {

    private final JobInformationActivity activity;
    /**
     * Raw list read by position. Its order must match the rows shown, and every element must be a
     * CharSequence.
     */
    private final List items;
    private final Dialog dialog;

    public JobPositionItemListener(JobInformationActivity activity,
                                   List items,
                                   Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // get throws for a position outside the list, and a non-CharSequence element fails the
        // cast.
        activity.mEtPosition.setText((CharSequence) items.get(position));
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

}
