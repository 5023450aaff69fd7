package com.zenlenix.ipc.uitls;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signatures of tool commands: Base64 (no wrap) of AES/ECB/PKCS5Padding over the signed text,
 * keyed with the MD5 digest of the app's key.
 */
public class AESHelper {

    /**
     * False when any argument is null or the key cannot be used.
     */
    public static boolean compareSignature(String content, String aesKey, String signature) {
        if (content == null || aesKey == null || signature == null) {
            return false;
        }
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(aesKey.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] expected = Base64.encode(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            return MessageDigest.isEqual(expected, signature.trim().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e("AESHelper", "compareSignature", e);
            return false;
        }
    }
}
