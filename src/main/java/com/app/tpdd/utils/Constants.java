/*
 * Holds shared server addresses and ids for the network code; for example, H sends its requests to
 * SearchUrl.
 */
package com.app.tpdd.utils;

public class Constants {
    // CMS 接口：列表、详情、相约运动报名
    public static String SearchUrl = "http://cms.example/api/index.php";
    // CMS 评论接口
    public static String plurl = "http://cms.example/api/pl.php";
    // CMS 横幅图片列表
    public static String bannerurl = "http://cms.example/banner.json";
    // 标题图片（titlepic）的地址前缀
    public static String titlePicUrl = "http://pic.example/cms/";
    // 详情类型：社区
    public static String SQ = "sq";
    /** 美女图集的分类 id：列表地址为 list_5/ + id + 页码。 */
    public static final String[] MNID = {"qingchun_", "keai_", "wenyi_", "jiepai_"};
}
