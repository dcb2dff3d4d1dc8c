/*
 * Maps a sport meeting detail response: an int zt and message text at the top, then info with the
 * event details and its list of sign-ups. Every field below zt is a string, so the caller must
 * parse counts and times.
 */
package com.app.tpdd.modle;

import java.util.List;

/**
 * 相约运动详情（enews=GetInfo）的返回：zt 状态（1 正常），text 提示，info 运动信息和报名列表。
 */
public class HomeListDetailModle0 {
    /**
     * An int that defaults to 0 when the key is missing, unlike the normal value 1.
     */
    private int zt;
    private String text;
    private InfoBean info;

    public int getZt() {
        return zt;
    }

    public String getText() {
        return text;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        private String title;
        private String stime;
        private String newstime;
        private String place;
        private String truename;
        /**
         * number and truenumber come back as strings, so parse them before any arithmetic.
         */
        private String number;
        private String truenumber;
        private String phone;
        private String smalltext;
        private String pname;
        private String cname;
        /**
         * status is a string here, not an int like zt.
         */
        private String status;
        /**
         * Null when the key is absent, and an empty list when the server sends an empty array.
         */
        private List<EnterlistBean> enterlist;

        public String getTitle() {
            return title;
        }

        public String getStime() {
            return stime;
        }

        public String getNewstime() {
            return newstime;
        }

        public String getPlace() {
            return place;
        }

        public String getTruename() {
            return truename;
        }

        public String getNumber() {
            return number;
        }

        public String getTruenumber() {
            return truenumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getSmalltext() {
            return smalltext;
        }

        public String getPname() {
            return pname;
        }

        public String getCname() {
            return cname;
        }

        public String getStatus() {
            return status;
        }

        public List<EnterlistBean> getEnterlist() {
            return enterlist;
        }

        /**
         * One sign-up holds aid, time, truename, phone, username and integral, all as strings.
         */
        public static class EnterlistBean {
            private String aid;
            private String time;
            private String truename;
            private String phone;
            private String username;
            private String integral;

            public String getAid() {
                return aid;
            }

            public String getTime() {
                return time;
            }

            public String getTruename() {
                return truename;
            }

            public String getPhone() {
                return phone;
            }

            public String getUsername() {
                return username;
            }

            public String getIntegral() {
                return integral;
            }
        }
    }
}
