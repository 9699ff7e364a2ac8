package com.normedex.diy.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the "key" field of the payment requests: AES-128/CBC/PKCS5Padding over the UTF-8 bytes,
 * with a fixed key and IV, sent as single-line standard Base64. The backend decrypts with the same
 * key and IV.
 */
public class AESCBCUtils {

    static final String KEY = "YOUR_AES_KEY_16B";
    static final String IV = "YOUR_AES_IV_16BY";

    /**
     * Returns null if the cipher fails.
     */
    public static String encrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8)));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
