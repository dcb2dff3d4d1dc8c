/*
 * Maps a comment list response: an int zt and a text message, plus list entries with username,
 * saytext and saytime strings.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * 评论列表（enews=GetPlList）的返回：zt 状态（1 正常），text 提示，list 评论。
 */
public class PLModle {
    /**
     * An int field, so it is 0 when the key is missing, which differs from the normal value 1.
     */
    private int zt;
    private String text;
    private List<ListBean> list;

    public int getZt() {
        return zt;
    }

    public String getText() {
        return text;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String username;
        private String saytext;
        private String saytime;

        public String getUsername() {
            return username;
        }

        public String getSaytext() {
            return saytext;
        }

        public String getSaytime() {
            return saytime;
        }
    }
}
