/*
 * Applies keypad messages to the dialog's password. Digit keys append the digit shown at that grid
 * position, and the delete key removes the last character. After each key, the dialog's password
 * string and its input field's text are set equal, because appending reads the field while
 * deleting uses the string's length.
 */
package app.pay.keyboard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Map;

public class KeyHandler extends Handler {

    public final PayPasswordDialog dialog;

    public KeyHandler(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dispatchMessage(Message msg) {
        if (msg.what == 0) {
            // The boxed Integer comes from KeyClickListener, and positions run 0 to 11.
            int id = (Integer) msg.obj;
            // position 9 is a blank key, position 11 deletes the last digit
            if (id < 11 && id != 9) {
                // The digit is looked up through the shuffled items list, so a position yields
                // whatever digit was placed there. For example, position 10 holds the tenth
                // shuffled digit, not 10.
                PayPasswordDialog.setPassword(dialog,
                        new StringBuilder(PayPasswordDialog.getEtPwd(dialog).getText()
                                .toString())
                                .append((String) ((Map) PayPasswordDialog.getItems(dialog).get(id))
                                        .get("num"))
                                .toString());
                PayPasswordDialog.getEtPwd(dialog).setText(PayPasswordDialog.getPassword(dialog));
            } else if (id == 11) {
                if (!TextUtils
                        .isEmpty(PayPasswordDialog.getPassword(dialog)) && !PayPasswordDialog.getPassword(dialog)
                        .equals("")) {
                    // delete edits the field's Editable in place and returns it, so the string
                    // taken here already lacks the last character. With password "123" it removes
                    // range 2 to 3, leaving "12".
                    PayPasswordDialog.setPassword(dialog,
                            PayPasswordDialog.getEtPwd(dialog).getText()
                                    .delete(PayPasswordDialog.getPassword(dialog).length() - 1,
                                            PayPasswordDialog.getPassword(dialog).length()).toString());
                    PayPasswordDialog.getEtPwd(dialog).setText(PayPasswordDialog.getPassword(dialog));
                }
            }
        }

    }


}
