/*
 * Formats dates through a lazily created single instance, plus one static duration formatter. Each
 * call builds its own SimpleDateFormat, so no formatter object is shared between calls.
 */
package com.app.pinealgland.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts: a full date with time, a short one, and a duration.
 */
public class DateUtil {
    private static DateUtil instance;

    private DateUtil() {
    }

    /**
     * Synchronized so that two first calls cannot create two instances.
     */
    public static synchronized DateUtil getInstance() {
        if (instance == null) {
            instance = new DateUtil();
        }
        return instance;
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public String getDataString_1(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * "MM-dd HH:mm".
     */
    public String getDataString_2(Date date) {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(date);
    }

    /**
     * Seconds as "mm:ss", or "HH:mm:ss" from one hour on.
     */
    public static String secToTime(int seconds) {
        // Zero and negative inputs collapse to 00:00; otherwise 125 gives 02:05 and 3725 gives
        // 01:02:05.
        if (seconds <= 0) {
            return "00:00";
        }
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }
}
