/*
 * Maps a paged article list: info.num gives the total count as a string and info.list the items on
 * this page, each with classid, aid, title, titlepic and newstime.
 */
package com.app.tpdd.beans;

import java.util.List;

/**
 * CMS 列表（enews=GetList）的返回：info.num 总条数，info.list 本页条目。
 */
public class HomeListModle {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean {
        /**
         * This is a string, so callers must parse it before any arithmetic with loaded counts.
         */
        private String num;
        private List<ListBean> list;

        public String getNum() {
            return num;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Every field is a string, the ids included.
         */
        public static class ListBean {
            private String classid;
            private String aid;
            private String title;
            private String titlepic;
            private String newstime;

            public String getClassid() {
                return classid;
            }

            public String getAid() {
                return aid;
            }

            public String getTitle() {
                return title;
            }

            public String getTitlepic() {
                return titlepic;
            }

            public String getNewstime() {
                return newstime;
            }
        }
    }
}
