/*
 * Converts between second counts, epoch-millisecond timestamps and date text for display, and
 * derives start dates, countdowns and day checks from the current clock. Every method builds its
 * own SimpleDateFormat or Calendar, so no formatter state is shared between calls. Patterns use
 * the default time zone, and the default locale unless Locale.ROOT or Locale.UK is given. Failures
 * are handled per method: some print and return an empty string, some fall back to the input or
 * the current time, and others let the exception reach the caller.
 */
package app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    /**
     * 将秒数格式化为 时:分:秒
     */
    public static String formatDuration(int time) {
        String str = "";
        int currentTime = time;
        int timeH = 0;
        int timeM = 0;
        int timeS = 0;
        int mod = 60 * 60;
        int secondsInHour = currentTime % mod;
        // Above one hour, the hours come first and the remainder splits into minutes and seconds:
        // 3725 gives 1 h with remainder 125, so 2 min 5 s and the text 1:2:5, with no zero
        // padding.
        if (time > (60 * 60)) {
            timeH = currentTime / (60 * 60);
            if (secondsInHour != 0) {
                if (secondsInHour >= 60) {
                    timeM = secondsInHour / 60;
                    timeS = secondsInHour % 60;
                    timeS = timeS == 0 ? 0 : timeS;
                } else {
                    timeS = secondsInHour;
                }
            } else {
                timeM = 0;
                timeS = 0;
            }
        } else {
            // Otherwise minutes and seconds come straight from the total, so 125 gives 0:2:5.
            timeH = 0;
            timeM = time / 60;
            timeS = time % 60;
            timeS = timeS == 0 ? 0 : timeS;
        }
        str = timeH + ":" + timeM + ":" + timeS;
        return str;
    }

    /**
     * Parses text in the given pattern and returns epoch milliseconds as text; non-matching text
     * or an invalid pattern is printed and gives an empty string.
     */
    public static String parseDateToMillis(String time, String format) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            Date date = formatter.parse(time);
            return String.valueOf(date.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String formatIsoDateTime(String isoDateTime) {
        Date parsedDate = null, isoDate;
        SimpleDateFormat outputFormat = null;
        try {
            // Reads a zoneless ISO date-time in the default zone, then re-reads its Date.toString
            // text with a UK-locale pattern so the English day and month names parse. The result
            // is written as yyyy-MM-dd HH:mm:ss; a ParseException at any step gives an empty
            // string.
            isoDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(isoDateTime);
            parsedDate = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.UK).parse(isoDate.toString());
            outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return outputFormat.format(parsedDate);
    }

    public static String formatDate(long millis) {
        // Date only, in the default zone, with Locale.ROOT for locale-neutral digits.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        Date date = new Date(millis);
        return sdf.format(date);
    }

    /** The date of a time given as milliseconds in text; any other text as it is. */
    public static String formatDate(String millis) {
        try {
            // Null also fails parseLong, so it ends as an empty string, while other non-numeric
            // text comes back unchanged.
            return formatDate(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return millis == null ? "" : millis;
        }
    }

    /** The time of day, hours and minutes. */
    public static String formatTime(long millis) {
        // 24-hour clock, e.g. 14:05.
        return new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(millis));
    }

    /** Whole minutes of a duration in seconds. */
    public static String formatMinutes(long seconds) {
        // Integer division drops the remainder: 125 gives 2.
        return String.valueOf(seconds / 60);
    }

    /** Whether a date made by formatDate is today. */
    public static boolean isToday(String date) throws ParseException {
        return isDaysFromToday(date, 0);
    }

    /** Whether a date made by formatDate is tomorrow. */
    public static boolean isTomorrow(String date) throws ParseException {
        return isDaysFromToday(date, 1);
    }

    /**
     * Shifts now by the given days, then compares year and day-of-year, so time of day is ignored
     * and a shift past the year end moves the year too. Text not starting with yyyy-MM-dd throws
     * ParseException.
     */
    private static boolean isDaysFromToday(String date, int days) throws ParseException {
        Calendar day = Calendar.getInstance();
        day.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(date));
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DAY_OF_YEAR, days);
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static String getTodayCompact() {
        // Today as eight digits, year then month then day, with no separators.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Date date = new Date();
        return sdf.format(date);
    }

    public static String formatDateWith(long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.ROOT);
        Date date = new Date(millis);
        return sdf.format(date);
    }


    /**
     * Non-numeric text throws NumberFormatException from parseLong.
     */
    public static String formatMillisString(String timestamp) {
        // 创建一个SimpleDateFormat对象，定义日期格式
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 将时间戳转换为Date对象
        Date date = new Date(Long.parseLong(timestamp));
        // 格式化日期
        return dateFormat.format(date);
    }

    /**
     * Expects h:m:s with two colons: 1:02:05 gives 3600 + 120 + 5 = 3725. Fewer colons make
     * substring throw, and non-numeric parts make parseInt throw.
     */
    public static long parseDurationSeconds(String playTime) {
        int timeHourIndex = playTime.indexOf(":");
        String hour = playTime.substring(0, timeHourIndex);
        int timeMinuteIndex = playTime.indexOf(":", timeHourIndex + 1);
        String minute = playTime.substring(timeHourIndex + 1, timeMinuteIndex);
        String second = playTime.substring(timeMinuteIndex + 1);
        return Integer.parseInt(hour) * 60 * 60 + Integer.parseInt(minute) * 60 + Integer.parseInt(second);
    }

    /**
     * Counts the milliseconds left until endTime. The modulo by one day keeps only the part below
     * 24 hours: 5,400,000 ms shows 1 h 30 min, 1,800,000 ms shows only 30 min, and zero or less
     * gives the closing notice.
     */
    public static String formatOrderCountdown(long endTime) {
        long currentTime = System.currentTimeMillis();
        long countdownTime = endTime - currentTime;
        if (countdownTime > 0) {
            long hour = (countdownTime % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long minute = (countdownTime % (60 * 60 * 1000)) / (60 * 1000);
            if (hour > 0) {
                return "订单在" + hour + "小时" + minute + "分内未支付将被取消，请您尽快完成支付";
            } else {
                return "订单在" + minute + "分内未支付将被取消，请您尽快完成支付";
            }
        } else {
            return "订单即将关闭";
        }
    }

    public static String formatCurrentTime() {
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }

    /**
     * Whole hours, truncated toward zero: 5,400,000 ms gives 1, and an end before start gives a
     * negative count.
     */
    public static long hoursBetween(long start, long end) {
        long diffMillis = end - start;
        return diffMillis / (1000 * 60 * 60);
    }

    public static String formatDateTimeCn(long timeStamp) {
        String date = "";
        // A zero timestamp is treated as unset and gives an empty string.
        if (timeStamp == 0) {
            return date;
        }
        Date d = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM/dd HH:mm");
        date = sdf.format(d);
        return date;
    }

    /**
     * Only periods 1, 3 and 6 are handled, going back 30, 90 or 180 days from now; any other
     * period gives an empty string.
     */
    public static String getStartDateByDays(int period) {
        String startDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        switch (period) {
            case 1:
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -30);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 3:
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -90);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 6:
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -180);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
        }
        return startDate;
    }
    /**
     * Goes back calendar months rather than fixed day counts. Calendar clamps the day, so going
     * one month back from the 31st into a 30-day month lands on the 30th. Periods other than 1, 3
     * and 6 give an empty string.
     */
    public static String getStartDateByMonths(int period) {
        String startDate = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        switch (period) {
            case 1:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -1);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 3:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -3);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
            case 6:
                calendar.setTime(new Date());
                calendar.add(Calendar.MONTH, -6);
                startDate = simpleDateFormat.format(calendar.getTime());
                break;
        }
        return startDate;
    }

    public static String formatDateString(String dateString) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date timeDate = new Date();
        // If the text does not parse, the exception is printed and the current time is formatted
        // instead.
        try {
            timeDate = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formatDateTimeCn(timeDate.getTime());
    }

    /**
     * Same split as formatDuration, but only minutes and seconds are printed, each padded to two
     * digits: 125 gives 02:05, and 3725 also gives 02:05 because the hour is left out.
     */
    public static String formatClock(int time) {
        String str = "";
        int currentTime = time;
        int timeH = 0;
        int timeM = 0;
        int timeS = 0;
        int mod = 60 * 60;
        int secondsInHour = currentTime % mod;
        if (time > (60 * 60)) {
            timeH = currentTime / (60 * 60);
            if (secondsInHour != 0) {
                if (secondsInHour >= 60) {
                    timeM = secondsInHour / 60;
                    timeS = secondsInHour % 60;
                    timeS = timeS == 0 ? 0 : timeS;
                } else {
                    timeS = secondsInHour;
                }
            } else {
                timeM = 0;
                timeS = 0;
            }
        } else {
            timeH = 0;
            timeM = time / 60;
            timeS = time % 60;
            timeS = timeS == 0 ? 0 : timeS;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(timeM < 10 ? "0" + timeM : timeM).append(":").append(timeS < 10 ? "0" + timeS : timeS);
        return builder.toString();
    }

    public static String formatTimestamp(String timestamp, String pattern) {
        // An empty or null pattern falls back to this default; non-numeric timestamp text throws
        // NumberFormatException.
        String formatString = "yyyy-MM-dd HH:mm:ss";

        if (!TextUtils.isEmpty(pattern)) {
            formatString = pattern;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        Date date = new Date(Long.parseLong(timestamp));
        return sdf.format(date);
    }

    public static String formatMillis(long timestamp, String pattern) {
        // Same pattern fallback as formatTimestamp, for a timestamp already in milliseconds.
        String formatString = "yyyy-MM-dd HH:mm:ss";

        if (!TextUtils.isEmpty(pattern)) {
            formatString = pattern;
        }

        SimpleDateFormat sdf = new SimpleDateFormat(formatString);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }

    public static String formatStringTime(String timeStr, String pattern) {
        String formatString = "yyyy-MM-dd HH:mm:ss";

        if (!TextUtils.isEmpty(pattern)) {
            formatString = pattern;
        }

        // Stays null for empty or non-numeric text, which makes the method return an empty string
        // instead of throwing.
        Long timestamp = null;
        try {
            if (!TextUtils.isEmpty(timeStr)) {
                timestamp = Long.valueOf(timeStr);
            }
        } catch (Exception e) { }

        if (timestamp != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatString);
            Date date = new Date(timestamp);
            return sdf.format(date);
        }
        return "";
    }
}
