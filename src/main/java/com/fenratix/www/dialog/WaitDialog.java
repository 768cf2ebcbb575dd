/*
 * A wait dialog that blocks outside touches and shows an optional text message in a styled layout;
 * set the message before the dialog is first shown, because onCreate copies it into the view only
 * once.
 */
package com.fenratix.www.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.idyo.yo1008.R;

public class WaitDialog extends Dialog {

    public TextView messageTv;
    public int imgId;
    public String messageStr;

    public WaitDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wait_dialog_layout);

        setCanceledOnTouchOutside(false);
        // 根据id在布局中找到控件对象
        initView();

        // 设置提示文本
        initData();
    }

    private void initData() {
        // A null message leaves the layout's own text in place, and messageTv must already be
        // found by initView, which is why onCreate calls initView first.
        if (messageStr != null) {
            messageTv.setText(messageStr);
        }
    }

    private void initView() {
        messageTv = findViewById(R.id.message);
    }

    public void setImg(int imgId) {
        this.imgId = imgId;
    }

    public void setMessage(String message) {
        this.messageStr = message;
    }
}
