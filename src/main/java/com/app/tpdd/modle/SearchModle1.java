/*
 * Read-only holder for an image search response shaped as list[], where each entry exposes only
 * its img address.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 360图片搜索（image.so.com）的返回：list[]。
 */
public class SearchModle1 {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String img;

        public String getImg() {
            return img;
        }
    }
}
