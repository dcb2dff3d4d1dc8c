/*
 * Adds gestures to an ImageView by changing the view's own scale, pivot and translation. The
 * constructor installs itself as the touch listener and feeds every event to both a
 * ScaleGestureDetector and a GestureDetector. Every zoom change goes through zoom, which clamps
 * the scale and clears panning at 1.
 */
package com.app.tpdd.pictureview;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上手势：双指缩放（1 到 3 倍）、双击放大或还原、放大后拖动、单击与长按回调。
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * Upper bound for zoom. A double tap from rest goes to half of it, which is 1.5.
     */
    private static final float MAX_SCALE = 3f;
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;
    private View.OnLongClickListener longClickListener;
    private OnPhotoTapListener photoTapListener;

    public interface OnPhotoTapListener {
        /**
         * x、y 为点击处在图片上的相对位置（0 到 1）。
         */
        void onPhotoTap(View view, float x, float y);
    }

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale is the current view scale times this step's factor; for example,
                // 2.5 × 1.4 = 3.5, which zoom clamps to 3.
                zoom(imageView.getScaleX() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (photoTapListener != null) {
                    photoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale above 1 goes back to 1; otherwise the view zooms to 1.5 around the
                // tapped point.
                zoom(imageView.getScaleX() > 1f ? 1f : MAX_SCALE / 2, e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (longClickListener != null) {
                    longClickListener.onLongClick(imageView);
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Panning works only while zoomed. dx and dy are the distance moved since the last
                // event, so subtracting them makes the view follow the finger.
                if (imageView.getScaleX() > 1f) {
                    imageView.setTranslationX(imageView.getTranslationX() - dx);
                    imageView.setTranslationY(imageView.getTranslationY() - dy);
                }
                return true;
            }
        });
        imageView.setOnTouchListener(this);
    }

    private void zoom(float scale, float focusX, float focusY) {
        scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        imageView.setPivotX(focusX);
        imageView.setPivotY(focusY);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
        // At scale 1, any earlier pan is cleared so the image returns to its resting place.
        if (scale == 1f) {
            imageView.setTranslationX(0);
            imageView.setTranslationY(0);
        }
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        longClickListener = listener;
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true consumes every event, so the view's own click and long-click handling
        // never runs and callers must use the setters here instead.
        return true;
    }
}
