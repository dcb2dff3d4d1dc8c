/*
 * Runs the same viewer as ImagePagerActivity with a different layout. startActivity passes this
 * class, and the layout must still provide the indicator and pager ids.
 */
package com.app.tpdd.pictureview;

import android.content.Context;

import com.app.tpdd.R;

/**
 * 搜狗搜索结果的图片浏览：同 ImagePagerActivity，页码下显示图片的来源网页。
 */
public class ImagePagerActivity1 extends ImagePagerActivity {

    public static void startActivity(Context context, PictureConfig config) {
        start(context, ImagePagerActivity1.class, config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_detail_pager1;
    }
}
