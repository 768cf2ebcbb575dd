/*
 * A settings row that inflates an icon, a label and a right-hand text into itself and fills them
 * from XML attributes. The three child views are looked up once after inflation and kept in
 * fields. This lets setRightText change the right text later without another lookup.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.idyo.yo1008.R;

/**
 * 设置项: icon (android:src), label (android:text), right text (rightText) and an arrow.
 */
public class OptionItemView extends LinearLayout {

    public ImageView iconView;
    public TextView leftTextView;
    public TextView rightTextView;

    public OptionItemView(Context context) {
        this(context, null);
    }

    public OptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // attachToRoot true adds the layout's children under this view, which is why the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.widgets_option_item, this, true);
        iconView = findViewById(R.id.widgets_option_icon);
        leftTextView = findViewById(R.id.widgets_option_left);
        rightTextView = findViewById(R.id.widgets_option_right);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OptionItemView);
        Drawable icon = a.getDrawable(R.styleable.OptionItemView_android_src);
        // The icon is shown only when android:src is given; otherwise it keeps the visibility set
        // in the layout.
        if (icon != null) {
            iconView.setImageDrawable(icon);
            iconView.setVisibility(View.VISIBLE);
        }
        leftTextView.setText(a.getText(R.styleable.OptionItemView_android_text));
        rightTextView.setText(a.getText(R.styleable.OptionItemView_rightText));
        // Recycling after the last read returns the TypedArray for reuse.
        a.recycle();
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }
}
