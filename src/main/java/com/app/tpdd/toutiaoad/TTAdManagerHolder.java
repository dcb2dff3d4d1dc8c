/*
 * Reads the app id from SplashModle during init, so that config must be loaded before init is
 * called.
 */
package com.app.tpdd.toutiaoad;

import android.content.Context;

import com.app.tpdd.modle.SplashModle;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 穿山甲 SDK 的初始化与 TTAdManager 的获取；初始化失败时 isinitTTfail 为 true，调用方不再请求广告。
 */
public class TTAdManagerHolder {
    /**
     * Starts false, so ad loaders proceed until the init callback reports failure. A later success
     * sets it back to false.
     */
    public static boolean isinitTTfail;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, SplashModle.getSplashModle().getCsjappid(), new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                isinitTTfail = false;
            }

            @Override
            public void fail(int code, String msg) {
                isinitTTfail = true;
            }
        });
    }
}
