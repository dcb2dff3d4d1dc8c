/*
 * Loads one express banner for a given code id and size into the caller's container, and skips the
 * request when SDK init failed. All callers share the single static mTTAd. Each successful load
 * destroys the previous banner before keeping and rendering the new one.
 */
package com.app.tpdd.toutiaoad;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲横幅广告：加载后放入 container，无广告时清空 container。
 */
public class TTBannerAD {
    private static TTNativeExpressAd mTTAd;

    public static void LoadBannerAD(Activity activity, String codeId, ViewGroup container, int width, int height) {
        if (TTAdManagerHolder.isinitTTfail) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves whatever the container already shows.
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                ADDestroy(activity);
                mTTAd = ads.get(0);
                container.removeAllViews();
                container.addView(mTTAd.getExpressAdView());
                mTTAd.render();
            }
        });
    }

    public static void ADDestroy(Activity activity) {
        // Does nothing when no banner is held, and nulling the field means a second call does
        // nothing either.
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
