/*
 * Expands or collapses three item groups on the authorize screen. Each group has two clickable
 * views, and both call the same toggle method on the activity, so either one flips that group.
 */
package app.ui.listener;

import android.view.View;

import com.idyo.yo1008.R;
import com.fenratix.www.ui.activity.AuthorizeActivity;

public class AuthorizeCategoryClickListener implements View.OnClickListener {

    private final AuthorizeActivity activity;

    public AuthorizeCategoryClickListener(AuthorizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.social_item:
            case R.id.social_open:
                activity.toggleSocialItems();
                break;
            case R.id.bank_item:
            case R.id.bank_open:
                activity.toggleBankItems();
                break;

            case R.id.e_commerce_open:
            case R.id.e_commerce_open_item:
                activity.toggleECommerceItems();
                break;
            // Clicks from any other view id are ignored and change no group.
            default:
                break;
        }
    }

}
