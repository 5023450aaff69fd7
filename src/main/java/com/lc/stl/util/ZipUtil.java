/*
 * Extracts a zip archive from a file, a byte array or a stream into a directory. The file and byte
 * overloads only wrap their input as a stream for the stream overload, which does all the work and
 * returns false on any failure.
 */
package com.lc.stl.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {

    public static boolean unzip(File zipFile, File dstDirectory) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(zipFile);
        } catch (FileNotFoundException e) {
            // A missing file yields false before anything is read.
            return false;
        }
        return unzip(fis, dstDirectory);
    }

    public static boolean unzip(InputStream zipInputStream, File dstDir) {
        if (zipInputStream == null || dstDir == null) {
            return false;
        }
        boolean result = true;
        ZipInputStream zis = null;
        FileOutputStream out = null;
        try {
            ZipEntry ze = null;
            zis = new ZipInputStream(zipInputStream);
            // The trailing separator makes the prefix check exact. With target /data/out, an entry
            // resolving to /data/outx/a, or one named ../a, is skipped rather than written.
            String dstPath = dstDir.getCanonicalPath() + File.separator;
            while ((ze = zis.getNextEntry()) != null) {
                File newFile = new File(dstDir, ze.getName());
                // 跳过 解压到目标目录之外的 条目
                if (!newFile.getCanonicalPath().startsWith(dstPath)) {
                    continue;
                }
                if (ze.isDirectory()) {
                    newFile.mkdirs();
                    continue;
                }
                File parent = newFile.getParentFile();
                if (!parent.exists()) {
                    parent.mkdirs();
                }
                out = new FileOutputStream(newFile);
                byte[] buffer = new byte[1024];
                int count;
                while ((count = zis.read(buffer, 0, 1024)) > 0) {
                    out.write(buffer, 0, count);
                }
                // Each entry's output stream is closed before the next is opened, and the finally
                // block covers the one open when an error occurs. Files already written stay on
                // disk when the result is false.
                IOUtil.close(out);
            }
        } catch (Throwable e) {
            result = false;
        } finally {
            IOUtil.close(out, zis);
        }
        return result;
    }

    public static boolean unzip(byte[] zipFileBytes, File dstDirectory) {
        InputStream inputStream = new ByteArrayInputStream(zipFileBytes);
        return unzip(inputStream, dstDirectory);
    }
}
