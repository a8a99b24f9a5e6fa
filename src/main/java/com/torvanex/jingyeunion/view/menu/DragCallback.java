/*
 * Called by DragGridView from startDrag and after each drop or cancel.
 */
package com.torvanex.jingyeunion.view.menu;

/**
 * DragGridView拖动开始和结束的回调，position为拖动条目开始时/放下时的位置
 */
public interface DragCallback {

    void onDragStart(int position);

    void onDragEnd(int position);
}
