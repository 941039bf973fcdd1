/*
 * Callbacks for drag offsets, scaling around a focus point, and fling velocities.
 */
package com.tordazo.widget.zoonview;

public interface OnGestureListener {

	void onDrag(float dx, float dy);
	
	void onScale(float scale, float focusX, float focusY);

	void onFling(float startX, float startY, float velocityX,
				 float velocityY);

}
