package cc.zuy.faka_android;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.kj.faka";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "kuaijie";
  public static final int VERSION_CODE = 236;
  public static final String VERSION_NAME = "2.5.4";
}
