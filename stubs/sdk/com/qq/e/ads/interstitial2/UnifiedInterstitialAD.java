/* Stand-in for the GDT (Tencent 优量汇) ad SDK, which is not served: no ad is ever filled. */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener, Map<String, String> extra) {
        this.listener = listener;
    }

    public void loadAD() {
        // Reports no ad inside the call; the SDK answers asynchronously.
        listener.onNoAD(AdError.NO_AD);
    }

    public void show() {
    }

    public void close() {
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
