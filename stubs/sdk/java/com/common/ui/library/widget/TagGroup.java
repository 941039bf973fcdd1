/*
 * Stand-in for TagGroup of the in-house UI library com.common.ui.library, a vendor module that no
 * package registry serves. The app only declares a field of this type, so this is a plain
 * horizontal row for its tag chips.
 */
package com.common.ui.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class TagGroup extends LinearLayout {

    public TagGroup(Context context) {
        super(context);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
