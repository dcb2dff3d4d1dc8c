/*
 * Empties a directory depth-first, clearing each subfolder before its own delete because
 * File.delete needs the folder empty. A null or plain-file argument does nothing, and failed
 * deletes pass silently.
 */
package com.app.tpdd.utils.fielutil;

import java.io.File;

public class FileUtils {
    //删除目录下的全部文件和子目录，目录本身保留
    public static void delFilesFromPath(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                delFilesFromPath(f);
            }
            f.delete();
        }
    }
}
