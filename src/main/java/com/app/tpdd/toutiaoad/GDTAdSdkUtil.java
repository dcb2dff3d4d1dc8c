/*
 * Passes the context and app id straight to GDTAdSdk.init, and does nothing else.
 */
package com.app.tpdd.toutiaoad;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;

public class GDTAdSdkUtil {
    //广点通 SDK 初始化
    public static void init(Context context, String appId) {
        GDTAdSdk.init(context, appId);
    }
}
