/*
 * Formats a millisecond timestamp as text. It returns an empty string for null and uses a default
 * pattern when none is given.
 */
package util.math;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtils {

    /**
     * 时间转化格式
     */
    public static String formatDate(Long time, String pattern) {
        if (time == null) return "";
        String patternStr = pattern == null || pattern.isEmpty() ? "yyyy.MM.dd HH:mm:ss" : pattern;
        // The formatter uses the default locale and time zone.
        return new SimpleDateFormat(patternStr).format(new Date(time));
    }

}
