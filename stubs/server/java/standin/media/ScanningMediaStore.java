/*
 * Stand-in for the phone's media store, which Robolectric (the app's host here) lacks: a shadow of
 * MediaStore that keeps Robolectric's own and adds scanFile. Android calls scanFile when an app
 * targeting below SDK 30 hands the camera a file:// output address, and uses the content address it
 * returns. Each file scanned gets its own address, numbered in the order the files were first scanned.
 * robolectric.properties loads it for every Robolectric run.
 */
package standin.media;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Implements(MediaStore.class)
public class ScanningMediaStore extends ShadowMediaStore {

    private static final List<String> scanned = new ArrayList<>();

    @Implementation
    protected static Uri scanFile(ContentResolver resolver, File file) {
        synchronized (scanned) {
            String path = file.getAbsolutePath();
            if (!scanned.contains(path)) {
                scanned.add(path);
            }
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, scanned.indexOf(path) + 1);
        }
    }
}
