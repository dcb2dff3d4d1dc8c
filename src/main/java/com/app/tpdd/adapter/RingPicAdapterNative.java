/*
 * Shows ring image search results in the shared picture grid, feeding each item's cover_url to
 * PicAdapter and passing along the caller's map of native express ad views.
 */
package com.app.tpdd.adapter;

import android.content.Context;

import com.app.tpdd.beans.RingSearchPicModel;
import com.qq.e.ads.nativ.NativeExpressADView;

import java.util.HashMap;
import java.util.List;

/**
 * 铃声图片搜索结果，带原生模板广告
 */
public class RingPicAdapterNative extends PicAdapter<RingSearchPicModel.ResponseDTO.ImageListDTO> {
    public interface OnItemClickLitener extends ForumAdapter.OnItemClickLitener {
    }

    /**
     * list 与 data 为同一列表
     */
    public RingPicAdapterNative(Context context, List<RingSearchPicModel.ResponseDTO.ImageListDTO> data,
                                HashMap<NativeExpressADView, Integer> adViews, List<RingSearchPicModel.ResponseDTO.ImageListDTO> list) {
        super(context, data, adViews);
    }

    @Override
    protected String picUrl(RingSearchPicModel.ResponseDTO.ImageListDTO item) {
        // Returns cover_url as is, with no prefix or check, so whatever the response holds is what
        // the grid loads.
        return item.getCover_url();
    }
}
