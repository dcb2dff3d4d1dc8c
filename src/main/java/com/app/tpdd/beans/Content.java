/*
 * Maps an article detail response: info holds aid, title and the picsay body text, all strings
 * that stay null when a key is absent.
 */
package com.app.tpdd.beans;

/**
 * CMS 文章详情（enews=GetInfo）的返回：info 里的标题和正文（picsay）。
 */
public class Content {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String aid;
        private String title;
        private String picsay;

        public String getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getPicsay() {
            return picsay;
        }
    }
}
