/*
 * Application entry point. It stores itself in a static field for code that needs a Context
 * without holding an Activity. It then reads two saved flags: one starts Fresco, the other starts
 * the analytics and ad SDKs, so the app does this again on every launch after the first consent.
 */
package com.app.tpdd;

import android.app.Application;

import com.app.tpdd.activity.SplashActivity;
import com.app.tpdd.modle.Constant;
import com.app.tpdd.modle.SplashModle;
import com.app.tpdd.searchfenlei.fresco.FrescoInitUtil;
import com.app.tpdd.toutiaoad.GDTAdSdkUtil;
import com.app.tpdd.toutiaoad.TTAdManagerHolder;
import com.app.tpdd.utils.SharedPreUtils;
import com.umeng.commonsdk.UMConfigure;

/**
 * 应用入口：给 SharedPreUtils 等静态工具提供 Context，并在同意隐私政策后的每次启动重新初始化
 * SplashActivity 只在首次同意时初始化的 Fresco 和广告 SDK。
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the flags are read below, since SharedPreUtils is one of the static tools
        // that get their Context from here.
        instance = this;
        // The flag is false until it has been saved, so on a first launch neither initialisation
        // happens here.
        if (SharedPreUtils.getBoolean("yinsi")) {
            FrescoInitUtil.initFrescoConfig();
        }
        if (SharedPreUtils.getBoolean(SplashActivity.TTAd)) {
            UMConfigure.init(this, Constant.UMENGKEY, "Other", UMConfigure.DEVICE_TYPE_PHONE, "Umeng");
            GDTAdSdkUtil.init(this, SplashModle.getSplashModle().getAppidQ());
            TTAdManagerHolder.init(this);
        }
    }
}
