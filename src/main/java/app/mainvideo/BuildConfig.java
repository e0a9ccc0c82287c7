package app.mainvideo;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mm.mainvideo";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 131;
  public static final String VERSION_NAME = "1.3.1";
  public static final boolean HAS_VIDEO_PLAYER = true;
  public static final int PLAYER_POOL_SIZE = 4;
}
