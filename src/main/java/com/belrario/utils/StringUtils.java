package com.belrario.utils;

public class StringUtils {

    /**
     * True for null, "" or whitespace only: the same check as StringUtil.nullOrBlank.
     */
    public static boolean isBlank(String str) {
        return StringUtil.nullOrBlank(str);
    }
}
