package com.normedex.diy;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.normedex.diy";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "nndebug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean LOG_DEBUG = false;
  public static final boolean USE_CANARY = false;
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String CDN = "http://cdn.diary.example";
  public static final String API = "https://api.diary.example/";
}
