/*
 * Stand-in for com.andy6804tw's ZoomImageView library (on JitPack only, not served): an ImageView
 * that zooms and pans with the app's own PhotoViewAttacher; a tap is its click and a long press
 * its long click.
 */
package com.andy6804tw.zoomimageviewlibrary;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.app.tpdd.pictureview.PhotoViewAttacher;

public class ZoomImageView extends AppCompatImageView {
    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PhotoViewAttacher attacher = new PhotoViewAttacher(this);
        attacher.setOnPhotoTapListener((view, x, y) -> performClick());
        attacher.setOnLongClickListener(view -> performLongClick());
    }
}
