package app.liveroom;

/**
 * 应用构建时的元数据
 */
public final class BuildConfig {

	public final static boolean DEBUG = false;
	public final static String APPLICATION_ID = "com.mm.common";
	public final static String BUILD_TYPE = "release";
	public final static int VERSION_CODE = 1;
	public final static String VERSION_NAME = "1.0";

	public final static boolean LOG_ENABLED = true;

	public final static int THREAD_POOL_SIZE = 4;
}
