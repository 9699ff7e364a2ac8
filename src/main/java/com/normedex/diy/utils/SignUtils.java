package com.normedex.diy.utils;

/**
 * Token of a signed link: the same MD5 (32 lowercase hex characters) the request headers use.
 */
public class SignUtils {

    public static String sign(String content) {
        return Md5Utils.digest(content);
    }
}
