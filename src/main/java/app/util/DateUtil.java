/*
 * Parses and reformats dates between the server forms (yyyyMMdd, yyyy-MM-dd HH:mm:ss and
 * millisecond timestamps) and the display forms dd-MM-yyyy and dd-MM-yyyy HH:mm. The conversion
 * helpers all go through convert, which uses parseDate and format with Locale.US. When input
 * cannot be parsed, convert gives it back unchanged. isDateInRange works on its own, with lenient
 * default-locale formatters and fixed bounds.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期校验与日期格式转换
 * 服务端日期：紧凑日期 yyyyMMdd（payDate、loanDate 等），时间 yyyy-MM-dd HH:mm:ss（expireTime），时间戳毫秒数；
 * 页面显示：dd-MM-yyyy
 */
public class DateUtil {

    /**
     * 检查日期是否在1945-01-01至2002-01-01之间（含两端）
     */
    public static boolean isDateInRange(String date) {
        // Any failure, including a null or badly formatted date, is swallowed and yields false.
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse("01-01-1945"));
            Long start = calendar.getTimeInMillis();
            // These formatters are lenient and use the default locale, so an out-of-range field
            // such as day 32 rolls into the next month instead of failing.
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(date));
            Long middle = calendar.getTimeInMillis();
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse("01-01-2002"));
            // Moves the upper bound to the start of the following day, so the strict less-than
            // test below still includes the whole last day.
            calendar.set(Calendar.DATE,calendar.get( Calendar.DATE )+1);
            Long end = calendar.getTimeInMillis();
            // The range is half-open: the start is inclusive and the end is exclusive at the day
            // after the upper date.
            if ((middle >= start) && (middle < end)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static final String DISPLAY_DATE = "dd-MM-yyyy";
    public static final String DISPLAY_DATE_MINUTE = "dd-MM-yyyy HH:mm";
    public static final String COMPACT_DATE = "yyyyMMdd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 今天，dd-MM-yyyy
     */
    public static String getToday() {
        return format(new Date(), DISPLAY_DATE);
    }

    /**
     * yyyyMMdd 转 dd-MM-yyyy
     */
    public static String convertCompactDate(String date) {
        return convert(date, COMPACT_DATE, DISPLAY_DATE);
    }

    /**
     * 数字形式的日期（yyyyMMdd）转 dd-MM-yyyy
     */
    public static String convertIntDate(Object date) {
        // Accepts numbers such as an Integer, whose digits String.valueOf turns into a yyyyMMdd
        // string; null ends up as an empty string through convert.
        return convertCompactDate(date == null ? null : String.valueOf(date));
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 dd-MM-yyyy HH:mm
     */
    public static String convertDateTimeMinute(String dateTime) {
        return convert(dateTime, DATE_TIME, DISPLAY_DATE_MINUTE);
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 dd-MM-yyyy
     */
    public static String formatDate(String dateTime) {
        return convert(dateTime, DATE_TIME, DISPLAY_DATE);
    }

    /**
     * 时间戳（毫秒）转 dd-MM-yyyy HH:mm
     */
    public static String formatTimestamp(Object timestamp) {
        // Null gives an empty string, and any value that is not a whole number of milliseconds
        // comes back as its own string form.
        if (timestamp == null) {
            return "";
        }
        try {
            // Both Long and numeric String inputs parse here; a Double such as 1.5 fails parseLong
            // and takes the catch branch.
            return format(new Date(Long.parseLong(String.valueOf(timestamp))), DISPLAY_DATE_MINUTE);
        } catch (NumberFormatException e) {
            return String.valueOf(timestamp);
        }
    }

    /**
     * yyyyMMdd 加 days 天，返回 dd-MM-yyyy
     */
    public static String addDaysToDate(int days, String date) {
        Date d = parseDate(date, COMPACT_DATE);
        if (d == null) {
            // Unparseable input comes back unchanged in its original format, not as dd-MM-yyyy.
            return date;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        // Calendar.add carries into the month and year, so adding 1 to a month's last day gives
        // the next month's first; negative days move backwards.
        calendar.add(Calendar.DATE, days);
        return format(calendar.getTime(), DISPLAY_DATE);
    }

    /**
     * 按 pattern 解析日期，失败返回 null
     */
    public static Date parseDate(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
            // Strict parsing rejects impossible fields such as month 13. DateFormat.parse still
            // reads only from the start, so trailing text after a full match is ignored.
            dateFormat.setLenient(false);
            return dateFormat.parse(date.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static String format(Date date, String pattern) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between callers or threads.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * 格式转换，无法解析时原样返回
     */
    public static String convert(String date, String from, String to) {
        Date d = parseDate(date, from);
        if (d == null) {
            // Null becomes an empty string; any other unparseable input passes through unchanged.
            return date == null ? "" : date;
        }
        return format(d, to);
    }
}
