package com.belrario.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String getCurrentTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Parses str with the format; null when it cannot be parsed.
     */
    public static Date stringToDate(String str, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(str);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Formats a millisecond time; null for a null time.
     */
    public static String longToString(Long time, String format) {
        if (time == null) {
            return null;
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }
}
