/*
 * Applies the same measuring override as MyGridView to ExpandableListView: the parent's height
 * spec is replaced, so the list reports the height of every row it currently shows.
 */
package com.torvanex.jingyeunion.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 按全部分组和子项的高度测量的ExpandableListView，放在ScrollView里时整表展开
 */
public class CustomExpandableListView extends ExpandableListView {

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size MeasureSpec can hold makes the list measure every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Collapsed groups contribute only their header rows, because the list measures just the
        // rows the adapter currently exposes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
