/*
 * A view that draws a pill-shaped bar as a background, an inner outline and a filled segment.
 * onMeasure stores the size in mWidth and mHeight, and onDraw uses those fields rather than
 * getWidth and getHeight. maxCount must be set before currentCount, because setCurrentCount clamps
 * against whatever maximum is set at that moment.
 */
package com.fenratix.www.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.idyo.yo1008.R;

import app.util.AppUtil;

/**
 * Horizontal pill-shaped progress bar. The filled width is currentCount / maxCount of the view
 * width.
 */
public class ProgressView extends View {

    public int mWidth;
    public int mHeight;
    public float maxCount;
    public float currentCount;
    public Paint backgroundPaint;
    public Paint borderPaint;
    public Paint progressPaint;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 将dp转为px
     *
     * @param dp 要转的值
     * @return 实际值
     */
    public final int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero. For example, 20 dp at density 1.5 gives 30.5, which
        // truncates to 30, and -3 dp at density 2 gives -6.5, which becomes -6.
        return (int) (dp >= 0 ? dp * density + 0.5f : dp * density - 0.5f);
    }

    public double getMaxCount() {
        return maxCount;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // New paints are made on every draw, so the paint fields only hold the objects from the
        // last frame.
        backgroundPaint = new Paint();
        borderPaint = new Paint();
        progressPaint = new Paint();
        //设置抗锯齿
        backgroundPaint.setAntiAlias(true);
        borderPaint.setAntiAlias(true);
        progressPaint.setAntiAlias(true);
        // A radius of half the height makes both ends fully round.
        int mR = mHeight / 2;    //设置圆角
        // 画底部的圆角矩形
        backgroundPaint.setColor(Color.rgb(228, 231, 236));
        RectF rectF = new RectF(0, 0, mWidth, mHeight);
        // mR comes from integer division, so with mHeight 41 the corner radius is 20.
        canvas.drawRoundRect(rectF, mR, mR, backgroundPaint);
        // 画底部线条
        borderPaint.setColor(Color.rgb(228, 231, 236));
        RectF borderRectF = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(borderRectF, mR, mR, borderPaint);
        // 画进度
        float progress = currentCount / maxCount;
        // The right edge scales the inner width. For example, with width 200 and progress 0.5 the
        // right edge is 197 * 0.5 = 98.5.
        RectF progressRectF = new RectF(3, 3, (mWidth - 3) * progress, mHeight - 3);
        progressPaint.setColor(AppUtil.getColor(R.color.color_5a95e1));
        canvas.drawRoundRect(progressRectF, mR, mR, progressPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first, but setMeasuredDimension below replaces its result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Under UNSPECIFIED the width is 0, so the parent must bound the width.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        // AT_MOST and UNSPECIFIED both ignore heightSize and use a fixed 20 dp. Only EXACTLY takes
        // the given height.
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            // At density 2, both modes give a 40 px bar.
            mHeight = dpToPx(20);
        } else {
            mHeight = heightSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setCurrentCount(float currentCount) {
        // Values are only clamped from above, so negative values are kept as they are.
        if (currentCount > maxCount) {
            // With maxCount 100, passing 150 stores 100, which draws a full bar.
            currentCount = maxCount;
        }
        this.currentCount = currentCount;
        // invalidate schedules onDraw, which divides by the maximum in effect at that time.
        invalidate();
    }

    /**
     * This does not invalidate, so the new maximum shows on the next redraw.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }
}
