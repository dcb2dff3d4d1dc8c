/*
 * Requests one full-screen video ad using the interstitial code id from SplashModle. The ad is
 * shown from the cached callback, once the video is ready to play. The request is skipped when SDK
 * init failed, and errors and the other load callbacks are ignored.
 */
package com.app.tpdd.toutiaoad;

import android.app.Activity;

import com.app.tpdd.modle.SplashModle;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * 穿山甲插屏（全屏视频）广告：缓存完成即展示，无广告时什么也不做。
 */
public class TTInsertAD {
    public static void loadInsertAD(Activity activity) {
        if (TTAdManagerHolder.isinitTTfail) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setAdLoadType(TTAdLoadType.LOAD)
                .setCodeId(SplashModle.getSplashModle().getCsjinterid())
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                ad.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }
        });
    }
}
