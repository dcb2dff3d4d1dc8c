/*
 * Read-only holder for an album response where res.album gives the cover and res.wallpaper[] the
 * images. The fields can only be filled reflectively, so a missing res or wallpaper key leaves
 * null for callers to check.
 */
package com.app.tpdd.mzmodle;

import java.util.List;

/**
 * 专辑壁纸接口的返回：res.album（封面）与 res.wallpaper[]（缩略图 thumb、大图 wp）。
 */
public class AndroidMNzhuanjiDetailModel {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private AlbumBean album;
        private List<WallpaperBean> wallpaper;

        public AlbumBean getAlbum() {
            return album;
        }

        /**
         * Null rather than an empty list when the key is absent.
         */
        public List<WallpaperBean> getWallpaper() {
            return wallpaper;
        }

        public static class AlbumBean {
            private String lcover;

            public String getLcover() {
                return lcover;
            }
        }

        public static class WallpaperBean {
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
