/*
 * Stand-in for FButton of the in-house UI library com.common.ui.library, a vendor module that no
 * package registry serves. A flat Button: a rounded single-color background built in code, darker
 * while pressed and grey while disabled, with white text.
 */
package com.common.ui.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.Button;

public class FButton extends Button {

    private static final int COLOR_NORMAL = 0xFF3F81D5;
    private static final int COLOR_PRESSED = 0xFF2F68B0;
    private static final int COLOR_DISABLED = 0xFFBDBDBD;

    public FButton(Context context) {
        super(context);
        init();
    }

    public FButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        float radius = 4 * getResources().getDisplayMetrics().density;
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{-android.R.attr.state_enabled}, flat(COLOR_DISABLED, radius));
        background.addState(new int[]{android.R.attr.state_pressed}, flat(COLOR_PRESSED, radius));
        background.addState(new int[]{}, flat(COLOR_NORMAL, radius));
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= 21) {
            // No raised shadow: the button stays flat when pressed.
            setStateListAnimator(null);
        }
    }

    private static GradientDrawable flat(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }
}
