/*
 * Extracts a zip archive into a folder, creating the folder and any missing parent directories,
 * and copies each file entry in 8 KB chunks, overwriting files of the same name. Each entry's
 * canonical path is checked before it is written. Extraction stops at the first entry that fails,
 * and files written before it stay in place.
 */
package com.lc.lib.rn.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded bundle archive.
 */
public class ZIPFileUtils {

    /**
     * Unpacks every entry of zipFile into folderPath. An entry that would land outside folderPath
     * throws SecurityException.
     */
    public static void upZipFile(File zipFile, String folderPath) throws IOException {
        File root = new File(folderPath);
        if (!root.exists() && !root.mkdirs()) {
            throw new IOException("cannot create " + folderPath);
        }
        // Canonical paths resolve ".." and links, and the trailing separator stops a sibling
        // folder from matching. For example, with root /data/bundle, the entry "../bundle2/a.js"
        // resolves to /data/bundle2/a.js, which lacks the prefix "/data/bundle/" and is rejected.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipFile zf = new ZipFile(zipFile)) {
            Enumeration<? extends ZipEntry> entries = zf.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(root, entry.getName());
                if (!target.getCanonicalPath().startsWith(rootPath)) {
                    throw new SecurityException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    // The mkdirs result is not checked; a directory that could not be made shows
                    // up only when writing a file into it fails.
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = zf.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the entry; the loop also stops on 0, which a
                    // blocking stream returns only for an empty buffer.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
