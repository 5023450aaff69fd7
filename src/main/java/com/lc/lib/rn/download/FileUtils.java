/*
 * Small file helpers for the download code: path joining, exact string comparison of hashes and
 * paths, and recursive deletion that empties a directory but keeps the directory itself.
 */
package com.lc.lib.rn.download;

import java.io.File;

public class FileUtils {

    /**
     * Joins with a single slash, so ("a.zip", "/x") gives "/x/a.zip".
     */
    public static String filePath(String fileName, String savePath) {
        return savePath + "/" + fileName;
    }

    /**
     * Case-sensitive, and md5HashCode32 yields lowercase hex, so an uppercase server hash never
     * matches; the local value must not be null.
     */
    public static boolean compareHashCode(String localHashCode, String httpHashCode) {
        return localHashCode.equals(httpHashCode);
    }

    public static boolean compareLocalPathWithServerPath(String localPath, String httpPath) {
        return localPath.equals(httpPath);
    }

    /**
     * Deletes children depth first; for a plain file listFiles returns null, so the nested call
     * returns and the file is deleted by its caller. Failed deletes are ignored.
     */
    public static void deleteRecursive(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        // 递归删除目录中的子目录下
        for (File f : files) {
            if (f.isDirectory() || f.exists()) {
                deleteRecursive(f);
                // 删除文件或已清空的文件夹
                try {
                    f.delete();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * A directory path is emptied. An existing file path is cut back to the text before
     * "main.jsbundle". A missing path, or a file path without "main.jsbundle", does nothing.
     */
    public static void deleteFile(String filePath) {
        if (filePath == null) return;
        File file = new File(filePath);
        if (!file.exists() || !file.isDirectory()) {
            if (file.exists()) {
                int index = filePath.indexOf("main.jsbundle");
                if (index < 0) return;
                filePath = filePath.substring(0, index);
                file = new File(filePath);
            } else {
                return;
            }
        }
        deleteRecursive(file);
    }
}
