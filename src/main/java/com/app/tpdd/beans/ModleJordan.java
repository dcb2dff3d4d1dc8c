/*
 * Maps the update JSON down to result.aa, keeping only description, pictureUrl and videoUrl for
 * each entry.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * 更新信息 allupdata.json：{"status","msg","result":{"aa":[{title, description, pictureUrl, videoUrl}]}}。
 */
public class ModleJordan {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private List<AaBean> aa;

        public List<AaBean> getAa() {
            return aa;
        }

        /**
         * title, status and msg have no field here, so nothing in this class exposes them.
         */
        public static class AaBean {
            private String description;
            private String pictureUrl;
            private String videoUrl;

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
