/*
 * Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), a vendor jar that no
 * package registry serves. It only has the two page-tracking calls the app makes; it sends and
 * stores nothing and writes one debug log line per call.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {

    private static final String TAG = "TCAgent";

    /**
     * Marks the start of a page view (an activity class name or a web page url).
     */
    public static void onPageStart(Context context, String pageName) {
        Log.d(TAG, "page start: " + pageName);
    }

    /**
     * Marks the end of the page view started with the same name.
     */
    public static void onPageEnd(Context context, String pageName) {
        Log.d(TAG, "page end: " + pageName);
    }
}
