/*
 * Initializes Fresco once with the application context and downsampling enabled, so decoded images
 * can be reduced toward their target size. Repeat calls return at the hasBeenInitialized check.
 */
package com.app.tpdd.searchfenlei.fresco;

import com.app.tpdd.MyApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class FrescoInitUtil {
    public static void initFrescoConfig() {
        if (Fresco.hasBeenInitialized()) {
            return;
        }
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(MyApplication.getInstance())
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(MyApplication.getInstance(), config);
    }
}
