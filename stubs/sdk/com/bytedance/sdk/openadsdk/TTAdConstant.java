/* Stand-in for the Pangle (穿山甲) ad SDK, which is not served: no ad is ever filled. */
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
