/*
 * The middle item is initPosition, the item at zero scroll, plus totalScrollY divided by the item
 * height; the item height is the center text size times the line spacing. Dragging changes
 * totalScrollY directly. Lifting without a fling calls smoothScroll, which schedules a SnapTask on
 * the single-thread executor to cover what is left to the nearest row boundary. future holds the
 * running task, and cancelFuture stops it on a new touch, a new position or detach. onDraw lays
 * out the rows from the same two values. The executor is shut down on detach and replaced on
 * attach.
 */
package com.telnodor.offroadearth.basic.pickview.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.telnodor.offroadearth.basic.pickview.wheelview.adapter.WheelAdapter;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.scroll.ScrollHandler;
import app.wheel.scroll.SnapTask;
import ui.gesture.GestureHandler;

/**
 * A vertical wheel of items: drag or fling to turn it; it settles on the nearest item and then
 * tells onItemSelectedListener. Scrolling runs as timer tasks (FlingTask, SnapTask) that move
 * totalScrollY and post redraws through the wheel's ScrollHandler.
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    /**
     * When true, indexes wrap modulo the item count in onDraw and getCurrentItem, and the drag
     * limits in onTouchEvent are lifted.
     */
    public boolean isLoop;
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Runs at most one scroll task at a time, tracked by future. After shutdownNow on detach it is
     * replaced in onAttachedToWindow.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;

    private final Handler handler = new ScrollHandler(this);
    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private WheelAdapter adapter;
    private String label;
    /**
     * Written by the scroll tasks on the executor thread and read by touch handling and drawing on
     * the UI thread.
     */
    private volatile float totalScrollY;
    private int initPosition;
    /**
     * The measured height is this count times the item height.
     */
    private int itemsVisibleCount = 7;
    private float lineSpacingMultiplier = 1.6f;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paintOuter.setTextSize(16 * density);
        paintOuter.setColor(0xFFA8A8A8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setTextSize(18 * density);
        paintCenter.setColor(0xFF2A2A2A);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(0xFFD5D5D5);
        gestureDetector = new GestureDetector(context, new GestureHandler(this));
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public final void setItemsVisibleCount(int count) {
        // Odd, so one item sits in the middle.
        itemsVisibleCount = count % 2 == 0 ? count + 1 : count;
        // onMeasure derives the height from this count, so a new layout pass is needed.
        requestLayout();
    }

    public final void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public final void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public final void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public final void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final float getItemHeight() {
        // For example, text of 18 * density at density 2 is 36 px; times 1.6 that gives 57.6 px
        // per row.
        return paintCenter.getTextSize() * lineSpacingMultiplier;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final float getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    /** Shows item index in the middle (clamped to the items there are). */
    public final void setCurrentItem(int index) {
        cancelFuture();
        int count = getItemsCount();
        // With 10 items, 15 becomes 9 and -3 becomes 0; with no adapter or no items the result is
        // 0. totalScrollY is reset so that this index sits in the middle with no scroll left.
        initPosition = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        totalScrollY = 0;
        invalidate();
    }

    /** The item in the middle of the wheel. */
    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest row. With an item height of 57.6, a scroll of 90 gives
        // round(1.5625) = 2.
        int position = initPosition + Math.round(totalScrollY / getItemHeight());
        if (isLoop) {
            // The double modulo keeps negative positions in range: with 10 items, -3 becomes 7.
            return ((position % count) + count) % count;
        }
        return Math.max(0, Math.min(position, count - 1));
    }

    public final void cancelFuture() {
        // cancel(true) interrupts a task that is running. Clearing future marks that no scroll
        // task is active.
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    /** Messages of the scroll tasks: 1000 redraw, 2000 settle after a fling, 3000 selected. */
    @Override
    public Handler getHandler() {
        return handler;
    }

    /** Turns the wheel on to the nearest item. */
    public final void smoothScroll(ACTION action) {
        cancelFuture();
        // A fling's last message can arrive after the view is detached and its executor shut down.
        if (executor.isShutdown()) return;
        float itemHeight = getItemHeight();
        // Distance past the last row boundary, made non-negative for negative scrolls. With height
        // 57.6 and a scroll of -20, this gives 37; with a scroll of 70 it gives 12.
        int offset = (int) (((totalScrollY % itemHeight) + itemHeight) % itemHeight);
        // Past half a row it snaps forward, otherwise back. 37 exceeds 28.8, giving +20 (to scroll
        // 0); 12 does not, giving -12.
        offset = offset > itemHeight / 2 ? (int) (itemHeight - offset) : -offset;
        // Repeats every 10 ms with no initial delay. The returned future is what cancelFuture
        // later stops.
        future = executor.scheduleWithFixedDelay(new SnapTask(this, offset), 0, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // heightMeasureSpec is ignored: 7 rows of 57.6 px give 403 px. The width follows the
        // parent's spec.
        int height = (int) (getItemHeight() * itemsVisibleCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first. When it reports the event handled, no snap is
        // started below.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Moving the finger up by 10 px gives dy = 10, which turns the wheel toward later
                // items.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    float itemHeight = getItemHeight();
                    // Keeps the first to last item within reach of the middle. With initPosition
                    // 3, 10 items and height 57.6, the scroll is held between -172.8 and 345.6.
                    float top = -initPosition * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            }
            // Up, cancel and any other action land here. Without a fling, the wheel snaps to the
            // nearest row.
            default:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float itemHeight = getItemHeight();
        // floor keeps negative scrolls correct. A scroll of -20 gives change -1 and offset 37.6,
        // so the initPosition item is drawn 20 px below the center.
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // One extra row is drawn on each side. With 7 visible rows, k runs from -4 to 4, so rows
        // partly shown at the edges are drawn as well.
        int half = itemsVisibleCount / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = initPosition + change + k;
            if (isLoop) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float itemCenter = centerY + k * itemHeight - offset;
            // Only the row whose center lies within half a row of the middle gets the center paint
            // and the label.
            boolean middle = Math.abs(itemCenter - centerY) < itemHeight / 2;
            Paint paint = middle ? paintCenter : paintOuter;
            String text = String.valueOf(adapter.getItem(index));
            if (middle && label != null) {
                text += label;
            }
            // Subtracting half of descent plus ascent from the center puts the text's vertical
            // middle on itemCenter.
            canvas.drawText(text, centerX, itemCenter - (paint.descent() + paint.ascent()) / 2, paint);
        }
        // The two lines frame the middle row, one half row above and one below the center.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (executor.isShutdown()) {
            // A shut-down executor rejects new tasks, so reattaching after onDetachedFromWindow
            // needs a fresh one.
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelFuture();
        // After this, smoothScroll returns early until the view is attached again.
        executor.shutdownNow();
    }
}
