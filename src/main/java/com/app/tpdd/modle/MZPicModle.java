/*
 * Maps wallpaper set and search results to value.data[], where each entry carries two address
 * pairs, small/big and small_pap_address/big_pap_address, all strings.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 魅族壁纸接口（合集详情、搜索）的返回：value.data[]。
 */
public class MZPicModle {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Both pairs are mapped side by side. A key the response lacks leaves its getter returning
         * null, so callers must pick the pair that is filled.
         */
        public static class DataBean {
            private String small;
            private String big;
            private String small_pap_address;
            private String big_pap_address;

            public String getSmall() {
                return small;
            }

            public String getBig() {
                return big;
            }

            public String getSmall_pap_address() {
                return small_pap_address;
            }

            public String getBig_pap_address() {
                return big_pap_address;
            }
        }
    }
}
