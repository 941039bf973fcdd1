package com.belrario.banking.utils;

import android.app.Activity;

public class DeviceUtil {

    /**
     * Height of the status bar in pixels, or 0 when the system does not define it.
     */
    public static int getDimensionPixelSize(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
