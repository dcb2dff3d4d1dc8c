/* Stand-in for the GDT (Tencent 优量汇) ad SDK, which is not served: no ad is ever filled. */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    /**
     * Does nothing, where the SDK initialises itself with the app id.
     */
    public static void init(Context context, String appId) {
    }
}
