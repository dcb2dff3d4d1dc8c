/*
 * Loads a network image into an ImageView with Glide, showing a placeholder meanwhile and keeping
 * memory and disk caching on.
 */
package com.app.tpdd.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class ImageLoader {

    /**
     * Glide加载网络图片
     */
    public static void LoaderNet(Context context, int placeholderId, String netUrl, ImageView image) {
        // An empty or null URL, or a missing context or view, loads nothing and leaves the view
        // unchanged.
        if (!TextUtils.isEmpty(netUrl) && context != null && image != null && image.getContext() != null) {
            Glide.with(context)
                    .load(netUrl)
                    .placeholder(placeholderId)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image);
        }
    }
}
