/*
 * Maps the avatar response. AndroidTXAdapter shows each AvatarBean's thumb, and a missing res or
 * avatar key makes that getter return null.
 */
package com.app.tpdd.androidbizhi.modle;

import java.util.List;

/**
 * 头像接口的返回：res.avatar[]，每项的 thumb 为头像图片。
 */
public class AndroidTXModle {
    private ResBean res;

    public ResBean getRes() {
        return res;
    }

    public static class ResBean {
        private List<AvatarBean> avatar;

        public List<AvatarBean> getAvatar() {
            return avatar;
        }

        public static class AvatarBean {
            private String thumb;

            public String getThumb() {
                return thumb;
            }
        }
    }
}
