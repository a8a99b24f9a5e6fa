/*
 * A VideoView whose measure step ignores the video's size and aspect ratio and takes the space its
 * parent offers.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class FullScreenVideoView extends VideoView {

    private int videoWidth;
    private int videoHeight;

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context) {
        super(context);
    }

    /**
     * videoWidth and videoHeight are never assigned in this class, so they stay 0. getDefaultSize
     * then returns the spec size for EXACTLY or AT_MOST, and 0 for UNSPECIFIED.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(videoWidth, widthMeasureSpec), getDefaultSize(videoHeight, heightMeasureSpec));
    }
}
