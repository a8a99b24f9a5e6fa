/*
 * A ScrollView with a dragging flag set by onDragStart and cleared by onDragEnd. These match
 * DragCallback's methods, but the class does not implement that interface, so the caller must
 * forward the grid's callbacks here. While the flag is set, both touch methods step aside.
 */
package com.torvanex.jingyeunion.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 包含DragGridView的ScrollView：拖动条目期间不拦截、不处理触摸事件，手指的移动全部交给被拖动的网格
 */
public class DragForScrollView extends ScrollView {

    private boolean dragging = false;

    public DragForScrollView(Context context) {
        super(context);
    }

    public DragForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The position is ignored; only the flag matters.
     */
    public void onDragStart(int position) {
        dragging = true;
    }

    public void onDragEnd(int position) {
        dragging = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragging) {
            // Returning false while a drag is on keeps the ScrollView from taking over the move
            // events, so the grid keeps receiving them.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragging) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
