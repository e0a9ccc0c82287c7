/*
 * Null-tolerant helpers for reading and classifying the data URI of a launch Intent. Two tests
 * decide whether a URI counts as a link. isHttpUri requires an http or https scheme with a
 * non-empty path, and hasParams requires any scheme plus a non-empty params or data query
 * parameter. isDeepLink, isDeepLinkUri and hasLinkData accept a URI that passes either test.
 */
package link.api.internal;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * @description uri工具 <br>
 */
public class UriUtils {

    /**
     * 从Intent中获取URI的路径部分
     *
     * @param intent 用于获取数据的Intent对象
     * @return 返回处理后的路径字符串（去除开头的"/"）
     */
    public static String getPathFromIntent(Intent intent) {
        // 尝试从intent中获取URI数据
        Uri uri = intent != null ? intent.getData() : null;
        // 确定路径：如果URI不为null则获取其路径，否则为null
        String path = uri != null ? uri.getPath() : null;

        // 如果路径为空，则设置为一个空字符串
        if (path == null) {
            path = "";
        }

        // 如果路径不为空且以"/"开头，则去除开头的"/"
        if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
            // Only one leading slash is removed: "/a/b" becomes "a/b", while "//a" becomes "/a".
            path = path.substring(1, path.length());
        }

        return path;
    }

    /**
     * 获取Uri的路径字符串表示形式
     *
     * @param uri 用于获取路径字符串的Uri对象
     * @return Uri对象的路径字符串表示形式，如果uri为null，则返回null
     */
    public static String getUriPath(final Uri uri) {
        // Unlike getPathFromIntent, this keeps null as null and keeps the leading slash.
        return uri != null ? uri.getPath() : null;
    }


    /**
     * 判断提供的链接是否为深层链接（DeepLink）
     * <p>
     * 链接非空，且为带路径的http/https链接或带有params/data参数的链接时，认为是深层链接
     *
     * @param linkUrl 需要验证的链接字符串
     * @return 返回一个布尔值，如果链接是深层链接则为true，否则为false
     */
    public static boolean isDeepLink(String linkUrl) {
        // 当链接URL为空时，直接返回false，因为空链接无法是深层链接
        if (TextUtils.isEmpty(linkUrl)) {
            return false;
        }
        // 将链接URL解析为Uri对象
        Uri uri = Uri.parse(linkUrl);
        return isHttpUri(uri) || hasParams(uri);
    }


    /**
     * 检查Intent是否包含链接数据
     * <p>
     * 本函数通过分析Intent的数据URI来确定是否包含链接相关信息
     *
     * @param intent 待检查的Intent对象
     * @return boolean值，表示Intent是否包含链接数据
     */
    public static boolean hasLinkData(final Intent intent) {
        // 如果Intent为空，直接返回false
        if (null == intent) {
            return false;
        }
        // 获取Intent携带的URI数据
        final Uri intentDataUri = intent.getData();
        // 判断URI数据是否为深层链接
        return isDeepLinkUri(intentDataUri);
    }

    public static boolean isDeepLinkUri(final Uri uri) {
        return hasParams(uri)
                || isHttpUri(uri);
    }

    /**
     * 获取Intent的scheme
     */
    public static String getSchemeFromIntent(final Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        return data != null ? data.getScheme() : null;
    }

    /**
     * Never returns null: a null URI gives the empty string.
     */
    public static String uriToString(final Uri uri) {
        String str = uri != null ? uri.toString() : null;
        return str == null ? "" : str;
    }

    /**
     * 判断URL是否为http或https的有效URI
     *
     * @param uri 待判断的URI
     * @return 如果URI有效且协议为http或https，则返回true；否则返回false
     */
    public static boolean isHttpUri(final Uri uri) {
        // The scheme comparison is case-sensitive, so a URI whose scheme is written as "HTTPS"
        // fails this test.
        if (null == uri) {
            return false;
        }
        // 获取URI的协议
        final String scheme = uri.getScheme();
        // 获取URI的路径
        final String path = uri.getPath();
        // 判断协议是否为http或https，并且路径不为空
        return ("http".equals(scheme) || "https".equals(scheme)) && !TextUtils.isEmpty(path);
    }


    /**
     * 检测URL中是否包含参数数据
     *
     * @param uri url
     * @return 有数据true，没有false
     */
    public static boolean hasParams(final Uri uri) {
        if (null == uri) {
            return false;
        }
        // 校验协议规范性
        final String scheme = uri.getScheme();
        // 获取params参数
        final String params = uri.getQueryParameter("params");
        // 获取data参数
        final String data = uri.getQueryParameter("data");
        // 协议非空且带有params或data参数
        return (!TextUtils.isEmpty(scheme))
                && (!TextUtils.isEmpty(params) || !TextUtils.isEmpty(data));
    }

}
