/*
 * Hashes a string with MD5 and returns the digest as 32 lowercase hex characters, padding each
 * single-digit byte with a leading zero. The string is encoded with the platform default charset,
 * and any failure, including a null input, gives an empty string.
 */
package com.normedex.diy.utils;

import java.security.MessageDigest;

public class Md5Utils {

    public static String digest(String digestString) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(digestString.getBytes());

            StringBuilder builder = new StringBuilder();

            for (byte b : digest) {
                String hexString = Integer.toHexString(0xFF & b);
                if (hexString.length() < 2) {
                    builder.append(0);
                }
                builder.append(hexString);
            }

            return builder.toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

}
