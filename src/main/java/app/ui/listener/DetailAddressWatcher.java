/*
 * Copies the detailed-address field into AuthenticationActivity3.homeAddress after every edit, so
 * the field stays current whenever it is read, with no separate read step.
 */
package app.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.fenratix.www.ui.activity.AuthenticationActivity3;

/**
 * Keeps the activity's homeAddress equal to the trimmed detailed-address text as the user types.
 */
public class DetailAddressWatcher implements TextWatcher {

    private final AuthenticationActivity3 activity;

    public DetailAddressWatcher(AuthenticationActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // trim removes leading and trailing spaces, so "  abc " becomes "abc". A field of only
        // spaces gives an empty string.
        activity.homeAddress = editable.toString().trim();
    }
}
