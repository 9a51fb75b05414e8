package com.u17173.challenge;

public final class BuildConfig {
  public static final boolean LOG_ENABLED = true;
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.u17173.challenge";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 320;
  public static final String VERSION_NAME = "0.15.3";
  public static final int SCHEMA_VERSION = 3;
}
