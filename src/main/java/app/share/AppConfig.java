/*
 * Holds fixed build values and defaults as compile-time constants, with -1 as the integer default.
 */
package app.share;

/**
 * 默认配置
 */
public final class AppConfig {

    public final static String APPLICATION_ID = "com.mm.mobsdk";
    public final static String BUILD_TYPE = "release";
    public final static boolean DEBUG = false;
    static public final String EMPTY_STRING = "";
    public static final int DEFAULT_INT = -1;
}
