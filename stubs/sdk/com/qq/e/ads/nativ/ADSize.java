/* Stand-in for the GDT (Tencent 优量汇) ad SDK, which is not served: no ad is ever filled. */
package com.qq.e.ads.nativ;

public class ADSize {
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    /**
     * Drops width and height, which the SDK's ADSize keeps.
     */
    public ADSize(int width, int height) {
    }
}
