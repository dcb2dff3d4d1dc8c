/*
 * Maps Huaban search results. SearchHuaBanAdapter builds each image address from a pin's file.key,
 * so it cannot show a pin that has no file.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * 花瓣搜索的返回：pins[]，图片地址为 http://img.hb.aicdn.com/ + file.key。
 */
public class HuaBanModel {
    private List<PinsBean> pins;

    public List<PinsBean> getPins() {
        return pins;
    }

    public static class PinsBean {
        private FileBean file;

        public FileBean getFile() {
            return file;
        }

        public static class FileBean {
            private String key;

            public String getKey() {
                return key;
            }
        }
    }
}
