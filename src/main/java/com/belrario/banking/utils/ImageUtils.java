package com.belrario.banking.utils;

import android.text.TextUtils;

import com.belrario.banking.R;
import com.belrario.base.activity.BaseApplication;

/**
 * Builds image URLs: a relative path gets the image host (res/values/servers.xml) in front, an
 * absolute http(s) URL is left as it is.
 */
public class ImageUtils {

    public static String getImageUrl(String path) {
        return getImageUrl(path, path);
    }

    /**
     * @param path         the image path or URL
     * @param defaultValue returned when path is empty
     */
    public static String getImageUrl(String path, String defaultValue) {
        if (TextUtils.isEmpty(path)) {
            return defaultValue;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String host = BaseApplication.getInstance().getString(R.string.image_host_url);
        return path.startsWith("/") ? host + path : host + "/" + path;
    }
}
