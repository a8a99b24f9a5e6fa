/*
 * A ListView that ignores the height limit from its parent while measuring, so it reports the full
 * height of all its rows instead of scrolling them.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 按全部条目的高度测量的ListView
 */
public class AdapterListView extends ListView {

    public AdapterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdapterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so shifting right by two gives the
        // largest size that fits. With AT_MOST, the ListView measures every row and sums their
        // heights.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
