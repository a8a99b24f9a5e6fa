/*
 * Stand-in for the RecyclerView divider library (com.littlejerk.rvdivider), which is not served
 * here: builds the divider of a grid (GridLayoutManager, vertical). Lines are given in dp; build()
 * returns an ItemDecoration that spaces the cells evenly and paints the gaps.
 */
package com.littlejerk.rvdivider.builder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class XGridBuilder {

    private final Context context;
    private float spacing = 0f;
    private Float vLineSpacing;
    private Float hLineSpacing;
    private int color = 0;
    private Integer hLineColor;
    private Integer vLineColor;
    private boolean includeEdge = false;
    private boolean verticalIncludeEdge = false;

    public XGridBuilder(Context context) {
        this.context = context;
    }

    /**
     * 横线和竖线的默认宽度（dp）
     */
    public XGridBuilder setSpacing(float dp) {
        spacing = dp;
        return this;
    }

    /**
     * 列与列之间竖线的宽度（dp）
     */
    public XGridBuilder setVLineSpacing(float dp) {
        vLineSpacing = dp;
        return this;
    }

    /**
     * 行与行之间横线的宽度（dp）
     */
    public XGridBuilder setHLineSpacing(float dp) {
        hLineSpacing = dp;
        return this;
    }

    /**
     * 横线和竖线的默认颜色
     */
    public XGridBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public XGridBuilder setHLineColor(int color) {
        hLineColor = color;
        return this;
    }

    public XGridBuilder setVLineColor(int color) {
        vLineColor = color;
        return this;
    }

    /**
     * 网格左右两侧是否也画竖线
     */
    public XGridBuilder setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    /**
     * 网格上下两端是否也画横线
     */
    public XGridBuilder setVerticalIncludeEdge(boolean verticalIncludeEdge) {
        this.verticalIncludeEdge = verticalIncludeEdge;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        float density = context.getResources().getDisplayMetrics().density;
        int vLine = Math.round((vLineSpacing != null ? vLineSpacing : spacing) * density);
        int hLine = Math.round((hLineSpacing != null ? hLineSpacing : spacing) * density);
        return new GridDivider(vLine, hLine,
                vLineColor != null ? vLineColor : color,
                hLineColor != null ? hLineColor : color,
                includeEdge, verticalIncludeEdge);
    }

    private static class GridDivider extends RecyclerView.ItemDecoration {

        private final int vLine;
        private final int hLine;
        private final Paint vPaint = new Paint();
        private final Paint hPaint = new Paint();
        private final boolean includeEdge;
        private final boolean verticalIncludeEdge;

        GridDivider(int vLine, int hLine, int vColor, int hColor, boolean includeEdge, boolean verticalIncludeEdge) {
            this.vLine = vLine;
            this.hLine = hLine;
            vPaint.setColor(vColor);
            hPaint.setColor(hColor);
            this.includeEdge = includeEdge;
            this.verticalIncludeEdge = verticalIncludeEdge;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = manager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            int column = lookup.getSpanIndex(position, spanCount);
            int columnEnd = column + lookup.getSpanSize(position) - 1;
            int row = lookup.getSpanGroupIndex(position, spanCount);
            int lastRow = lookup.getSpanGroupIndex(state.getItemCount() - 1, spanCount);

            // Every column gives up the same width, so the cells stay equally wide.
            if (includeEdge) {
                outRect.left = vLine - column * vLine / spanCount;
                outRect.right = (columnEnd + 1) * vLine / spanCount;
            } else {
                outRect.left = column * vLine / spanCount;
                outRect.right = vLine - (columnEnd + 1) * vLine / spanCount;
            }
            outRect.top = row == 0 && verticalIncludeEdge ? hLine : 0;
            outRect.bottom = row < lastRow || verticalIncludeEdge ? hLine : 0;
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            RecyclerView.LayoutManager manager = parent.getLayoutManager();
            if (manager == null) {
                return;
            }
            Rect offsets = new Rect();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                manager.calculateItemDecorationsForChild(child, offsets);
                int left = child.getLeft() - offsets.left;
                int right = child.getRight() + offsets.right;
                int top = child.getTop() - offsets.top;
                int bottom = child.getBottom() + offsets.bottom;
                // Horizontal lines span the whole decorated cell; vertical lines fill the sides.
                if (offsets.top > 0) {
                    canvas.drawRect(left, top, right, child.getTop(), hPaint);
                }
                if (offsets.bottom > 0) {
                    canvas.drawRect(left, child.getBottom(), right, bottom, hPaint);
                }
                if (offsets.left > 0) {
                    canvas.drawRect(left, child.getTop(), child.getLeft(), child.getBottom(), vPaint);
                }
                if (offsets.right > 0) {
                    canvas.drawRect(child.getRight(), child.getTop(), right, child.getBottom(), vPaint);
                }
            }
        }
    }
}
