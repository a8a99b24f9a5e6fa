/*
 * DragGridView calls it only when the drop position differs from the start position.
 */
package com.torvanex.jingyeunion.view.menu;

/**
 * 由DragGridView的适配器实现：条目从startPosition拖到endPosition后调用
 */
public interface OnItemMoveListener {

    void onItemMove(int startPosition, int endPosition);
}
