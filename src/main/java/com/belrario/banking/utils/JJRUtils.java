package com.belrario.banking.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.belrario.banking.activity.JJSOAAplication;
import com.belrario.banking.entity.quicklogin.UserInfo;

/**
 * Reads the logged-in user of the OA app, which shares it through its content provider.
 */
public class JJRUtils {

    /** The OA app's provider: one row, column "user" holding the user as JSON. */
    public static final Uri OA_USER_URI = Uri.parse("content://" + JJSOAAplication.JJR_APP_ID + ".user/user");

    /**
     * The OA app's user with its token, or null when the OA app is missing or nobody is logged in.
     */
    public static UserInfo getUserInfoFromJJSOA(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(OA_USER_URI, null, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return JSON.parseObject(cursor.getString(cursor.getColumnIndex("user")), UserInfo.class);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
