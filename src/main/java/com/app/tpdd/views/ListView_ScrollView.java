/*
 * ListView for use inside a ScrollView: it measures itself tall enough for every row, so the outer
 * view does all the scrolling.
 */
package com.app.tpdd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 中的 ListView：展开全部行，不自己滚动。
 */
public class ListView_ScrollView extends ListView {
    public ListView_ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the list report its full content height; the value is
        // shifted right by 2 because the top two bits of a measure spec hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
