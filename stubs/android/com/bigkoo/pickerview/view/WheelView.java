/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which is not served here: one wheel of a
 * picker. It shows five rows, the middle one between two divider lines is the selected item; a drag
 * scrolls it, a fling keeps it turning, it always settles on a whole row, and a tap on another row
 * turns that row to the middle.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

class WheelView extends View {

    interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private static final int VISIBLE_ROWS = 5;
    private static final int IDLE = 0;
    private static final int FLINGING = 1;
    private static final int SETTLING = 2;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private final int touchSlop;
    private VelocityTracker velocityTracker;

    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int colorCenter;
    private int colorOut;
    private boolean cyclic;
    private boolean alphaGradient;
    private String label = "";
    private boolean centerLabel = true;

    private float itemHeight;
    /** Scroll offset in pixels; row k is in the middle when it equals k * itemHeight. */
    private float offset;
    private float settleTarget;
    private int state = IDLE;
    private float downY;
    private float lastY;
    private boolean dragged;

    WheelView(Context context) {
        super(context);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        textPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(18);
    }

    void setTextSize(float sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        itemHeight = textPaint.getTextSize() * 2.2f;
        offset = getCurrentItem() * itemHeight;
        requestLayout();
    }

    void setColors(int center, int out, int divider) {
        colorCenter = center;
        colorOut = out;
        dividerPaint.setColor(divider);
        invalidate();
    }

    void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    void setLabel(String label, boolean centerLabel) {
        this.label = label == null ? "" : label;
        this.centerLabel = centerLabel;
    }

    void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the rows and selects index (kept within the new rows).
     */
    void setItems(List<String> items, int index) {
        this.items = items == null ? new ArrayList<>() : items;
        scroller.forceFinished(true);
        state = IDLE;
        int count = this.items.size();
        offset = (count == 0 ? 0 : Math.max(0, Math.min(index, count - 1))) * itemHeight;
        invalidate();
    }

    /**
     * The row nearest the middle, also while the wheel is still turning.
     */
    int getCurrentItem() {
        int count = items == null ? 0 : items.size();
        if (count == 0 || itemHeight == 0) {
            return 0;
        }
        int row = Math.round(offset / itemHeight);
        return cyclic ? Math.floorMod(row, count) : Math.max(0, Math.min(row, count - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float top = centerY - itemHeight / 2;
        float bottom = centerY + itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, dividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);

        int count = items.size();
        if (count == 0) {
            return;
        }
        float position = offset / itemHeight;
        int half = VISIBLE_ROWS / 2;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        String centerText = null;
        for (int row = (int) Math.floor(position) - half - 1; row <= (int) Math.ceil(position) + half + 1; row++) {
            int index = row;
            if (cyclic) {
                index = Math.floorMod(row, count);
            } else if (row < 0 || row >= count) {
                continue;
            }
            float distance = Math.abs(row - position);
            if (distance > half + 0.5f) {
                continue;
            }
            String text = items.get(index);
            boolean center = distance < 0.5f;
            if (center) {
                centerText = text;
            }
            if (!centerLabel && !TextUtils.isEmpty(label)) {
                text = text + label;
            }
            textPaint.setColor(center ? colorCenter : colorOut);
            if (alphaGradient) {
                textPaint.setAlpha((int) (255 * Math.max(0f, 1f - distance / (half + 1))));
            }
            canvas.drawText(text, centerX, centerY + (row - position) * itemHeight + baselineShift, textPaint);
        }
        if (centerLabel && !TextUtils.isEmpty(label) && centerText != null) {
            textPaint.setColor(colorCenter);
            float x = centerX + textPaint.measureText(centerText) / 2 + textPaint.measureText(label) / 2 + itemHeight * 0.1f;
            canvas.drawText(label, x, centerY + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                state = IDLE;
                downY = y;
                lastY = y;
                dragged = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(y - downY) > touchSlop) {
                    dragged = true;
                }
                if (dragged) {
                    offset = clamp(offset + lastY - y);
                    invalidate();
                }
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    velocityTracker.computeCurrentVelocity(1000);
                    fling(-velocityTracker.getYVelocity());
                } else {
                    int rows = Math.round((y - getHeight() / 2f) / itemHeight);
                    settleTo(Math.round(offset / itemHeight) + rows);
                }
                recycleTracker();
                return true;
            case MotionEvent.ACTION_CANCEL:
                settleTo(Math.round(offset / itemHeight));
                recycleTracker();
                return true;
            default:
                return true;
        }
    }

    private void fling(float velocity) {
        int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
        int max = cyclic ? Integer.MAX_VALUE / 2 : (int) ((items.size() - 1) * itemHeight);
        scroller.fling(0, Math.round(offset), 0, (int) velocity, 0, 0, min, max);
        state = FLINGING;
        postInvalidateOnAnimation();
    }

    private void settleTo(int row) {
        if (!cyclic) {
            row = Math.max(0, Math.min(row, items.size() - 1));
        }
        settleTarget = row * itemHeight;
        scroller.startScroll(0, Math.round(offset), 0, Math.round(settleTarget) - Math.round(offset), 200);
        state = SETTLING;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (state == IDLE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
            return;
        }
        if (state == FLINGING) {
            settleTo(Math.round(offset / itemHeight));
            return;
        }
        state = IDLE;
        int index = getCurrentItem();
        offset = cyclic ? index * itemHeight : settleTarget;
        invalidate();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private float clamp(float value) {
        if (cyclic || items.isEmpty()) {
            return value;
        }
        return Math.max(0, Math.min(value, (items.size() - 1) * itemHeight));
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
