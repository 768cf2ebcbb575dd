/*
 * Draws a six-box PIN field over an EditText and replaces the EditText's own text drawing.
 * onMeasure makes the height one sixth of the width, so each box is square. onDraw paints a
 * rounded frame split by five dividers, then one dot per character, up to six. The constructor
 * turns off the cursor, long-press and background, so only the frame and dots show.
 */
package com.fenratix.www.widget.payPwDialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * 支付密码输入框: six boxes in one frame, a dot in each box that holds a digit. The text is set by
 * the pay keyboard; the field itself takes no typing.
 */
public class PasswordEditText extends AppCompatEditText {

    public final int passwordLength = 6;
    public Paint framePaint;
    public Paint dotPaint;
    public RectF frame = new RectF();

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCursorVisible(false);
        setLongClickable(false);
        setBackgroundColor(Color.TRANSPARENT);

        // The stroke width is one dp in pixels; onDraw reuses it as the frame inset and as a
        // quarter of the corner radius.
        float density = getResources().getDisplayMetrics().density;
        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(0xFFCCCCCC);

        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setColor(0xFF333333);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square boxes
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / passwordLength);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Insetting by the stroke width keeps the frame's outer edge inside the view. super.onDraw
        // is not called here, so the characters themselves are not painted.
        float inset = framePaint.getStrokeWidth();
        frame.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRoundRect(frame, 4 * inset, 4 * inset, framePaint);
        float boxWidth = frame.width() / passwordLength;
        for (int i = 1; i < passwordLength; i++) {
            float x = frame.left + i * boxWidth;
            canvas.drawLine(x, frame.top, x, frame.bottom, framePaint);
        }
        // Text longer than six characters still shows six dots. With density 3 and width 360, the
        // frame is 354 wide, each box 59 and each dot of radius about 7.4 sits in its box's
        // centre.
        int filled = Math.min(getText() == null ? 0 : getText().length(), passwordLength);
        for (int i = 0; i < filled; i++) {
            canvas.drawCircle(frame.left + (i + 0.5F) * boxWidth, frame.centerY(), boxWidth / 8, dotPaint);
        }
    }
}
