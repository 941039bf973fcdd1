package com.belrario.calligraphy;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Context wrapper the activities use as their base context. The app sets no custom font, so the
 * wrapper passes everything through to the wrapped context unchanged.
 */
public class CalligraphyContextWrapper extends ContextWrapper {

    private CalligraphyContextWrapper(Context base) {
        super(base);
    }

    /**
     * Called from attachBaseContext: super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase)).
     */
    public static Context wrap(Context base) {
        return new CalligraphyContextWrapper(base);
    }
}
