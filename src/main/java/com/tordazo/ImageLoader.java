/*
 * Contract for showing the image at a path in a GFImageView at a given size with a default
 * drawable, and for clearing cached images.
 */
package com.tordazo;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.tordazo.widget.GFImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable{
	public void displayImage(Activity activity, String path, GFImageView imageView,Drawable defaultDrawable,int width, int height);
	public void clearMemoryCache();
}
