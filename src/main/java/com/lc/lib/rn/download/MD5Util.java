package com.lc.lib.rn.download;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Util {
    /**
     * SHA-256 digest of the file as a hex string without leading zeros.
     */
    public static String md5HashCode(String filePath) throws FileNotFoundException {
        return md5HashCode(new FileInputStream(filePath));
    }

    /**
     * SHA-256 digest of the stream as a hex string without leading zeros; closes the stream.
     */
    public static String md5HashCode(InputStream fis) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, length);
            }
            fis.close();
            byte[] md5Bytes = md.digest();
            // BigInteger drops leading zeros. A digest starting with byte 0x0a gives text starting
            // "a", so the result can be shorter than 64 characters and can differ from
            // md5HashCode32.
            BigInteger bigInt = new BigInteger(1, md5Bytes);
            return bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a read error, returns "" instead of throwing.
            return "";
        }

    }

    /**
     * SHA-256 digest of the file as a zero-padded hex string.
     */
    public static String md5HashCode32(String filePath) throws FileNotFoundException {
        // Only the FileNotFoundException from opening the file propagates; other errors return "".
        return md5HashCode32(new FileInputStream(filePath));
    }

    /**
     * SHA-256 digest of the stream as a zero-padded hex string; closes the stream.
     */
    public static String md5HashCode32(InputStream fis) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md.update(buffer, 0, length);
            }
            fis.close();
            byte[] md5Bytes = md.digest();
            StringBuffer hexValue = new StringBuffer();
            for (int i = 0; i < md5Bytes.length; i++) {
                // Bytes are signed, so masking maps them to 0..255; for example, (byte) -1 becomes
                // 255, which gives "ff".
                int val = md5Bytes[i] & 0xff;
                // Pads single digits, e.g. 10 becomes "0a", so the result is always 64 characters.
                if (val < 16) {
                    hexValue.append("0");
                }
                hexValue.append(Integer.toHexString(val));
            }
            return hexValue.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
