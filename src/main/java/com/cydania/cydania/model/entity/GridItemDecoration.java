/*
 * Spaces a RecyclerView grid evenly by giving each item a left, right and top offset computed from
 * its column and position.
 */
package com.cydania.cydania.model.entity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的等间距：列与列、行与行之间留 spacing 像素，外边缘不留。
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int spanCount;

    public GridItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Assumes every item spans one column. With spanCount 3 and spacing 30, the columns get
        // left/right offsets of 0/20, 10/10 and 20/0, and each gap adds up to 30.
        int column = position % spanCount;
        // Each of the spanCount - 1 gaps is shared between its two neighbours, so every item keeps
        // the same width.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first spanCount items form the top row and get no top offset, so there is no gap
        // above the grid.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
