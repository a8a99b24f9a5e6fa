/*
 * A View that draws one dashed or solid line from its top-left corner, either across its width or
 * down its height. The constructor reads the colour, gap, dash length and direction from styled
 * attributes and builds a stroke Paint once. onMeasure stores the measured size and sets the
 * stroke width, and onDraw draws the path with that Paint.
 */
package com.torvanex.jingyeunion.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.torvanex.jingyeunion.R;

public class LineDashView extends View {

    private Path path;//绘制路径
    private Paint paint;//画笔
    /**
     * Only 0 and 1 add a segment; any other value leaves the path without one.
     */
    private float dashMode;//间隔模式  0 横向 1 竖向

    private int viewWidth;
    private int viewHeight;

    public LineDashView(Context context) {
        this(context, null);
    }

    public LineDashView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineDashView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read by index: 0 colour, 1 gap, 2 dash length, 3 mode. The lengths
        // default to 0 and the mode to horizontal.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LineDashView, defStyleAttr, 0);
        //间隔长度
        float gapLength = typedArray.getDimension(1, 0);
        //虚线长度
        float dashLength = typedArray.getDimension(2, 0);
        //横竖模式
        dashMode = typedArray.getInt(3, 0);
        //虚线颜色
        ColorStateList colorStateList = typedArray.getColorStateList(0);
        typedArray.recycle();

        if (colorStateList == null) {
            // Falls back to opaque black when no colour attribute is given.
            colorStateList = ColorStateList.valueOf(0xFF000000);
        }

        int[] drawableState = getDrawableState();
        // The colour is resolved once, for the state at construction, and is not updated when the
        // view's state changes later.
        int color = colorStateList.getColorForState(drawableState, 0);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        DashPathEffect pathEffect = null;
        // Without a positive dash length no effect is set and the line is solid. For example, dash
        // 6 and gap 3 draw 6 on and 3 off.
        if (dashLength > 0) {
            pathEffect = new DashPathEffect(new float[]{dashLength, gapLength}, 0);
        }
        paint.setPathEffect(pathEffect);
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (dashMode == 0) {//横向
            path.moveTo(0, 0);
            path.lineTo(viewWidth, 0);
        } else if (dashMode == 1) {//竖向
            path.moveTo(0, 0);
            path.lineTo(0, viewHeight);
        }

        canvas.drawPath(path, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = widthSize;
        viewHeight = heightSize;

        // The stroke is as thick as the measured width and is recalculated on every measure.
        paint.setStrokeWidth(widthSize);
    }
}
