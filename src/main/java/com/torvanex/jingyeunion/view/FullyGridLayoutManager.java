/*
 * Adds no behaviour: the one constructor passes span count, orientation and the reverse flag
 * straight to GridLayoutManager.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 放在可滚动页面里的网格布局管理器。RecyclerView高度为wrap_content时，GridLayoutManager的自动测量
 * 按全部条目给出高度，网格整体展开。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
