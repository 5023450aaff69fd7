package com.talberel.common.utils;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtil {
    /** The largest block RSA with PKCS#1 v1.5 padding takes from a 1024-bit key. */
    private static final int MAX_ENCRYPT_BLOCK = 117;

    /**
     * Encrypts the text's UTF-8 bytes with the Base64 (X.509) public key, block by block.
     */
    public static byte[] encryptByPublicKey(String data, String publicKey) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] input = data.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int off = 0; off < input.length; off += MAX_ENCRYPT_BLOCK) {
            out.write(cipher.doFinal(input, off, Math.min(MAX_ENCRYPT_BLOCK, input.length - off)));
        }
        return out.toByteArray();
    }
}
