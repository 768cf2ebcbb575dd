/*
 * A vertical container that builds rows of radio buttons from a list of labels, three per
 * horizontal row, and keeps a single selection by hand. The buttons list follows display order,
 * and each button's tag holds its index, so a click maps back to a position. setItemChecked walks
 * the list, checking that position and unchecking the rest.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.idyo.yo1008.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多行单选组: one radio button per label, three to a row. A tap checks that button alone and
 * reports its position; checking from code reports nothing.
 */
public class MultiLineRadioGroup extends LinearLayout implements View.OnClickListener {

    public interface OnCheckChangedListener {
        void onItemChecked(MultiLineRadioGroup group, int position, boolean checked);
    }

    public final int columns = 3;
    public List<RadioButton> buttons = new ArrayList<>();
    public OnCheckChangedListener listener;

    public MultiLineRadioGroup(Context context) {
        this(context, null);
    }

    public MultiLineRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public void setData(List<String> labels) {
        // Both the views and the list are cleared first, so positions restart at 0 and match the
        // new tags.
        removeAllViews();
        buttons.clear();
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        ColorStateList textColors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{0xFFFF7302, 0xFF666666});
        LinearLayout row = null;
        for (int i = 0; i < labels.size(); i++) {
            // A new row starts at each multiple of three; with 7 labels, rows begin at indices 0,
            // 3 and 6.
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            RadioButton button = new RadioButton(getContext());
            button.setText(labels.get(i));
            // This index is what onClick reads back as the position.
            button.setTag(i);
            // With the radio drawable removed, the background and the coloured text show the
            // checked state.
            button.setButtonDrawable(null);
            button.setGravity(Gravity.CENTER);
            button.setPadding(margin, 2 * margin, margin, 2 * margin);
            button.setTextColor(textColors);
            button.setBackgroundResource(R.drawable.widgets_radio_item_bg);
            button.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(button, params);
            buttons.add(button);
        }
        // Empty cells keep the last row's buttons as wide as the others
        for (int i = labels.size(); row != null && i % columns != 0; i++) {
            // With 7 labels, fillers go in at 7 and 8 and the loop stops at 9. With 6 labels or
            // none, it adds nothing.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }

    public void setItemChecked(int position) {
        for (int i = 0; i < buttons.size(); i++) {
            // A position outside the list, such as -1, unchecks every button.
            buttons.get(i).setChecked(i == position);
        }
    }

    public void selectItem(int position) {
        setItemChecked(position);
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        setItemChecked(position);
        if (listener != null) {
            listener.onItemChecked(this, position, true);
        }
    }
}
