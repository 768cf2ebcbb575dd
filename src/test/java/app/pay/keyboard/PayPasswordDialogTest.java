/*
 * Checks the pay-password dialog through its keypad grid, as a user would. Six presses on the
 * first six cells must give exactly one completion carrying the digits those cells hold, and the
 * field must show them. A press on cell 11 then removes the last digit with no second completion.
 */
package app.pay.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.idyo.yo1008.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay-password sheet: the six-box field completes at the sixth key and hands the password on once. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordDialogTest {

    @Test
    public void sixthKeyCompletesThePassword() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PayPasswordDialog dialog = new PayPasswordDialog(activity);
        List<String> completed = new ArrayList<>();
        // Each completion appends its password, so the list's size counts completions.
        dialog.setListener(completed::add);

        StringBuilder typed = new StringBuilder();
        for (int cell = 0; cell < 6; cell++) {
            // Checked before each press, so a completion after fewer than six digits fails on the
            // next turn.
            assertTrue("completed before six digits", completed.isEmpty());
            press(dialog, cell);
            // The expected digit is read from the dialog's own item map, so the check follows
            // whatever digits the cells hold.
            typed.append(((Map<?, ?>) PayPasswordDialog.getItems(dialog).get(cell)).get("num"));
        }
        assertEquals(Collections.singletonList(typed.toString()), completed);
        assertEquals(typed.toString(), dialog.etPwd.getText().toString());

        // delete takes the last digit off again, and five digits complete nothing
        press(dialog, 11);
        assertEquals(typed.substring(0, 5), dialog.etPwd.getText().toString());
        assertEquals(1, completed.size());
    }

    /** Clicks the keypad cell at this grid position, as a finger on the sheet would. */
    private static void press(PayPasswordDialog dialog, int position) {
        // Builds a fresh cell view from the adapter at that position and clicks its number view.
        View cell = dialog.keyboardGrid.getAdapter().getView(position, null, dialog.keyboardGrid);
        cell.findViewById(R.id.tv_number).performClick();
        // Idling the main looper lets any work the click posted finish before the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
