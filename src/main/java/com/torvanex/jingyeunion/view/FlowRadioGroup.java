/*
 * A RadioGroup that places its children left to right and wraps to a new row when the next child
 * would pass the group's width. onMeasure and onLayout walk the visible children with the same
 * rule. Each child's width plus its left and right margins is added to a running right edge, and a
 * new row starts when that edge exceeds the width. Row offsets come from the current child's
 * height and vertical margins, not from the tallest child in the row.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class FlowRadioGroup extends RadioGroup {

    public FlowRadioGroup(Context context) {
        super(context);

    }

    public FlowRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // 放置的左边位置
        int currentLeft = 0;
        // 放置的右边的位置
        int childRight = 0;
        // 放置的底部位置
        int childBottom = 0;
        // 上一个view所在的行数
        int lastLine = 0;

        // This is the width given to layout, which equals onMeasure's spec size when the width is
        // EXACTLY.
        int width = r - l;

        for (int index = 0; index < childCount; index++) {

            View child = getChildAt(index);

            // GONE children take no space and get no layout call; INVISIBLE ones still hold their
            // slot.
            if (child.getVisibility() != View.GONE) {
                // 得到行高
                int childHeight = child.getMeasuredHeight();
                // 得到行宽
                int childWidth = child.getMeasuredWidth();

                // The children's layout params must be MarginLayoutParams. Rows break and stack as
                // onMeasure counts them, with all four margins.
                MarginLayoutParams params = (MarginLayoutParams) child
                        .getLayoutParams();

                // 设置右边距离
                childRight += childWidth + params.leftMargin + params.rightMargin;

                // 计算当前行的底部位置
                childBottom = lastLine * (childHeight + params.topMargin + params.bottomMargin)
                        + childHeight + params.topMargin;

                // 判断当前的距离是否超过了最大的距离
                if (childRight > width) {
                    // 换到下一行
                    lastLine++;
                    // 换行在上一行的底部加上之间的距离
                    childBottom = lastLine * (childHeight + params.topMargin + params.bottomMargin)
                            + childHeight + params.topMargin;

                    // The new row holds only this child so far, so the running edge restarts at
                    // its full slot width. For example, a 100px child with 10px side margins in a
                    // first slot gets childRight 120 and left 20, so both margins end up on its
                    // left. Its top is lastLine*(height+topMargin+bottomMargin)+topMargin.
                    childRight = childWidth + params.leftMargin + params.rightMargin;

                }
                // 右边距减去当前控件的宽度
                currentLeft = childRight - childWidth;

                // 摆放控件
                child.layout(currentLeft, childBottom - childHeight,
                        childRight, childBottom);
            }

        }

    }

    /**
     * The width is always the spec size, whatever the children need. The height is the bottom of
     * the last visible child's row, or 0 if every child is GONE.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/*
		 * 把宽的MeasureSpec的mode == MeasureSpec.EXACTLY，才能测出内部控件填充的宽和高。
		 * 
		 * 所以请在设置宽度的时候明确的设置精确值，或者match_parent。
		 */
        // 得到FlowRadioGroup的宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        // 所有的child摆放的最大宽度
        int maxWidth = sizeWidth;

        // 当前的放置的右边距
        int childRight = 0;
        // 当前放置的底部的距离
        int childBottom = 0;
        // 当前的行数
        int lastLine = 0;
        // 子类的个数
        int childCount = getChildCount();

        // 遍历所有的子类，知道每个子类的摆放的规则
        for (int index = 0; index < childCount; index++) {
            View child = getChildAt(index);

            // measure(0, 0) passes UNSPECIFIED for both sides, so each child reports its natural
            // size regardless of its layout width or the group's width.
            if (child.getVisibility() != View.GONE) {

                // 让child自己测量自己的宽和高
                child.measure(0, 0);

                // 得到child的宽度
                int childWidth = child.getMeasuredWidth();
                // 得到child的高度
                int childHeight = child.getMeasuredHeight();

                // 得到child的外边距
                MarginLayoutParams params = (MarginLayoutParams) child
                        .getLayoutParams();

                // child在Group中占据的实际宽
                int childReallyWidth = childWidth + params.leftMargin
                        + params.rightMargin;

                // child在Group中占据的实际高
                int childReallyHeight = childHeight + params.topMargin
                        + params.bottomMargin;

                // 当前的右边距加上child当前的宽度，判断是否将所有的child摆放完
                childRight += childReallyWidth;

                // 计算出底部的距离
                childBottom = lastLine * childReallyHeight + childReallyHeight;

                // Example: with width 300 and children taking 120 each with margins, the third
                // child brings childRight to 360. It then starts row 1 with childRight 120, and
                // the bottom moves to two row heights.
                if (childRight > maxWidth) {

                    // 满足条件，换行
                    lastLine++;
                    // 换行
                    childRight = childReallyWidth;
                    // 底部的距离增加原来底部的距离
                    childBottom = lastLine * childReallyHeight
                            + childReallyHeight;

                }

            }

        }
        // 设置Group的最大的宽和高
        setMeasuredDimension(maxWidth, childBottom);

    }

}
