/*
 * Adds only the XML inflation constructor on top of the base full-height grid.
 */
package com.torvanex.jingyeunion.view.menu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 应用编辑页分类中的全高GridView：与 view.MyGridView 相同
 */
public class MyGridView extends com.torvanex.jingyeunion.view.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
