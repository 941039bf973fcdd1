package com.belrario.banking.utils;

import com.belrario.banking.R;
import com.belrario.base.activity.BaseApplication;

/**
 * Server base addresses, read from res/values/servers.xml. No trailing slash: callers append paths
 * that start with "/".
 */
public class HttpUtil {

    /** Deal / tax server (/jjscj, /jjstax). */
    public static String BASE_DEAL_URL = BaseApplication.getInstance().getString(R.string.deal_server_url);

    /** Rob / house server (/house_mobile/remote). */
    public static String ROB_URL = BaseApplication.getInstance().getString(R.string.rob_server_url);
}
