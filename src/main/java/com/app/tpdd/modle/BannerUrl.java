/*
 * Holds one banner image address, which only deserialization sets.
 */
package com.app.tpdd.modle;

/**
 * 横幅的一张图片。
 */
public class BannerUrl {
    private String url;

    public String getUrl() {
        return url;
    }
}
