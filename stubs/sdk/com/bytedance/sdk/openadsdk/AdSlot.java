/* Stand-in for the Pangle (穿山甲) ad SDK, which is not served: no ad is ever filled. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        /**
         * Builds an empty slot; Pangle's builder keeps these settings.
         */
        public AdSlot build() {
            return new AdSlot();
        }
    }
}
