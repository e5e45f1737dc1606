package com.belranix.studyhometeacher.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Server times come as "yyyy-MM-ddTHH:mm:ss[.fraction]", "yyyy-MM-dd HH:mm[:ss]" or
 * "yyyy-MM-dd"; every method here reads all of them. Text that is no such time gives "" (or
 * null / false).
 */
public class TimeUtils {
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
    private static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static Date parse(String text, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String format(String time, String pattern) {
        Date date = quackDate(time);
        return date == null ? "" : format(date, pattern);
    }

    /**
     * The time as a Date, or null when it is no time.
     */
    public static Date quackDate(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim().replace('T', ' ');
        int dot = text.indexOf('.');
        if (dot > 0) {
            text = text.substring(0, dot);
        }
        for (String pattern : PATTERNS) {
            Date date = parse(text, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * Milliseconds since 1970 of the time, as text.
     */
    public static String dateToStamp(String time) throws ParseException {
        Date date = quackDate(time);
        if (date == null) {
            throw new ParseException("Unparseable date: \"" + time + "\"", 0);
        }
        return String.valueOf(date.getTime());
    }

    /**
     * True when the first stamp (from dateToStamp) is earlier than the second.
     */
    public static boolean comepareDate(String startStamp, String endStamp) {
        return Long.parseLong(startStamp) < Long.parseLong(endStamp);
    }

    /**
     * "year", "month" (1-12) and "day" of the time.
     */
    public static HashMap<String, Integer> getDate(String time) {
        HashMap<String, Integer> map = new HashMap<>();
        Date date = quackDate(time);
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            map.put("year", calendar.get(Calendar.YEAR));
            map.put("month", calendar.get(Calendar.MONTH) + 1);
            map.put("day", calendar.get(Calendar.DATE));
        }
        return map;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String getDate(Date date) {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The server's form "yyyy-MM-ddTHH:mm:ss".
     */
    public static String getTDate(Date date) {
        return format(date, "yyyy-MM-dd'T'HH:mm:ss");
    }

    public static String getYMDTime(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static CharSequence getTEndMD(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getHHMM(String time) {
        return format(time, "HH:mm");
    }

    /**
     * "MM月dd" (callers add 日 themselves where they want it).
     */
    public static String getMD(String time) {
        return format(time, "MM月dd");
    }

    /**
     * The day of month, two digits.
     */
    public static String getNeedDay(String time) {
        return format(time, "dd");
    }

    /**
     * The month, e.g. "5月".
     */
    public static String getNeedMouth(String time) {
        return format(time, "M月");
    }

    /**
     * "周日".."周六" for Calendar.DAY_OF_WEEK (1 = Sunday).
     */
    public static String getWeek(int dayOfWeek) {
        return WEEK[(dayOfWeek - 1) % 7];
    }

    public static boolean isToday(String time) {
        return isDaysAgo(time, 0);
    }

    public static boolean isYesterday(String time) {
        return isDaysAgo(time, 1);
    }

    private static boolean isDaysAgo(String time, int days) {
        Date date = quackDate(time);
        if (date == null) {
            return false;
        }
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return format(date, "yyyy-MM-dd").equals(format(day.getTime(), "yyyy-MM-dd"));
    }

    /**
     * An 11-digit mainland mobile number.
     */
    public static boolean isMobile(String mobile) {
        return StringUtil.isMobileNO(mobile);
    }

    /**
     * A resident ID number: 15 digits (old form) or a valid 18-character one.
     */
    public static boolean isIdentification(String idCard) {
        return idCard != null && (idCard.matches("^\\d{15}$") || StringUtil.isNewIDCard(idCard));
    }
}
