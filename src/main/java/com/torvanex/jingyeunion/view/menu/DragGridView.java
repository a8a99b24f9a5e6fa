/*
 * Adds drag-and-drop reordering to the full-height grid. A long-press handler starts a drag with
 * startDrag. onTouchEvent then moves the chosen cell by the finger's offset from the last down
 * event, and the up or cancel event calls endDrag. endDrag resets the cell, ends GridView's own
 * gesture and reports the move to the adapter and the callback. dragging, dragPosition and
 * dragView are set together and cleared together.
 */
package com.torvanex.jingyeunion.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

/**
 * 可长按拖动排序的GridView。startDrag(position)后被拖的条目跟随手指移动，松手时若落在另一个条目上，
 * 调用适配器（需实现OnItemMoveListener）的onItemMove(原位置, 目标位置)。放在DragForScrollView里时整表展开（MyGridView）。
 */
public class DragGridView extends com.torvanex.jingyeunion.view.MyGridView {

    private DragCallback dragCallback;
    private boolean dragging = false;
    private int dragPosition = INVALID_POSITION;
    private View dragView;
    private float downX;
    private float downY;

    public DragGridView(Context context) {
        super(context);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragCallback(DragCallback dragCallback) {
        this.dragCallback = dragCallback;
    }

    /**
     * 在长按回调里调用：从当前这次按下的位置开始拖动position处的条目
     */
    public void startDrag(int position) {
        // Children are indexed from the first visible position, so a position scrolled off screen
        // gives null and no drag starts.
        View child = getChildAt(position - getFirstVisiblePosition());
        if (child == null) {
            return;
        }
        dragging = true;
        dragPosition = position;
        dragView = child;
        // A raised Z draws the dragged cell above its neighbours.
        dragView.setTranslationZ(8 * getResources().getDisplayMetrics().density);
        dragView.setAlpha(0.8f);
        if (getParent() != null) {
            // Asks every ancestor not to intercept the rest of this gesture, so a scrolling parent
            // leaves the moves to this grid.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (dragCallback != null) {
            dragCallback.onDragStart(position);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The start point is recorded here, before any child or the drag logic sees the event, so
        // that every gesture has an origin for the translation offsets.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The cell is offset by the finger's total movement since the down event. For
                // example, down at (100, 50) and a move to (130, 90) give a translation of (30,
                // 40).
                dragView.setTranslationX(ev.getX() - downX);
                dragView.setTranslationY(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
                // pointToPosition returns INVALID_POSITION when the finger is over no cell, and
                // endDrag treats that as no move.
                endDrag(pointToPosition((int) ev.getX(), (int) ev.getY()));
                break;
            case MotionEvent.ACTION_CANCEL:
                endDrag(INVALID_POSITION);
                break;
            default:
                break;
        }
        // During a drag, every event is consumed and kept away from GridView's own handling.
        return true;
    }

    private void endDrag(int dropPosition) {
        dragging = false;
        dragView.setTranslationX(0);
        dragView.setTranslationY(0);
        dragView.setTranslationZ(0);
        dragView.setAlpha(1f);
        dragView = null;
        // Ends the gesture for GridView itself, so the long press is not followed by a click.
        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        super.onTouchEvent(cancel);
        cancel.recycle();

        int from = dragPosition;
        // A drop on no cell maps back to the start position. For example, from 3 dropped outside
        // gives to = 3, so onItemMove is not called and onDragEnd reports 3.
        int to = dropPosition == INVALID_POSITION ? from : dropPosition;
        dragPosition = INVALID_POSITION;
        ListAdapter adapter = getAdapter();
        // This view never reorders items itself. The adapter has to implement OnItemMoveListener
        // to be told of a move and change its own data.
        if (to != from && adapter instanceof OnItemMoveListener) {
            ((OnItemMoveListener) adapter).onItemMove(from, to);
        }
        if (dragCallback != null) {
            // onDragEnd runs after onItemMove has been called, and it receives the final position.
            dragCallback.onDragEnd(to);
        }
    }
}
