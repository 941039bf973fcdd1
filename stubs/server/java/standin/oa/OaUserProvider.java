/*
 * Stand-in for the company's OA app, another program on the phone: only the content provider through
 * which it shares its logged-in user and token. Tests and the start command register it under the
 * OA app's authority and install the OA package.
 */
package standin.oa;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

public class OaUserProvider extends ContentProvider {

    /** The OA app's package; its provider authority is this plus ".user". */
    public static final String PACKAGE = "com.belrario.oa";
    public static final String AUTHORITY = PACKAGE + ".user";

    /** The user logged in to the OA app (a worker of the server stand-in), or null when nobody is. */
    public static JSONObject user = defaultUser();

    public static JSONObject defaultUser() {
        JSONObject u = new JSONObject(true);
        u.put("workerId", "2001");
        u.put("workerNo", "100231");
        u.put("workerName", "张伟");
        u.put("name", "张伟");
        u.put("deptName", "福田香蜜湖分行");
        u.put("deptNumber", "FT0101");
        u.put("headPic", "head/2001.png");
        u.put("token", "oa-100231-7f3a9c");
        return u;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"user"});
        if (user != null) {
            cursor.addRow(new Object[]{user.toJSONString()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
