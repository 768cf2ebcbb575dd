/*
 * Sends the user to the login screen from a fragment's re-login dialog and finishes the hosting
 * activity; cancel does nothing.
 */
package app.ui.handler;

import android.app.Activity;
import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.base.BaseFragment;

/** Default handler for login re-login dialog in BaseFragment. */
public class BaseFragmentLoginListener implements ShowDialog.OnBottomClickListener {

    private final BaseFragment owner;

    public BaseFragmentLoginListener(BaseFragment owner) {
        this.owner = owner;
    }

    @Override public void positive() {
        Intent intent = new Intent(owner.getContext(), LoginActivity.class);
        // instanceof is false when getActivity() returns null, so the clear-task flag is set only
        // then or for a host that is not an Activity.
        if (!(owner.getActivity() instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        owner.startActivity(intent);
        owner.getActivity().finish();
    }

    @Override public void negtive() {
        // No action
    }
}
