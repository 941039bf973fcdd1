package com.belrario.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Fade and slide animations for the dialog-like overlays.
 */
public class ViewAnimtionUtils {

    private static final int DURATION = 300;

    /**
     * Alpha from fromAlpha to toAlpha; fillAfter keeps the end state after it finishes.
     */
    public static Animation createAlphaAnimation(float fromAlpha, float toAlpha, boolean fillAfter) {
        AlphaAnimation an = new AlphaAnimation(fromAlpha, toAlpha);
        an.setDuration(DURATION);
        an.setFillAfter(fillAfter);
        return an;
    }

    /**
     * Vertical slide in multiples of the view's own height (1 = one height below its place,
     * 0 = in place); fillAfter keeps the end state after it finishes.
     */
    public static Animation createTranslationAnimation(int fromY, int toY, boolean fillAfter) {
        int type = Animation.RELATIVE_TO_SELF;
        TranslateAnimation an = new TranslateAnimation(type, 0, type, 0, type, fromY, type, toY);
        an.setDuration(DURATION);
        an.setFillAfter(fillAfter);
        return an;
    }
}
