/*
 * Callbacks for image download progress, which ProgressManager invokes on the main thread.
 */
package com.app.tpdd.utils.progremanager;

import com.app.tpdd.utils.progremanager.body.ProgressInfo;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);

    void onError(long id, Exception e);
}
