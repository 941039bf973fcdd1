package com.belrario.banking.utils;

/**
 * Base address of the deal / tax server used by the tax calls; the same value as
 * HttpUtil.BASE_DEAL_URL.
 */
public class DealHttpUtils {

    public static String BASE_DEAL_URL = HttpUtil.BASE_DEAL_URL;
}
