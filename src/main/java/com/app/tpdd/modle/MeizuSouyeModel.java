/*
 * Maps the home layout as a list of blocks, each holding its own data list of entries with an
 * img_url and a name.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 魅族壁纸首页布局：value.blocks[]，每块的 data[] 有图片 img_url 与名称 name。
 */
public class MeizuSouyeModel {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<BlocksBean> blocks;

        public List<BlocksBean> getBlocks() {
            return blocks;
        }

        /**
         * Blocks stay in response order, and a block without data returns null from getData rather
         * than an empty list.
         */
        public static class BlocksBean {
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {
                private String img_url;
                private String name;

                public String getImg_url() {
                    return img_url;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
