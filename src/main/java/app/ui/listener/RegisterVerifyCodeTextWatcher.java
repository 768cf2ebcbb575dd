/*
 * Hides the soft keyboard once RegisterActivity reports the invitation code complete, checking
 * after every edit of the watched field.
 */
package app.ui.listener;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;

import com.fenratix.www.ui.activity.RegisterActivity;

public class RegisterVerifyCodeTextWatcher implements TextWatcher {

    private final RegisterActivity owner;

    public RegisterVerifyCodeTextWatcher(RegisterActivity owner) {
        this.owner = owner;
    }

    /**
     * Further edits while the code stays complete call hide again, which changes nothing when the
     * keyboard is already closed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once the six character invitation code is complete the keyboard is hidden.
        if (RegisterActivity.checkInviteCodeComplete(owner)) {
            // The window token of mInvitationCode names the window whose keyboard is closed; flag
            // 0 hides it even if it was opened explicitly.
            InputMethodManager imm = (InputMethodManager) owner.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(owner.mInvitationCode.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
