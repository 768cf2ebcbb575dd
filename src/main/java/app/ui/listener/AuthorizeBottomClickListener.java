/*
 * Closes AuthorizeActivity's ShowDialog through dismissDialog when its button is pressed.
 * activity.dialog is read at click time, so whichever dialog is current then is the one that
 * closes.
 */
package app.ui.listener;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.AuthorizeActivity;

/**
 * The failure and unauthorized dialogs have the one "KONFIRMASI" button, which only closes them.
 */
public class AuthorizeBottomClickListener implements ShowDialog.OnBottomClickListener {

    private final AuthorizeActivity activity;

    public AuthorizeBottomClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void positive() {
        activity.dialog.dismissDialog();
    }

    @Override
    public void negtive() {
    }

}
