/*
 * A numeric edit text that hides its cursor and background and instead paints five rounded boxes,
 * with one typed digit in each. The text is the only state. Input is capped at five digits and the
 * selection is kept at the end. onDraw reads getPhoneCode each frame to decide which digits to
 * paint and which box to highlight.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * 短信验证码输入框: five boxes, one digit in each, redrawn as the code is typed.
 */
public class CodeView extends AppCompatEditText {

    public final int codeLength = 5;
    public Paint boxPaint;
    public Paint currentBoxPaint;
    public Paint textPaint;
    public RectF box = new RectF();

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Extra keystrokes past five are discarded, so onDraw never sees more characters than
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);

        float density = getResources().getDisplayMetrics().density;
        boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFFCCCCCC);

        // Copying boxPaint keeps its stroke style and width, so the highlighted box differs only
        // in colour.
        currentBoxPaint = new Paint(boxPaint);
        currentBoxPaint.setColor(0xFFFF7302);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(getTextSize());
        textPaint.setColor(0xFF333333);
    }

    public String getPhoneCode() {
        return getText() == null ? "" : getText().toString();
    }

    @Override
    public void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is raised to at least 44 dp, which is 88 px at density 2; a taller measured
        // height is kept.
        int minHeight = (int) (44 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getMeasuredWidth(), Math.max(getMeasuredHeight(), minHeight));
    }

    @Override
    public void onDraw(Canvas canvas) {
        String code = getPhoneCode();
        float gap = getResources().getDisplayMetrics().density * 8;
        // The view width is shared out after four gaps. At width 400 px and density 2 the gap is
        // 16 px, so each box is (400 - 64) / 5 = 67.2 px.
        float boxWidth = (getWidth() - gap * (codeLength - 1)) / codeLength;
        float inset = boxPaint.getStrokeWidth();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline below
        // the midline and centres the digits vertically.
        float baseline = getHeight() / 2.0F - (metrics.ascent + metrics.descent) / 2.0F;
        for (int i = 0; i < codeLength; i++) {
            float left = i * (boxWidth + gap);
            box.set(left + inset, inset, left + boxWidth - inset, getHeight() - inset);
            // The box at index code.length(), the next one to fill, gets the highlight colour
            // while the view is focused. With all five digits typed, no box is highlighted.
            canvas.drawRoundRect(box, 6 * inset, 6 * inset, i == code.length() && isFocused() ? currentBoxPaint : boxPaint);
            if (i < code.length()) {
                canvas.drawText(code.substring(i, i + 1), box.centerX(), baseline, textPaint);
            }
        }
    }
}
