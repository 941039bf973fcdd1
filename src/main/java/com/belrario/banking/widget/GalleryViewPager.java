/*
 * ViewPager that lets its parent take a horizontal drag when the user pushes past either end, and
 * otherwise keeps the gesture. A press blocks parent interception. During a move, a drag toward
 * higher x on the first page, or toward lower x on the last page, frees the parent unless the
 * opposite direction was already seen in this gesture. Release or cancel clears both flags.
 */
package com.belrario.banking.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GalleryViewPager extends ViewPager
{
	private float lastX;
	private boolean slidingLeft;
	private boolean slidingRight;

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GalleryViewPager(Context context)
	{
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev)
	{
		switch (ev.getAction())
		{
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			getParent().requestDisallowInterceptTouchEvent(true);
			this.lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (getCurrentItem() == 0)
			{
				if (this.lastX <= ev.getX() && !this.slidingRight)
				{
					getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				// Once a move toward lower x is seen on the first page, this flag keeps the parent
				// blocked for the rest of the gesture, even if the finger reverses.
				this.slidingRight = true;
				this.lastX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			if (getCurrentItem() == getAdapter().getCount() - 1)
			{
				if (this.lastX >= ev.getX() && !this.slidingLeft)
				{
					getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				this.slidingLeft = true;
				this.lastX = ev.getX();
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			this.lastX = ev.getX();
			this.slidingLeft = false;
                        this.slidingRight = false;
			break;
		}
		// The event always reaches the pager and is always reported as consumed, whatever was
		// decided about parent interception.
		super.onTouchEvent(ev);
		return true;
	}
}
