/* Stand-in for the Pangle (穿山甲) ad SDK, which is not served: no ad is ever filled. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    /**
     * Every load fails at once, inside the call; the SDK answers asynchronously.
     */
    private static final TTAdNative NO_AD = new TTAdNative() {
        @Override
        public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
            listener.onError(20001, "没有广告");
        }

        @Override
        public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            listener.onError(20001, "没有广告");
        }
    };

    public static void init(Context context, String appId, InitCallback callback) {
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return context -> NO_AD;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
