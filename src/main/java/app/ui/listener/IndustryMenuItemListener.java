/*
 * Returns the tapped industry to the calling screen. The entry at the clicked position in mData
 * goes into an "industry" extra, the result is set as OK, and the activity finishes.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.IndustryActivity;

public class IndustryMenuItemListener implements AdapterView.OnItemClickListener {

    private final IndustryActivity activity;

    public IndustryMenuItemListener(IndustryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("industry", activity.mData.get(position));
        // setResult has to come before finish, or the caller would not receive this result.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

}
