/*
 * Turns timestamps into display texts in the device's time zone, either as a fixed pattern or
 * relative to the current day. It also maps a birth month and day to a star sign through two
 * parallel tables.
 */
package com.app.pinealgland.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them. Times passed in are Unix seconds unless said otherwise.
 */
public class DataUtil {
    private static final String[] XING_ZUO = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座"};
    /** Last day of each month still belonging to the sign that starts the month. */
    private static final int[] XING_ZUO_EDGE = {19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};

    private DataUtil() {
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String format(long seconds) {
        return format(seconds, true);
    }

    /**
     * "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" without the time.
     */
    public static String format(long seconds, boolean withTime) {
        SimpleDateFormat format = new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd", Locale.CHINA);
        // Seconds are scaled to milliseconds in long arithmetic, so passing milliseconds here
        // would give a date far in the future.
        return format.format(new Date(seconds * 1000L));
    }

    public static String getStandardDate(long seconds) {
        return getStandardDate(seconds, true);
    }

    /**
     * A time relative to today: "HH:mm" today, "昨天 HH:mm" yesterday, "MM-dd HH:mm" earlier this
     * year, "yyyy-MM-dd HH:mm" before that. The time is in seconds, or in milliseconds when
     * inSeconds is false.
     */
    public static String getStandardDate(long time, boolean inSeconds) {
        long millis = inSeconds ? time * 1000L : time;
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long startOfToday = today.getTimeInMillis();
        String pattern;
        // Midnight today is the pivot. 23:50 yesterday falls in the one-day window before it and
        // shows as 昨天 23:50, and ten days ago in the same year shows as MM-dd HH:mm. The yesterday
        // test comes before the year test, so 31 December seen on 1 January still reads 昨天.
        if (millis >= startOfToday) {
            pattern = "HH:mm";
        } else if (millis >= startOfToday - 24L * 60 * 60 * 1000) {
            pattern = "昨天 HH:mm";
        } else if (then.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            pattern = "MM-dd HH:mm";
        } else {
            pattern = "yyyy-MM-dd HH:mm";
        }
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The star sign of a birthday, month 1-12.
     */
    public static String getXingZuo(int month, int day) {
        int m = Math.min(12, Math.max(1, month));
        // Month is clamped to 1-12, but day is not checked. 20 January passes the edge 19 and
        // moves to index 1, 水瓶座. 22 December passes 21 and wraps through the modulo to index 0,
        // 摩羯座.
        int index = day <= XING_ZUO_EDGE[m - 1] ? m - 1 : m;
        return XING_ZUO[index % 12];
    }
}
