/*
 * Handles a tap on the avatar sheet by choosing an avatar at random, saving its index in
 * SessionStore, showing it in the header and then closing the sheet.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import com.fenratix.www.ui.activity.PersonalInfoActivity;

import app.session.SessionStore;

import java.util.Random;

/** The "pick at random" row of the avatar sheet: stores a random index into avatars and shows it. */
public class PersonalInfoAvatarItemListener implements AdapterView.OnItemClickListener {

    private final PersonalInfoActivity activity;
    private final int[] avatars;

    public PersonalInfoAvatarItemListener(PersonalInfoActivity activity, int[] avatars) {
        this.activity = activity;
        this.avatars = avatars;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // nextInt gives 0 to length-1, e.g. 0 to 4 for five avatars; position and id are not used,
        // and an empty array makes nextInt throw.
        int index = new Random().nextInt(avatars.length);
        // The index, not the drawable id, is stored, so reading it back needs the same avatars
        // array in the same order.
        SessionStore.setUserAvatar(index);
        activity.mIvHeader.setImageResource(avatars[index]);
        if (null != activity.headDialog && activity.headDialog.isShowing()) {
            activity.headDialog.dismiss();
        }
    }

}
