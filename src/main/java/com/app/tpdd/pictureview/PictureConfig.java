/*
 * Parameters handed to ImagePagerActivity through an Intent, which is why the class is
 * Serializable and uses ArrayList fields. The fields are package-private and set only through
 * Builder. Unset values keep Java defaults: position 0, flags false, placeHolder 0 and names null.
 */
package com.app.tpdd.pictureview;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片浏览的参数：图片地址（及可选的名称）、起始位置、是否显示页码、长按是否可下载、占位图。
 */
public class PictureConfig implements Serializable {
    ArrayList<String> listData;
    ArrayList<String> names;
    int position;
    String downloadPath;
    boolean isShowNumber;
    boolean needDownload;
    int placeHolder;

    public static class Builder {
        /**
         * Each Builder creates one config, and build returns that same object, so setter calls
         * after build still change it.
         */
        private final PictureConfig config = new PictureConfig();

        public Builder setListData(ArrayList<String> listData) {
            config.listData = listData;
            return this;
        }

        /**
         * Names are matched to images by index, and a shorter names list just leaves the later
         * pages unnamed.
         */
        public Builder setListData(ArrayList<String> listData, ArrayList<String> names) {
            config.names = names;
            return setListData(listData);
        }

        public Builder setPosition(int position) {
            config.position = position;
            return this;
        }

        public Builder setDownloadPath(String downloadPath) {
            config.downloadPath = downloadPath;
            return this;
        }

        public Builder setIsShowNumber(boolean isShowNumber) {
            config.isShowNumber = isShowNumber;
            return this;
        }

        public Builder needDownload(boolean needDownload) {
            config.needDownload = needDownload;
            return this;
        }

        public Builder setPlacrHolder(int placeHolder) {
            config.placeHolder = placeHolder;
            return this;
        }

        public PictureConfig build() {
            return config;
        }
    }
}
