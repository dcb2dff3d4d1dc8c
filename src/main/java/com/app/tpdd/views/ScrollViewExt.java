/*
 * ScrollView that checks on each scroll change whether its single child is scrolled to the bottom
 * or the top and reports that to one registered listener.
 */
package com.app.tpdd.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * 能告知滚到顶部、底部的 ScrollView，用于上拉加载下一页。
 */
public class ScrollViewExt extends ScrollView {
    private IScrollChangedListener listener;

    public interface IScrollChangedListener {
        void onScrolledToBottom();

        void onScrolledToTop();
    }

    public ScrollViewExt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A ScrollView has one content child, whose bottom marks the scrollable end.
        View child = getChildAt(0);
        // With no listener or no content there is nothing to report.
        if (listener == null || child == null) {
            return;
        }
        // Bottom is reached when offset plus visible height covers the child, e.g. child bottom
        // 2000, height 800, t 1200; this fires on every scroll change that lands there, so the
        // listener may be called repeatedly.
        if (t + getHeight() >= child.getBottom()) {
            listener.onScrolledToBottom();
        } else if (t == 0) {
            listener.onScrolledToTop();
        }
    }
}
