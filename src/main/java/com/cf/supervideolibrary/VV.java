package com.cf.supervideolibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class VV extends VideoView {

    public VV(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // Stretch to the full space offered, ignoring the video's aspect ratio
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
