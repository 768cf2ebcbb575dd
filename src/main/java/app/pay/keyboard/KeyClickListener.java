/*
 * Forwards a tap on one keypad cell to the adapter's handler as a message with what 0 and the
 * cell's grid position as obj, so KeyHandler decides what the key does.
 */
package app.pay.keyboard;

import android.os.Message;
import android.view.View;

public class KeyClickListener implements View.OnClickListener {

    public final KeyboardAdapter adapter;
    public final int position;

    public KeyClickListener(KeyboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Message msg = new Message();
        msg.what = 0;
        msg.obj = position;

        KeyboardAdapter.getHandler(this.adapter)
                .sendMessage(msg);
    }
}
