/*
 * Supplies one fixed guest identity that the whole app shares.
 */
package com.app.tpdd.beans;

/**
 * 当前用户。应用没有登录，用游客身份（用户 id "0"）发评论、报名。
 */
public class UserInfo {
    /**
     * Created eagerly and never replaced. There are no setters, so every caller sees the same
     * guest values.
     */
    private static final UserInfo USER = new UserInfo();
    private String userid = "0";
    private String username = "游客";
    /**
     * rnd and phone are empty strings rather than null.
     */
    private String rnd = "";
    private String phone = "";
    private String truename = "游客";

    public static UserInfo getUserInfo() {
        return USER;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getRnd() {
        return rnd;
    }

    public String getPhone() {
        return phone;
    }

    public String getTruename() {
        return truename;
    }
}
