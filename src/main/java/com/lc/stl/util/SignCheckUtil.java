/*
 * Checks whether an APK file is signed with the same certificate as the running app.
 * compareSignatures gets the app's own first signature through getSign, which asks the package
 * manager. It gets the APK's certificates through getSignaturesFromApk, which opens the archive,
 * reads the AndroidManifest.xml entry to the end via loadCertificates, and hex-encodes each
 * certificate with bytesToHex. Only the first entry on each side is compared, as strings.
 */
package com.lc.stl.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lc.stl.StlLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 获取 签名信息
 */

public abstract class SignCheckUtil {

    /**
     * The caller's buffer is only scratch space. A JarEntry exposes its certificates only after
     * its stream has been read to the end, so the bytes are drained and thrown away. An
     * IOException while reading yields null.
     */
    public static Certificate[] loadCertificates(JarFile jarFile, JarEntry je,
                                                 byte[] readBuffer) {
        try {
            // We must read the stream for the JarEntry to retrieve
            // its certificates.
            InputStream is = jarFile.getInputStream(je);
            try {
                while (is.read(readBuffer, 0, readBuffer.length) != -1) {
                    // 只需读完，内容不使用
                }
            } catch (Throwable e) {
                is.close();
                throw e;
            }
            is.close();
            return je != null ? je.getCertificates() : null;
        } catch (IOException e) {
            // 读取失败时返回 null
        }
        return null;
    }

    /**
     * 字节数组 转为 小写十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        final int length = bytes.length;
        final char[] hexChars = new char[length << 1];
        for (int i = 0; i < length; ++i) {
            // Shifting a negative byte sign-extends it, so the mask keeps just the high nibble.
            // For example, byte 0xAF gives a = 10, and 'W' + 10 is 'a'; b = 15 gives 'f', so the
            // pair becomes "af".
            final int a = (bytes[i] >> 4) & 0xF;
            hexChars[i << 1] = (char) (a < 0xA ? '0' + a : 'W' + a);
            final int b = bytes[i] & 0xF;
            hexChars[(i << 1) + 1] = (char) (b < 0xA ? '0' + b : 'W' + b);
        }
        return new String(hexChars);
    }

    /**
     * 比较 当前应用 与 APK 文件的 签名
     */
    public static boolean compareSignatures(Context context, File archiveFile) {
        String sign = getSign(context);
        List<String> list = getSignaturesFromApk(archiveFile);
        // Only the APK's first certificate counts. A null or empty list leaves the comparison
        // against the empty default.
        String hostSign = "";
        if (list != null && list.size() > 0 && list.get(0) != null) {
            hostSign = list.get(0);
        }
        return sign != null && sign.equals(hostSign);
    }

    /**
     * 获取 应用程序的 签名
     */
    public static String getSign(Context context) {
        // Scans every installed package to find this app's own entry and returns its first
        // signature as a char string. It returns null if the package is not in the list.
        List<PackageInfo> apps = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        Iterator<PackageInfo> itr = apps.iterator();
        while (itr.hasNext()) {
            PackageInfo info = itr.next();
            String pname = info.packageName;
            if (pname.equals(context.getPackageName())) {
                StlLog.util.d("DownloadApk.class", info.signatures[0].toCharsString());
                return info.signatures[0].toCharsString();
            }
        }
        return null;
    }

    /**
     * Reads the Certificates[potentially multi] that APK has.
     */
    public static List<String> getSignaturesFromApk(File apk) {
        // start scan apk files
        ArrayList<String> signers = new ArrayList<String>();
        JarFile jarFile = null;
        try {
            jarFile = new JarFile(apk);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            final byte[] readBuffer = new byte[8192];
            // Certificates are read from the AndroidManifest.xml entry. Any exception while
            // opening or reading the archive is printed, and the returned list stays empty rather
            // than null.
            final Certificate[] certs = loadCertificates(jarFile, jarFile.getJarEntry("AndroidManifest.xml"),
                    readBuffer);
            if (certs != null) {
                for (Certificate cert : certs) {
                    signers.add(bytesToHex(cert.getEncoded()));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return signers;
    }
}
