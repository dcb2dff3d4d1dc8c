/*
 * Shows a picture grid for a collection's items using their small picture address, with native ads
 * placed through PicAdapter.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.modle.MZPicModle;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

/**
 * 魅族合集图片格子，中间插入原生广告。
 */
public class MeizuPicNative extends PicAdapter<MZPicModle.ValueBean.DataBean> {
    /**
     * data 与 list 为同一份图片数据。
     */
    public MeizuPicNative(Context context, List<MZPicModle.ValueBean.DataBean> list,
                          HashMap<NativeExpressADView, Integer> adViewPositionMap, List<MZPicModle.ValueBean.DataBean> data) {
        // The grid reads pictures from list. The map is kept as passed, so the caller sees ads
        // added through addADViewToPosition.
        super(context, list, adViewPositionMap);
    }

    @Override
    protected String picUrl(MZPicModle.ValueBean.DataBean item) {
        return item.getSmall_pap_address();
    }
}
