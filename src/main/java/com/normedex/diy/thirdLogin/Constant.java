/*
 * Holds app ids and keys for the login services as mutable static strings. OneKeyLogin.init passes
 * SD_APPID to OneKeyLoginManager.
 */
package com.normedex.diy.thirdLogin;

public class Constant {
    public static String HS_APPID = "YOUR_HS_APPID";
    public static String HS_KEY = "YOUR_HS_KEY";
    public static String SD_APPID = "YOUR_SD_APPID";
    public static String SD_SECRET = "YOUR_SD_SECRET";
    public static String QQ_APPID = "YOUR_QQ_APPID";
    public static String QQ_SECRET = "YOUR_QQ_SECRET";
    public static String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static String WECHAT_SECRET = "YOUR_WECHAT_SECRET";
}
