/*
 * Maps the category list, in the same shape as the built-in string in androidbizhi Constants; each
 * category pairs an id with a display name and a cover image.
 */
package com.app.tpdd.androidbizhi.modle;

import java.util.List;

/**
 * 安卓壁纸分类：res.category[]。
 */
public class AndroidFLModel {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        /**
         * All fields are strings and stay null when the response leaves them out.
         */
        public static class CategoryBean {
            private String id;
            private String name;
            private String cover;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCover() {
                return cover;
            }
        }
    }
}
