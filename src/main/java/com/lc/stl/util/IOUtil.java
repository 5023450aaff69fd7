/*
 * Stream helpers: closing several streams while ignoring failures, and a whole-file copy built on
 * it that reports failure as false instead of throwing.
 */
package com.lc.stl.util;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class IOUtil {

    /**
     * Closes each non-null stream; failures are ignored so the rest still get closed.
     */
    public static void close(Closeable... closeables) {
        // A null array, as in close((Closeable[]) null), returns at once.
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception e) {
                    // 关闭失败无需处理
                }
            }
        }
    }

    /**
     * Copies src over dst, creating dst's folder; false if anything fails.
     */
    public static boolean copyFile(File src, File dst) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = dst.getParentFile();
            if (parent != null) {
                // The result of mkdirs is not checked; if the folder cannot be made, opening dst
                // throws and the method returns false.
                parent.mkdirs();
            }
            in = new FileInputStream(src);
            // An existing dst is truncated before copying starts.
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Runs on success and on failure alike; a failing close does not change the returned
            // value.
            close(in, out);
        }
    }
}
