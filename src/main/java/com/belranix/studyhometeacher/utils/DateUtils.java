package com.belranix.studyhometeacher.utils;

import com.belranix.studyhometeacher.tools.TimeUtils;

import java.util.Date;

/**
 * Server times shown as a date, or a date and time; text that is no time gives "".
 */
public class DateUtils {

    /**
     * "yyyy-MM-dd".
     */
    public static CharSequence getYmd2(String time) {
        Date date = TimeUtils.quackDate(time);
        return date == null ? "" : TimeUtils.getYMDTime(date);
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static CharSequence getYmdhm2(String time) {
        return TimeUtils.getTEndMD(time);
    }
}
