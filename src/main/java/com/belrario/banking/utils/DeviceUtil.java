package com.belrario.banking.utils;

import android.app.Activity;

import com.belrario.utils.CommonUtil;

public class DeviceUtil {

    /**
     * Height of the status bar in pixels, or 0 when the system does not define it.
     */
    public static int getDimensionPixelSize(Activity activity) {
        return CommonUtil.getStatusBarHeight(activity);
    }
}
