/*
 * Only forwards to FileUtils.delFilesFromPath, which keeps the directory itself.
 */
package com.app.tpdd.utils.fielutil;

import java.io.File;

public class GetFileSizeUtil {
    //清空缓存目录
    public static void deleteCache(File dir) {
        FileUtils.delFilesFromPath(dir);
    }
}
