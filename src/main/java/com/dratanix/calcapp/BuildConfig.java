package com.dratanix.calcapp;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.aliasapps.rematiptop";
  public static final String FLAVOR_app = "rema";
  public static final String FLAVOR_version = "android";
  public static final int VERSION_CODE = 2;
  public static final String VERSION_NAME = "1.0.0";
  public static final boolean REMA = true;
  public static final String FLAVOR = "remaAndroid";
}
