package app.ui.handler;

import android.content.Intent;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.LoginActivity;
import com.fenratix.www.ui.base.BaseFragment2;

/** Default handler for login re-login dialog in BaseFragment2. */
public class BaseFragment2LoginListener implements ShowDialog.OnBottomClickListener {

    private final BaseFragment2 owner;

    public BaseFragment2LoginListener(BaseFragment2 owner) {
        this.owner = owner;
    }

    /**
     * Needs an attached fragment, since getActivity() is used to finish the host.
     */
    @Override public void positive() {
        Intent intent = new Intent(owner.getContext(), LoginActivity.class);
        // Unlike BaseFragment, the clear-task flag is always set, with the new-task flag it needs;
        // setFlags replaces any earlier flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.startActivity(intent);
        owner.getActivity().finish();
    }

    @Override public void negtive() {
        // No action
    }
}
