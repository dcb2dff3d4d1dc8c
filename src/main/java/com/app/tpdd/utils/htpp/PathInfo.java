/*
 * The root path ends in a slash so callers can append file names directly. createAllPath builds it
 * along with any missing parents.
 */
package com.app.tpdd.utils.htpp;

import com.app.tpdd.MyApplication;

import java.io.File;

/**
 * 应用自己的文件夹（提取的 APK 等放在这里）。
 */
public class PathInfo {
    public static String getRootPath() {
        return MyApplication.getInstance().getExternalFilesDir(null) + "/tpdd/";
    }

    //建好应用的文件夹
    public static void createAllPath() {
        new File(getRootPath()).mkdirs();
    }
}
