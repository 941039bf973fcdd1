package com.belrario.utils;

public class StringUtil {

    /**
     * True for null, "" or whitespace only.
     */
    public static boolean nullOrBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when str is non-empty and made of the digits 0-9 only.
     */
    public static boolean isValidNumber(String str) {
        return str != null && str.matches("[0-9]+");
    }
}
