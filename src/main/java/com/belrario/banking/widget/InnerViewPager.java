/*
 * A ViewPager decides, on every horizontal move, whether to claim the drag from its parent,
 * judging by the move direction and the current page. Both touch methods update mPrevMoveX on down
 * and move events and measure each move against it. Other actions go straight to the standard
 * ViewPager handling.
 */
package com.belrario.banking.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InnerViewPager extends ViewPager {

    /**
     * Shared by both touch methods. Each down and move event overwrites it, so offsets measure the
     * distance between consecutive events, not from the first touch.
     */
    private int mPrevMoveX;

    public InnerViewPager(Context context) {
        super(context);
    }

    public InnerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On move events, decides from the move direction and the current page whether to intercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // moveOffset > 0 means the finger moved left. Leftward moves are intercepted unless on the
        // last page, rightward moves unless on the first page. With 3 pages on page 0, x 200→180
        // (offset 20) is intercepted, while 180→200 (offset -20) is not. A one-page adapter never
        // intercepts moves.
        boolean isIntercepted;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevMoveX = (int) event.getX();
                isIntercepted = super.onInterceptTouchEvent(event);
                break;
            case MotionEvent.ACTION_MOVE:
                final int moveOffset = mPrevMoveX - (int) event.getX();
                mPrevMoveX = (int) event.getX();
                boolean canScrollLeft = true;
                isIntercepted = true;
                if (getCurrentItem() == 0) {
                    canScrollLeft = false;
                }
                // getAdapter() is used without a null check, so an adapter must be set before move
                // events reach this pager.
                if (getCurrentItem() == (this.getAdapter().getCount() - 1)) {
                    isIntercepted = false;
                }
                if (moveOffset <= 0) {
                    isIntercepted = canScrollLeft;
                }
                break;
            default:
                isIntercepted = super.onInterceptTouchEvent(event);
                break;
        }
        return isIntercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isIntercepted;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mPrevMoveX = (int) event.getX();
                isIntercepted = super.onTouchEvent(event);
                break;
            // Leftward moves (offset > 0) return true except on the last page; rightward moves
            // return true except on the first page. With 3 pages on page 2, an offset of 15
            // returns false and an offset of -15 returns true. A one-page adapter returns false
            // for every move.
            case MotionEvent.ACTION_MOVE:
                final int moveOffset = mPrevMoveX - (int) event.getX();
                mPrevMoveX = (int) event.getX();
                isIntercepted = true;
                boolean canScrollRight = true;
                if (getCurrentItem() == (this.getAdapter().getCount() - 1)) {
                    isIntercepted = false;
                }
                if (getCurrentItem() == 0) {
                    canScrollRight = false;
                }
                if (moveOffset > 0) {
                    // Both branches forward the move to super, so the pager keeps scrolling; only
                    // the returned flag differs.
                    super.onTouchEvent(event);
                }
                else{
                    super.onTouchEvent(event);
                    isIntercepted = canScrollRight;
                }
                break;
            default:
                isIntercepted = super.onTouchEvent(event);
                break;
        }
        return isIntercepted;
    }
}
