/*
 * Reports the cache size and empties app directories. Every clean goes through
 * FileUtils.delFilesFromPath, which removes a directory's contents but keeps the directory itself.
 */
package com.app.tpdd.utils.fielutil;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * 清除本应用的缓存和文件。
 */
public class DataCleanManager {
    //缓存大小（内部和外部缓存目录），如 "1.2 MB"
    public static String getFileSize(Context context) {
        return Formatter.formatFileSize(context, size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    private static long size(File f) {
        // Sizes recursively: a plain file, for which listFiles gives null, counts its length, a
        // null directory counts 0, and a folder sums its children. For example, 1000 bytes plus
        // 500 bytes in a subfolder give 1500.
        File[] files = f == null ? null : f.listFiles();
        if (files == null) {
            return f == null ? 0 : f.length();
        }
        long size = 0;
        for (File c : files) {
            size += size(c);
        }
        return size;
    }

    public static void cleanInternalCache(Context context) {
        FileUtils.delFilesFromPath(context.getCacheDir());
    }

    public static void cleanExternalCache(Context context) {
        FileUtils.delFilesFromPath(context.getExternalCacheDir());
    }

    public static void cleanFiles(Context context) {
        FileUtils.delFilesFromPath(context.getFilesDir());
    }

    public static void cleanCustomCache(String path) {
        FileUtils.delFilesFromPath(new File(path));
    }
}
