package com.belranix.studyhometeacher.utils;

import com.belranix.studyhometeacher.tools.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Server times shown as a date, or a date and time; text that is no time gives "".
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd".
     */
    public static CharSequence getYmd2(String time) {
        return format(time, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static CharSequence getYmdhm2(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    private static String format(String time, String pattern) {
        Date date = TimeUtils.quackDate(time);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
