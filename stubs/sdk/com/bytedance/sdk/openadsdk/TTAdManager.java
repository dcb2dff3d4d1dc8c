/* Stand-in for the Pangle (穿山甲) ad SDK, which is not served: no ad is ever filled. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
