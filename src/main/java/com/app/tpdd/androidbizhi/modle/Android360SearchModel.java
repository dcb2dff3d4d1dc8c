/*
 * Maps a 360 wallpaper search response to a data list whose entries each hold url and img_1024_768
 * strings, left null when a key is missing.
 */
package com.app.tpdd.androidbizhi.modle;

import java.util.List;

/**
 * 360壁纸搜索的返回：data[]。
 */
public class Android360SearchModel {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String img_1024_768;

        public String getUrl() {
            return url;
        }

        public String getImg_1024_768() {
            return img_1024_768;
        }
    }
}
