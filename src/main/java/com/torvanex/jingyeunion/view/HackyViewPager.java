/*
 * A ViewPager that differs only in onInterceptTouchEvent: an IllegalArgumentException thrown by
 * the base method is caught and treated as not intercepting.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 图片预览用的ViewPager。PhotoView缩放时多指手势会让ViewPager的onInterceptTouchEvent抛出
 * IllegalArgumentException（pointerIndex out of range），这里吞掉该异常并放弃拦截。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child view, so the pinch in progress
            // carries on instead of crashing the app.
            return false;
        }
    }
}
