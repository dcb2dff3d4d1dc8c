/*
 * Read-only holder for an album list shaped as result.aa[], where each entry gives a title, a
 * description, a picture address and videoUrl. The fields can only be filled reflectively, so
 * absent keys read as null.
 */
package com.app.tpdd.mzmodle;

import java.util.List;

/**
 * 美女专辑列表（内置 JSON）：result.aa[]，videoUrl 为专辑 id。
 */
public class MyMNZhuantiModel {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AaBean> aa;

        /**
         * Null rather than an empty list when aa is missing.
         */
        public List<AaBean> getAa() {
            return aa;
        }

        public static class AaBean {
            private String title;
            private String description;
            private String pictureUrl;
            private String videoUrl;

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public String getVideoUrl() {
                return videoUrl;
            }
        }
    }
}
