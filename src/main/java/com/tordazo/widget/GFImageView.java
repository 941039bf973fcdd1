/*
 * A plain ImageView subclass: each of its three constructors passes its arguments straight to the
 * matching ImageView constructor, and the class adds no state or behaviour of its own.
 */
package com.tordazo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView type that com.tordazo.ImageLoader implementations load pictures into.
 */
public class GFImageView extends ImageView {

    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GFImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
