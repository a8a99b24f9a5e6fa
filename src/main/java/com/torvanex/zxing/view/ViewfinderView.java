/*
 * Draws a scanning frame over the camera preview: a dimmed mask outside a centred square, marks on
 * the square's corners, and a line that moves down inside it. onSizeChanged fixes the square from
 * the view's size and puts the line back at the top. onDraw paints everything, moves the line on
 * and schedules its own next redraw of the square's area, so the animation runs for as long as the
 * view keeps being drawn.
 */
package com.torvanex.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.torvanex.jingyeunion.R;

/**
 * 扫码框：盖在相机预览上，框外半透明遮罩，框上四角标记，框内一条上下移动的扫描线
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 20L; // 扫描线每次移动的间隔（毫秒）
    /**
     * The mask is black at alpha 0x60, about 38% opaque.
     */
    private static final int MASK_COLOR = 0x60000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final int cornerColor;
    private final float density;
    /**
     * The top of the scan line in view pixels. It stays between frame.top and frame.bottom minus
     * the corner thickness.
     */
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cornerColor = ContextCompat.getColor(context, R.color.main_color_red);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 正方形扫码框，边长为宽度的 65%，居中略偏上
        int side = w * 65 / 100;
        int left = (w - side) / 2;
        int top = (h - side) * 2 / 5;
        frame.set(left, top, left + side, top + side);
        scanLineTop = frame.top;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        // Four rectangles cover everything except the frame: full-width bands above and below it,
        // and side bands only as tall as the frame.
        paint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // 四角
        paint.setColor(cornerColor);
        // The corner arms are 20dp long and 4dp thick, scaled by density, so at density 3 they are
        // 60 and 12 pixels.
        int length = (int) (20 * density);
        int thick = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);

        // 扫描线走到框底后回到框顶
        scanLineTop += (int) (3 * density);
        if (scanLineTop >= frame.bottom - thick) {
            scanLineTop = frame.top;
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + density * 2, paint);

        // Schedules the next onDraw 20 ms later for the frame's rectangle only, which keeps the
        // line moving.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
