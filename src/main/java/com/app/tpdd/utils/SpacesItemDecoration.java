/*
 * Gives every item half the space on each side, so neighbours end up a full space apart and the
 * list edges get half. For example, 10 gives 5 per side, while 7 rounds down to 3 per side and
 * gaps of 6.
 */
package com.app.tpdd.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 条目四周留出间距（像素）。
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }
}
