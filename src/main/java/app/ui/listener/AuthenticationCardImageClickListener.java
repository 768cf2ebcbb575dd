/*
 * Connects a bound view on AuthenticationActivity to the activity's single onclick handler through
 * ButterKnife's debouncing base class. The clicked view is passed on as received, so onclick gets
 * the same view a plain listener would give it.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.AuthenticationActivity_ViewBinding;

/**
 * ButterKnife debounce wrapper: repeated taps within one window are dropped, and the click goes to
 * the activity's onclick.
 */
public class AuthenticationCardImageClickListener extends DebouncingOnClickListener {

    private final AuthenticationActivity_ViewBinding binding;
    private final AuthenticationActivity activity;

    public AuthenticationCardImageClickListener(AuthenticationActivity_ViewBinding binding,
                                             AuthenticationActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onclick(v);
    }

}
