/*
 * Links a ButterKnife-bound photo button on AuthenticationActivity to its onclick. The debouncing
 * base class calls doClick, and this class only forwards, so nothing here decides what taking a
 * photo does.
 */
package app.ui.listener;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.fenratix.www.ui.activity.AuthenticationActivity;
import com.fenratix.www.ui.activity.AuthenticationActivity_ViewBinding;

/**
 * Debounced click handler. The clicked view is passed unchanged to the activity's onclick for
 * dispatch.
 */
public class AuthenticationTakePhotoClickListener extends DebouncingOnClickListener {

    private final AuthenticationActivity_ViewBinding binding;
    private final AuthenticationActivity activity;

    public AuthenticationTakePhotoClickListener(AuthenticationActivity_ViewBinding binding,
                                             AuthenticationActivity target) {
        this.binding = binding;
        this.activity = target;
    }

    @Override
    public void doClick(View v) {
        activity.onclick(v);
    }

}
