package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期校验
 */
public class DateUtil {

    /**
     * 检查日期是否在1945-01-01至2002-01-01之间（含两端）
     */
    public static boolean isDateInRange(String date) {
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse("01-01-1945"));
            Long start = calendar.getTimeInMillis();
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse(date));
            Long middle = calendar.getTimeInMillis();
            calendar.setTime(new SimpleDateFormat("dd-MM-yyyy").parse("01-01-2002"));
            calendar.set(Calendar.DATE,calendar.get( Calendar.DATE )+1);
            Long end = calendar.getTimeInMillis();
            if ((middle >= start) && (middle < end)) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }
}
