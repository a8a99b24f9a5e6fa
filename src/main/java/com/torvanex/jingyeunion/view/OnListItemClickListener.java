/*
 * Declares four callbacks, each taking the clicked view and its position. The two default methods
 * do nothing, so an implementer that skips them ignores those clicks.
 */
package com.torvanex.jingyeunion.view;

import android.view.View;

/**
 * 列表条目的点击回调。onItemClick 与 onItemLongClick 由实现者给出；onItemChildClick（条目内某个子控件被点击）
 * 与 openNewsDetail（点击新闻条目打开详情，NewsHome 的适配器调用）只有用到的实现者才需要重写。
 */
public interface OnListItemClickListener {

    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);

    default void onItemChildClick(View view, int position) {
    }

    default void openNewsDetail(View view, int position) {
    }
}
