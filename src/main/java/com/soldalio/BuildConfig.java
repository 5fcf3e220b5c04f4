package com.soldalio;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.soldalio";
  public static final String BUILD_TYPE = "release";
  public static final String appKeyPre = "APP_KEY_PRE_PLACEHOLDER";

  public static final boolean LOG_DEBUG = false;
  public static final String VERSION_NAME = "V2.12.0";
  public static final int VERSION_CODE = 54;
}
