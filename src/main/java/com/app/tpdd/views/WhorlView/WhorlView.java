/*
 * Loading spinner drawn by hand: each frame draws three concentric 90-degree arcs whose angles
 * come from the time since start(). While running, onDraw schedules the next frame itself; stop()
 * ends that loop and redraws the arcs at angle 0.
 */
package com.app.tpdd.views.WhorlView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载动画：三道同心圆弧以不同速度旋转，start() 开始，stop() 停止。
 */
public class WhorlView extends View {
    /**
     * One ring per color, so the length of this array sets how many arcs are drawn.
     */
    private static final int[] COLORS = {Color.parseColor("#E91E63"), Color.parseColor("#3F51B5"), Color.parseColor("#FFC107")};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private boolean running;
    private long startTime;

    public WhorlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 6 dp converted to pixels, e.g. 12 px at density 2.
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void start() {
        running = true;
        // Resetting the start time makes every start begin from angle 0.
        startTime = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        running = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rings sit 1.5 stroke widths apart; with a 12 px stroke the insets are 6, 24 and 42 px,
        // and the half-stroke first inset keeps the outer stroke inside the view.
        float step = paint.getStrokeWidth() * 1.5f;
        // 0.36 degrees per millisecond is one full turn per second for the outer ring; a stopped
        // view draws at 0.
        float angle = running ? (System.currentTimeMillis() - startTime) * 0.36f : 0;
        for (int i = 0; i < COLORS.length; i++) {
            float inset = paint.getStrokeWidth() / 2 + i * step;
            oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
            paint.setColor(COLORS[i]);
            // Ring i turns i + 1 times as fast, so the rings turn once, twice and three times per
            // second.
            canvas.drawArc(oval, angle * (i + 1) % 360, 90, false, paint);
        }
        if (running) {
            // The next frame is requested only while running, so after stop() the loop ends with
            // this draw.
            postInvalidateOnAnimation();
        }
    }
}
