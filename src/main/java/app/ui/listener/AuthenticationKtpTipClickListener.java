/*
 * Forwards taps on a tip view of AuthenticationActivity to the activity's onclick, the same method
 * the other debounced listeners of that activity call, so all these clicks end up in one place
 * there.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.AuthenticationActivity_ViewBinding;

/**
 * Routes debounced clicks to the activity's onclick, so rapid repeated taps reach it only once per
 * debounce window.
 */
public class AuthenticationKtpTipClickListener extends DebouncingOnClickListener {

    private final AuthenticationActivity_ViewBinding binding;
    private final AuthenticationActivity activity;

    public AuthenticationKtpTipClickListener(AuthenticationActivity_ViewBinding binding, AuthenticationActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onclick(v);
    }

}
