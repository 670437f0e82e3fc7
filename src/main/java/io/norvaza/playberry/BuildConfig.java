package io.norvaza.playberry;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.playberry.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "playberry";
  public static final int VERSION_CODE = 10020;
  public static final String VERSION_NAME = "1.4.1";
}
