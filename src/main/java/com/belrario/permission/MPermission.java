package com.belrario.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.belrario.permission.annotation.OnMPermissionDenied;
import com.belrario.permission.annotation.OnMPermissionGranted;
import com.belrario.permission.annotation.OnMPermissionNeverAskAgain;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission request whose outcome is delivered to the activity method annotated with
 * OnMPermissionGranted, OnMPermissionDenied or OnMPermissionNeverAskAgain for the request code.
 * The activity must pass its onRequestPermissionsResult to {@link #onRequestPermissionsResult}.
 */
public class MPermission {

    private final Activity mActivity;
    private int mRequestCode;
    private String[] mPermissions;

    private MPermission(Activity activity) {
        mActivity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission setRequestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    /**
     * Asks only for the permissions not yet granted. When all are granted already, the
     * OnMPermissionGranted method is called at once and no dialog is shown.
     */
    public void request() {
        List<String> missing = new ArrayList<String>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            invokeAnnotated(mActivity, OnMPermissionGranted.class, mRequestCode);
        } else {
            ActivityCompat.requestPermissions(mActivity, missing.toArray(new String[missing.size()]), mRequestCode);
        }
    }

    /**
     * All granted: OnMPermissionGranted. A denied permission the system will no longer ask for
     * ("don't ask again"): OnMPermissionNeverAskAgain, or OnMPermissionDenied when the activity has
     * no such method. Any other denial, or an empty (cancelled) result: OnMPermissionDenied.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        boolean neverAskAgain = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                    neverAskAgain = true;
                }
            }
        }
        if (allGranted) {
            invokeAnnotated(activity, OnMPermissionGranted.class, requestCode);
        } else if (!(neverAskAgain && invokeAnnotated(activity, OnMPermissionNeverAskAgain.class, requestCode))) {
            invokeAnnotated(activity, OnMPermissionDenied.class, requestCode);
        }
    }

    /**
     * Calls the first no-argument method of the activity's class (or a superclass) carrying the
     * annotation with the given value. Returns false when there is none.
     */
    private static boolean invokeAnnotated(Activity activity, Class<? extends Annotation> type, int requestCode) {
        for (Class<?> clazz = activity.getClass(); clazz != null && clazz != Activity.class; clazz = clazz.getSuperclass()) {
            for (Method method : clazz.getDeclaredMethods()) {
                Annotation annotation = method.getAnnotation(type);
                if (annotation != null && valueOf(annotation) == requestCode) {
                    try {
                        method.setAccessible(true);
                        method.invoke(activity);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private static int valueOf(Annotation annotation) {
        if (annotation instanceof OnMPermissionGranted) {
            return ((OnMPermissionGranted) annotation).value();
        } else if (annotation instanceof OnMPermissionDenied) {
            return ((OnMPermissionDenied) annotation).value();
        }
        return ((OnMPermissionNeverAskAgain) annotation).value();
    }
}
