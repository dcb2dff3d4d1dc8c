/*
 * Shows avatar results in the shared picture grid, using each AvatarBean's thumb as the image,
 * with an empty map so no ad views are placed.
 */
package com.app.tpdd.androidbizhi.adapter;

import android.content.Context;

import com.app.tpdd.adapter.ForumAdapter;
import com.app.tpdd.adapter.PicAdapter;
import com.app.tpdd.androidbizhi.modle.AndroidTXModle;

import java.util.HashMap;
import java.util.List;

/**
 * 头像网格：每格一张头像，点击回调位置。
 */
public class AndroidTXAdapter extends PicAdapter<AndroidTXModle.ResBean.AvatarBean> {
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    public AndroidTXAdapter(Context context, List<AndroidTXModle.ResBean.AvatarBean> list) {
        super(context, list, new HashMap<>());
    }

    @Override
    protected String picUrl(AndroidTXModle.ResBean.AvatarBean item) {
        // The thumb string goes to the base adapter unchanged.
        return item.getThumb();
    }
}
