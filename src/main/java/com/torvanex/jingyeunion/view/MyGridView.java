/*
 * Overrides only onMeasure, which replaces whatever height limit the parent passes before GridView
 * measures, so the height it reports is that of all its rows.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 按全部条目的高度测量的GridView，放在ScrollView等可滚动容器里时整表展开、自身不再滚动
 */
public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size MeasureSpec can hold makes GridView measure every row.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged, so the column layout still follows the parent's
        // width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
