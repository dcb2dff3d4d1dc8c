/*
 * Same paged wallpaper grid as AndroidZXFragmentNative; only the order query value differs, and it
 * is set to hot.
 */
package com.app.tpdd.androidbizhi.fragment;

/**
 * 安卓壁纸一个分类的最热壁纸。
 */
public class AndroidZRFragmentNative extends AndroidZXFragmentNative {

    public static AndroidZRFragmentNative newInstance(String id) {
        return withId(new AndroidZRFragmentNative(), id);
    }

    @Override
    String order() {
        return "hot";
    }
}
