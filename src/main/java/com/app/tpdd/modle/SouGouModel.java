/*
 * Read-only holder for an image search response shaped as items[]; each item pairs the picture
 * address with the address of the page it came from.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 搜狗图片搜索的返回：items[]。
 */
public class SouGouModel {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String pic_url;
        private String page_url;

        public String getPic_url() {
            return pic_url;
        }

        public String getPage_url() {
            return page_url;
        }
    }
}
