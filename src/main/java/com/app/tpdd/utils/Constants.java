package com.app.tpdd.utils;

public class Constants {
    /** 美女图集的分类 id：列表地址为 list_5/ + id + 页码。 */
    public static final String[] MNID = {"qingchun_", "keai_", "wenyi_", "jiepai_"};
}
