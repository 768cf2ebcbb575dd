/*
 * Builds and immediately shows a non-cancelable bottom sheet with a disabled password field and a
 * shuffled numeric keypad. A key tap travels from KeyClickListener through KeyHandler, which
 * updates the password string and the field text. PasswordWatcher then reports the text to the
 * registered listener once it reaches six characters. Static accessors give those helper classes
 * the dialog's state, and the sheet closes through the close icon or hide().
 */
package app.pay.keyboard;

import android.content.Context;
import android.os.Handler;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.idyo.yo1008.R;
import com.fenratix.www.widget.payPwDialog.PasswordEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class PayPasswordDialog implements View.OnClickListener{

    /**
     * Mirrors the field's text and starts empty, so the delete key has nothing to remove at first.
     */
    public String password="";

    public BottomSheetDialog bottomSheet;
    public GridView keyboardGrid;
    public PasswordEditText etPwd;
    public Context context;
    public ArrayList<Map<String, String>> items;

    public PasswordCompleteListener listener;

    public TextWatcher textWatcher;

    /**
     * A field initializer runs before the constructor body, so the handler already exists when
     * initDialog reaches populateKeyboard and passes it to the adapter.
     */
    public Handler handler =new KeyHandler(this);

    public PayPasswordDialog(final Context context){
        this.context = context;

        bottomSheet = new BottomSheetDialog(context);
        bottomSheet.setCancelable(false);
        bottomSheet.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pay_pwd, null,false);
        initDialog(view);

    }

    public static String getPassword(PayPasswordDialog dialog) {
        return dialog.password;
    }

    public static ArrayList getItems(PayPasswordDialog dialog){
        return dialog.items;
    }

    public static PasswordEditText getEtPwd(PayPasswordDialog dialog){
        return dialog.etPwd;
    }

    public static PasswordCompleteListener getListener(PayPasswordDialog dialog){
        return dialog.listener;
    }

    public void hide(){
        if (null!=bottomSheet&&bottomSheet.isShowing()){
            bottomSheet.dismiss();
        }
    }

    public final void populateKeyboard() {

        int[] keyIndex = new int[10];

        for (int i = 0; i < keyIndex.length; i++) {
            keyIndex[i] = i;
        }

        Random random = new Random();

        // shuffle the digits so the keypad layout changes each time
        for (int i = 0; i < 10; i++) {
            int rand = random.nextInt(10);
            int tmp = keyIndex[i];
            keyIndex[i] = keyIndex[rand];
            keyIndex[rand] = tmp;
        }

        items = new ArrayList<>();

        Map<String, String> map;

        // Cells 0 to 8 take the first nine shuffled digits, cell 9 is blank, cell 10 takes the
        // last shuffled digit, and cell 11 is the empty delete key. For example, if keyIndex ends
        // in 4, cell 10 shows 4.
        for (int i = 0; i < 12; i++) {
            map = new HashMap<>();
            if (i < 9) {
                map.put("num", String.valueOf(keyIndex[i]));
            } else if (i == 9) {
                map.put("num", "");
            } else if (i == 10) {
                map.put("num", String.valueOf(keyIndex[9]));
            } else if (i == 11) {
                map.put("num", "");
            }
            items.add(map);
        }

        // A fresh adapter replaces any earlier one, so calling this again reshuffles the keypad.
        KeyboardAdapter adapter = new KeyboardAdapter(context, items,handler);
        keyboardGrid.setAdapter(adapter);

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId==R.id.iv_close_dialog){
            if (bottomSheet.isShowing()){
                bottomSheet.dismiss();
            }
        }
    }

    public final void initDialog(View view){
        view.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
        view.findViewById(R.id.forgetpassword).setOnClickListener(this);

        etPwd = view.findViewById(R.id.et_password_InputView);
        // Disabled so that text changes come only from the keypad handler.
        etPwd.setEnabled(false);

        textWatcher = new PasswordWatcher(this);
        etPwd.addTextChangedListener(textWatcher);

        // The grid must be found before populateKeyboard runs, because that method sets the grid's
        // adapter.
        keyboardGrid = view.findViewById(R.id.gv_keyboard);

        populateKeyboard();

        bottomSheet.setContentView(view);
        // The sheet is shown here, so constructing the dialog displays it.
        bottomSheet.show();
    }

    public static String setPassword(PayPasswordDialog dialog,String pass) {
        dialog.password = pass;
        return pass;
    }

    public void setListener(PasswordCompleteListener listener) {
        this.listener = listener;
    }

}
