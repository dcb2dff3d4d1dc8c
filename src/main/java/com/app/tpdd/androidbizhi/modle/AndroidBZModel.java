/*
 * Maps a vertical wallpaper page. AndroidZXFragmentNative treats a null res or vertical as no
 * data, shows thumb in the grid, and opens wp or thumb on tap.
 */
package com.app.tpdd.androidbizhi.modle;

import java.util.List;

/**
 * 安卓壁纸竖屏壁纸列表：res.vertical[]，thumb 为缩略图，wp 为大图。
 */
public class AndroidBZModel {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<VerticalBean> vertical;

        public List<VerticalBean> getVertical() {
            return vertical;
        }

        public static class VerticalBean {
            private String thumb;
            private String wp;

            public String getThumb() {
                return thumb;
            }

            public String getWp() {
                return wp;
            }
        }
    }
}
