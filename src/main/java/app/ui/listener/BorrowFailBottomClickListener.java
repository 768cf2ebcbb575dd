/*
 * Handles the contact dialog shown after a failed borrow. positive copies a fixed support address
 * to the clipboard and shows a success toast, then reuses negtive to open MainActivity and finish
 * this screen.
 */
package app.ui.listener;

import android.content.ClipboardManager;
import android.content.Context;

import com.fenratix.www.dialog.ShowDialog;
import com.fenratix.www.ui.activity.BorrowFailActivity;
import com.fenratix.www.ui.main.MainActivity;
import com.idyo.yo1008.R;

import app.util.AppUtil;
import app.util.ToastUtil;

/** Handler for the contact dialog on BorrowFailActivity; both buttons go home. */
public class BorrowFailBottomClickListener implements ShowDialog.OnBottomClickListener {

    private final BorrowFailActivity owner;

    public BorrowFailBottomClickListener(BorrowFailActivity owner) {
        this.owner = owner;
    }

    /** "Salin": copies the support address, then goes home. */
    @Override public void positive() {
        ClipboardManager cm = (ClipboardManager) owner.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText("support@mail.example");
        ToastUtil.showMessage(owner, AppUtil.getString(R.string.copy_email_success));
        // Calling negtive keeps navigation in one place, so both buttons leave the screen the same
        // way.
        negtive();
    }

    @Override public void negtive() {
        owner.jumpToActivity(MainActivity.class);
        // Calling finish after jumpToActivity removes BorrowFailActivity from the back stack, so
        // Back does not return to it.
        owner.finish();
    }
}
