/*
 * Holds a built-in category list as a JSON string in the res.category[] shape of AndroidFLModel,
 * with each entry carrying id, name and cover.
 */
package com.app.tpdd.androidbizhi.constants;

public class Constants {
    /**
     * 内置的安卓壁纸分类（与分类接口同格式）。
     */
    public static String androidbzfl = "{\"res\":{\"category\":["
            + "{\"id\":\"fengjing\",\"name\":\"风景\",\"cover\":\"http://pic.example/adesk/fengjing/cover.jpg\"},"
            + "{\"id\":\"dongman\",\"name\":\"动漫\",\"cover\":\"http://pic.example/adesk/dongman/cover.jpg\"},"
            + "{\"id\":\"meinv\",\"name\":\"美女\",\"cover\":\"http://pic.example/adesk/meinv/cover.jpg\"}]}}";
}
