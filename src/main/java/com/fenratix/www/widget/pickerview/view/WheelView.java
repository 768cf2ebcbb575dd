/*
 * Draws a vertical picker wheel of adapter items, five rows high, each row twice the text size. A
 * scroll offset, totalScrollY, from a base index, preCurrentIndex, decides which item sits on the
 * centre line. Drags change totalScrollY directly. On lift, either the gesture detector's fling
 * listener starts FlingTask or smoothScroll schedules ScrollTask, both on one single-thread
 * scheduler whose live job is held in future. onScrollFinished fixes selectedItem from centreIndex
 * and posts the listener call, and onDraw also refreshes selectedItem while no job is held.
 */
package com.fenratix.www.widget.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.picker.adapter.WheelAdapter;
import app.picker.label.LabelProvider;
import app.picker.listener.OnItemSelectedListener;
import app.picker.scroll.FlingGestureListener;
import app.picker.scroll.FlingTask;
import app.picker.scroll.ItemSelectedRunnable;
import app.picker.scroll.ScrollTask;
import app.picker.scroll.WheelHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮控件. The list is scrolled by totalScrollY pixels away from the item preCurrentIndex; the
 * item that sits on the centre line is the selected one. Flings and the snap back to an item run
 * as timer tasks (FlingTask, ScrollTask) that report to the main thread through WheelHandler.
 */
public class WheelView extends View {

    public enum ACTION {
        // 拖动结束后对齐
        DAGGLE,
        // 惯性滚动结束后对齐
        FLING
    }

    public final int itemsVisible = 5;
    public final float lineSpacingMultiplier = 2.0F;

    public WheelHandler handler;
    public GestureDetector gestureDetector;
    public OnItemSelectedListener onItemSelectedListener;

    /**
     * A single background thread runs every scroll job; cancelFuture is called before each new
     * schedule so a new task does not run beside an old one.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;

    public WheelAdapter adapter;
    public boolean isLoop = true;

    public Paint paintOuterText;
    public Paint paintCenterText;
    public Paint paintIndicator;

    /**
     * Set by remeasure to twice textHeight, the text size cut to whole pixels; 18sp at a scale of
     * 3 gives 54 and 108.
     */
    public float itemHeight;
    public int textHeight;
    public int maxTextWidth;

    /**
     * Scroll distance in pixels from the item preCurrentIndex.
     */
    public int totalScrollY;
    /**
     * Index shown on the centre line while totalScrollY is 0.
     */
    public int preCurrentIndex;
    /**
     * The index last settled on the centre line; getCurrentItem reads it and setAdapter clamps it
     * into the new list's range.
     */
    public int selectedItem;

    /**
     * Moved by the same whole pixels as dy, so the fraction a move drops is carried into the next
     * move.
     */
    public float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new FlingGestureListener(this));
        gestureDetector.setIsLongpressEnabled(false);

        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextSize(textSize);
        paintOuterText.setTextAlign(Paint.Align.CENTER);

        paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setTextAlign(Paint.Align.CENTER);

        paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintIndicator.setColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(2);

        // No adapter is set yet, so this only fixes the item height from the text size;
        // maxTextWidth stays 0 until setAdapter calls remeasure again.
        remeasure();
    }

    public final void remeasure() {
        textHeight = (int) paintCenterText.getTextSize();
        itemHeight = lineSpacingMultiplier * textHeight;
        maxTextWidth = 0;
        // The widest label among all items, measured with the centre paint; each call walks the
        // whole adapter.
        for (int i = 0; i < getItemsCount(); i++) {
            maxTextWidth = Math.max(maxTextWidth, (int) paintCenterText.measureText(getContentText(adapter.getItem(i))));
        }
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    /**
     * The wheel stays on the selected item, or the nearest one the new adapter has.
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A running fling or snap is stopped first, so it cannot go on moving the wheel over the
        // new list.
        cancelFuture();
        // With 7 selected and a new adapter of 5 items this gives 4; an empty adapter gives max(0,
        // -1) = 0.
        selectedItem = Math.max(0, Math.min(getItemsCount() - 1, selectedItem));
        preCurrentIndex = selectedItem;
        totalScrollY = 0;
        remeasure();
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCurrentItem(int currentItem) {
        // The index is taken as given, without clamping; resetting totalScrollY puts that item
        // exactly on the centre line.
        cancelFuture();
        this.preCurrentIndex = currentItem;
        this.selectedItem = currentItem;
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /**
     * Index on the centre line for the current scroll distance: wrapped round on a looping wheel,
     * held to the first and last item otherwise.
     */
    public final int centreIndex() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounding picks the nearest item. With itemHeight 108, preCurrentIndex 2 and totalScrollY
        // 170, 170 / 108 ≈ 1.57 rounds to 2, giving index 4; a negative scroll moves toward
        // earlier items.
        int index = preCurrentIndex + (itemHeight > 0 ? Math.round(totalScrollY / itemHeight) : 0);
        if (isLoop) {
            // The double modulo keeps negatives in range: index -1 among 10 items gives ((-1 % 10)
            // + 10) % 10 = 9.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    public final String getContentText(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof LabelProvider) {
            return ((LabelProvider) item).getLabel();
        }
        return item.toString();
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(false) does not interrupt a tick already running, so that tick may still
            // finish its step.
            future.cancel(false);
            future = null;
        }
    }

    /**
     * 惯性滚动
     */
    public void startScroll(float velocityY) {
        cancelFuture();
        // FlingTask runs every 5 ms from now on, carrying the fling speed from the gesture
        // listener.
        future = executor.scheduleWithFixedDelay(new FlingTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /**
     * Moves the wheel by the part of an item it stands off, so an item ends on the centre line.
     */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        int offset = 0;
        if (itemHeight > 0) {
            // The offset inside the current item is folded into 0..itemHeight even for a negative
            // scroll. With itemHeight 108 and totalScrollY -30, (-30 % 108 + 108) % 108 = 78,
            // which is over half, so the offset is +30, reaching 0. With totalScrollY 30 the
            // offset is -30.
            offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
            if (offset > itemHeight / 2.0F) {
                offset = (int) (itemHeight - offset);
            } else {
                offset = -offset;
            }
        }
        future = executor.scheduleWithFixedDelay(new ScrollTask(this, offset), 0, 10, TimeUnit.MILLISECONDS);
    }

    public void onScrollFinished() {
        selectedItem = centreIndex();
        invalidate();
        if (onItemSelectedListener != null) {
            // The listener is reached through ItemSelectedRunnable, 200 ms later on the view's
            // message queue, not called here directly.
            postDelayed(new ItemSelectedRunnable(this), 200L);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first; its result decides, at finger-up, whether a fling
        // took over or a snap is needed.
        boolean eventConsumed = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touching the wheel stops any running fling or snap, so the finger takes control
                // at once.
                cancelFuture();
                previousY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, which scrolls toward later items.
                int dy = (int) (previousY - event.getY());
                previousY -= dy;
                totalScrollY += dy;
                if (!isLoop) {
                    // A non-looping wheel stops at its ends. With preCurrentIndex 2, 10 items and
                    // itemHeight 108, totalScrollY stays between -216 and 756.
                    float top = -preCurrentIndex * itemHeight;
                    float bottom = (getItemsCount() - 1 - preCurrentIndex) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                break;
            default:
                // Up, cancel and every other action snap to the nearest item, unless the detector
                // took the gesture as a fling.
                if (!eventConsumed) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width adds one text height of margin on each side of the widest label. The height is
        // five item heights plus padding, for example 5 × 108 = 540.
        int width = maxTextWidth + getPaddingLeft() + getPaddingRight() + textHeight * 2;
        int height = (int) (itemHeight * itemsVisible) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0) {
            return;
        }
        float centreY = getHeight() / 2.0F;
        float centreX = getWidth() / 2.0F;
        // Fractional index of the item on the centre line
        float position = preCurrentIndex + totalScrollY / itemHeight;
        // Drawing starts one row above the top visible row, so items half scrolled in at the edges
        // are still painted. With position 4.3, first is 4 - 2 - 1 = 1 and the loop draws indices
        // 1 to 8.
        int first = (int) Math.floor(position) - itemsVisible / 2 - 1;
        // Only the row that rounds to the centre line gets the dark paint.
        int centre = Math.round(position);
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        // Half of ascent plus descent centres the glyphs on y instead of setting the baseline
        // there.
        float baselineOffset = -(metrics.ascent + metrics.descent) / 2.0F;
        for (int index = first; index <= first + itemsVisible + 2; index++) {
            int itemIndex = index;
            if (isLoop) {
                itemIndex = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Each row sits (index - position) item heights from the centre, so a change in scroll
            // shifts every row smoothly.
            float y = centreY + (index - position) * itemHeight + baselineOffset;
            Paint paint = index == centre ? paintCenterText : paintOuterText;
            canvas.drawText(getContentText(adapter.getItem(itemIndex)), centreX, y, paint);
        }
        canvas.drawLine(0, centreY - itemHeight / 2.0F, getWidth(), centreY - itemHeight / 2.0F, paintIndicator);
        canvas.drawLine(0, centreY + itemHeight / 2.0F, getWidth(), centreY + itemHeight / 2.0F, paintIndicator);
        // While a job is held in future, the selection is left to onScrollFinished; otherwise
        // every draw syncs it to the centre row.
        if (future == null) {
            selectedItem = centreIndex();
        }
    }
}
