/*
 * Contract for a detector that is fed MotionEvents and reports drags and scales to a listener.
 */
package com.tordazo.widget.zoonview;

import android.view.MotionEvent;

public interface GestureDetector {
	
	void setOnGestureListener(OnGestureListener listener);
	
	boolean onTouchEvent(MotionEvent event);

	boolean isScaling();

	boolean isDragging();
}
