/*
 * Fixed build values for the commonapi module: release, non-debug, version code 1, version name
 * 1.0.
 */
package app.commonapi;

public final class AppConstants {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mm.commonapi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
