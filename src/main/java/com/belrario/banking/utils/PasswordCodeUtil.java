package com.belrario.banking.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public class PasswordCodeUtil {

    /** Encodes str as Base64 (NO_WRAP) of the UTF-8 bytes of str reversed; decode by Base64-decoding and reversing. */
    public static String enCode(String str) {
        String reversed = new StringBuilder(str).reverse().toString();
        return Base64.encodeToString(reversed.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
