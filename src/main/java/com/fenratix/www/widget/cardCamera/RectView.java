/*
 * A full-screen overlay that shades everything outside a crop rectangle and marks the rectangle's
 * four corners with strokes. setRatioAndPercentOfScreen computes cropRect in screen pixels. The
 * getCrop methods return that same rectangle, so callers can cut the matching area from a captured
 * image. Call setTopOffset before the ratio method.
 */
package com.fenratix.www.widget.cardCamera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import d.f.a.m.camera.ScreenUtils;

/**
 * 遮罩层: darkens the screen around the card frame and marks the frame's corners. The frame is in
 * screen pixels, so the view covers the whole screen.
 */
public class RectView extends View {

    public Paint maskPaint = new Paint();
    public Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int topOffset;
    public Rect cropRect = new Rect();

    public RectView(Context context) {
        this(context, null);
    }

    public RectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x3f000000);
        cornerPaint.setColor(0xffffffff);
        cornerPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setMaskColor(int maskColor) {
        maskPaint.setColor(maskColor);
        invalidate();
    }

    public void setCornerColor(int cornerColor) {
        cornerPaint.setColor(cornerColor);
        invalidate();
    }

    /**
     * Distance of the frame from the top of the screen; 0 centres the frame.
     */
    public void setTopOffset(int topOffset) {
        // Setting this alone does not move the frame; it is read only by the next
        // setRatioAndPercentOfScreen call.
        this.topOffset = topOffset;
    }

    /**
     * The frame keeps the ratio width:height and is percent of the screen width wide, or of the
     * screen height high where that is smaller.
     */
    public void setRatioAndPercentOfScreen(int ratioWidth, int ratioHeight, float percent) {
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int screenHeight = ScreenUtils.getScreenHeight(getContext());
        int width = (int) (screenWidth * percent);
        // On a 1080 x 1920 screen with ratio 16:10 and percent 0.8, width 864 gives height 540.
        // That is under 1536, so both values stay.
        int height = width * ratioHeight / ratioWidth;
        if (height > screenHeight * percent) {
            height = (int) (screenHeight * percent);
            // On a 1920 x 1080 screen the same inputs give height 960, which is over 864. Height
            // becomes 864 and width becomes 864 * 16 / 10 = 1382.
            width = height * ratioWidth / ratioHeight;
        }
        int left = (screenWidth - width) / 2;
        // Only a positive offset is used; 0 or a negative value centres the frame vertically.
        int top = topOffset > 0 ? topOffset : (screenHeight - height) / 2;
        cropRect.set(left, top, left + width, top + height);
        invalidate();
    }

    public int getCropLeft() {
        return cropRect.left;
    }

    public int getCropTop() {
        return cropRect.top;
    }

    public int getCropWidth() {
        return cropRect.width();
    }

    public int getCropHeight() {
        return cropRect.height();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        Rect r = cropRect;
        // Four rectangles shade the areas above, below, left and right of the frame. Before the
        // ratio is set, cropRect is empty and the whole view is shaded.
        canvas.drawRect(0, 0, width, r.top, maskPaint);
        canvas.drawRect(0, r.bottom, width, height, maskPaint);
        canvas.drawRect(0, r.top, r.left, r.bottom, maskPaint);
        canvas.drawRect(r.right, r.top, width, r.bottom, maskPaint);

        // Each corner arm is one eighth of the shorter side; an 864 x 540 frame gets 67.5 px arms.
        float corner = Math.min(r.width(), r.height()) / 8.0F;
        canvas.drawLine(r.left, r.top, r.left + corner, r.top, cornerPaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + corner, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right - corner, r.top, cornerPaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + corner, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left + corner, r.bottom, cornerPaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - corner, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right - corner, r.bottom, cornerPaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - corner, cornerPaint);
    }
}
