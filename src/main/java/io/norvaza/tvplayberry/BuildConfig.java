package io.norvaza.tvplayberry;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "tv.playberry.android";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "androidTvPlayberry";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String FLAVOR_branding = "playberry";
  public static final String FLAVOR_version = "androidTv";
}
