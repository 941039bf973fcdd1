/*
 * Runs MPermission in Robolectric through a small test activity and checks which annotated method
 * handles each outcome. ask() requests CAMERA and PHONE under CODE. The activity passes
 * onRequestPermissionsResult on to MPermission, which picks the method whose annotation matches
 * the request code and the result. Each handler appends a label to calls, and the tests compare
 * that whole list. The first test controls what is already granted through the shadow application;
 * the second feeds results straight in and sets rationale flags on the shadow package manager.
 */
package com.belrario.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.belrario.permission.annotation.OnMPermissionDenied;
import com.belrario.permission.annotation.OnMPermissionGranted;
import com.belrario.permission.annotation.OnMPermissionNeverAskAgain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runtime permissions: the annotated method of the request code that matches the outcome is called. */
@RunWith(RobolectricTestRunner.class)
public class MPermissionTest {

    /**
     * Request codes are matched against the annotation values; OTHER has only a granted handler,
     * so it shows that results are kept apart by code.
     */
    static final int CODE = 100;
    static final int OTHER = 200;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    /**
     * One-element result arrays, for results that carry a single permission.
     */
    private static final int[] GRANTED = {PackageManager.PERMISSION_GRANTED};
    private static final int[] DENIED = {PackageManager.PERMISSION_DENIED};

    /** A screen asking as StartActivity does, with a method for each outcome. */
    public static class AskingActivity extends Activity {
        /**
         * Handler calls in the order they happen; the tests compare the whole list, so both the
         * order and the count matter.
         */
        final List<String> calls = new ArrayList<String>();

        void ask() {
            // The first test shows that only permissions not yet granted reach the system request.
            MPermission.with(this).setRequestCode(CODE).permissions(CAMERA, PHONE).request();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Without this forwarding MPermission never sees the result and no annotated method
            // runs.
            MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }

        @OnMPermissionGranted(CODE)
        public void granted() {
            calls.add("granted");
        }

        @OnMPermissionDenied(CODE)
        public void denied() {
            calls.add("denied");
        }

        /**
         * Runs only for OTHER; the last assertion shows CODE results never reach it.
         */
        @OnMPermissionGranted(OTHER)
        public void otherGranted() {
            calls.add("other granted");
        }
    }

    /** Also handles "don't ask again". */
    public static class NeverAskActivity extends AskingActivity {
        /**
         * Package-private and declared in a subclass, yet the refusal test expects it to be
         * called, so the handler lookup must reach it.
         */
        @OnMPermissionNeverAskAgain(CODE)
        void neverAskAgain() {
            calls.add("never ask again");
        }
    }

    @Test
    public void grantingTheMissingPermissionCallsTheGrantedMethod() {
        AskingActivity activity = Robolectric.buildActivity(AskingActivity.class).setup().get();
        // CAMERA is granted and PHONE refused beforehand, so PHONE is the only missing permission.
        shadowOf(activity.getApplication()).grantPermissions(CAMERA);
        shadowOf(activity.getApplication()).denyPermissions(PHONE);

        activity.ask();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(CODE, request.requestCode);
        // Only the missing PHONE is asked for, not CAMERA.
        assertArrayEquals(new String[]{PHONE}, request.requestedPermissions);
        // No handler runs before the result arrives.
        assertTrue(activity.calls.isEmpty());

        // Granted in the shadow as well, so the second ask() finds nothing missing.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        activity.onRequestPermissionsResult(CODE, request.requestedPermissions, GRANTED);
        assertEquals(Collections.singletonList("granted"), activity.calls);

        // All granted already: no system dialog, the granted method at once.
        activity.ask();
        // The same request object means ask() made no new system request.
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(Arrays.asList("granted", "granted"), activity.calls);
    }

    @Test
    public void refusalsCallTheDeniedOrNeverAskAgainMethod() {
        AskingActivity plain = Robolectric.buildActivity(AskingActivity.class).setup().get();
        NeverAskActivity careful = Robolectric.buildActivity(NeverAskActivity.class).setup().get();
        String[] both = {CAMERA, PHONE};
        // Paired with both by index: CAMERA granted, PHONE refused.
        int[] oneRefused = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};

        // Refused, the system may ask again (rationale shown): denied, for either screen.
        shadowOf(plain.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        // PHONE was refused while a rationale may still be shown, so both screens get denied;
        // careful's never-ask handler is not used.
        plain.onRequestPermissionsResult(CODE, both, oneRefused);
        careful.onRequestPermissionsResult(CODE, both, oneRefused);
        assertEquals(Collections.singletonList("denied"), plain.calls);
        assertEquals(Collections.singletonList("denied"), careful.calls);

        // Refused for good ("don't ask again"): the never-ask method, else the denied one.
        shadowOf(plain.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        // CAMERA was refused with no rationale to show; plain has no never-ask handler, so it
        // falls back to denied.
        plain.onRequestPermissionsResult(CODE, new String[]{CAMERA}, DENIED);
        careful.onRequestPermissionsResult(CODE, new String[]{CAMERA}, DENIED);
        assertEquals(Arrays.asList("denied", "denied"), plain.calls);
        assertEquals(Arrays.asList("denied", "never ask again"), careful.calls);

        // A cancelled request (empty result) is a denial; another request code has its own method.
        plain.onRequestPermissionsResult(CODE, new String[0], new int[0]);
        // A grant under OTHER reaches otherGranted, not granted.
        plain.onRequestPermissionsResult(OTHER, new String[]{CAMERA}, GRANTED);
        assertEquals(Arrays.asList("denied", "denied", "denied", "other granted"), plain.calls);
    }
}
