/*
 * Shows a drawable through two matrices: a base matrix that fits and centres it in the padded
 * content area, and a supplementary matrix that holds the user's zoom and pan; their product is
 * what ImageView draws. Touch events go to a ScaleDragDetector, which turns them into onDrag,
 * onScale and onFling calls on this view. Each of those edits the supplementary matrix and then
 * re-clamps it through checkBoundsAndApply. A fling is played by a FlingRunnable posted once per
 * animation frame; a new touch-down or a new fling cancels it.
 */
package com.tordazo.widget.zoonview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.OverScroller;

/**
 * An ImageView whose picture can be pinch-zoomed (1x to 3x of the fitted size), dragged and flung.
 * The picture starts fitted and centred in the view; it is kept centred along a side it does not
 * fill and never leaves an empty gap along a side it does fill.
 */
public class PhotoView extends ImageView implements OnGestureListener {

    /**
     * Limits for the supplementary matrix's scale, so zoom is measured against the fitted size,
     * not the drawable's own pixels.
     */
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 3.0f;

    /** Fits the drawable into the view. */
    private final Matrix mBaseMatrix = new Matrix();
    /** The user's zoom and pan on top of the fit. */
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch product of the base and supplementary matrices, rebuilt by both applyMatrix and
     * getDisplayRect.
     */
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Reused on every getDisplayRect call, so a caller must read the returned rect before the next
     * call overwrites it.
     */
    private final RectF mDisplayRect = new RectF();
    /**
     * Buffer for Matrix.getValues, kept to avoid allocating on each scale step.
     */
    private final float[] mValues = new float[9];
    private GestureDetector mDetector;
    /**
     * The fling now running, or null; kept so a touch-down or a new fling can stop it.
     */
    private FlingRunnable mFling;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ImageView honours setImageMatrix only in MATRIX mode; under any other scale type the
        // zoom and pan would be ignored.
        super.setScaleType(ScaleType.MATRIX);
        mDetector = new ScaleDragDetector(context);
        mDetector.setOnGestureListener(this);
        // In the constructor the view has no size yet, so this only resets both matrices;
        // onSizeChanged does the real fit later.
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Called from ImageView's constructor too, before the fields above exist.
        if (mDetector != null) {
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the picture, which also resets the supplementary matrix and so drops
        // the user's zoom.
        updateBaseMatrix();
    }

    /**
     * Fits and centres the drawable in the view and drops any zoom or pan.
     */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        // Without a laid-out content area or with a drawable reporting no intrinsic size (-1, as
        // colour drawables do), the base matrix stays identity.
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // CENTER keeps the aspect ratio: a 200x100 drawable in a 400x400 area is scaled by 2
            // to 400x200 and moved down by 100.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // postConcat applies the supplementary matrix after the fit, so zoom focus and pan deltas
        // are in content-area coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    /**
     * The drawable's bounds in view coordinates under the current matrix, or null.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Scaling is always uniform and translations do not touch the scale entries, so MSCALE_X
        // alone is the current zoom, between 1 and 3.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so that it is centred along a side smaller than the view and shows
     * no gap along a side larger than the view.
     */
    private void checkBoundsAndApply() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float dx = 0;
        float dy = 0;
        // For the fitted 400x200 picture in a 400x400 area: height 200 fits, so dy = (400 - 200) /
        // 2 - 100 = 0 and it stays centred.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction is added to the supplementary matrix, so it persists into the next
        // gesture step.
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    @Override
    public void onDrag(float dx, float dy) {
        // The raw delta is applied first and then clamped, so dragging a picture that fits along
        // an axis snaps back to centre on that axis.
        mSuppMatrix.postTranslate(dx, dy);
        checkBoundsAndApply();
    }

    @Override
    public void onScale(float scale, float focusX, float focusY) {
        float current = getScale();
        // Example: at 2.5x a pinch factor of 1.5 asks for 3.75, clamped to 3, so the matrix is
        // scaled by 3 / 2.5 = 1.2.
        float target = Math.max(MIN_SCALE, Math.min(current * scale, MAX_SCALE));
        float factor = target / current;
        // The matrix works in content coordinates, the focus comes in view coordinates.
        mSuppMatrix.postScale(factor, factor, focusX - getPaddingLeft(), focusY - getPaddingTop());
        // Zooming out around an off-centre focus can leave a gap; the clamp moves the picture
        // back.
        checkBoundsAndApply();
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        // Stops the previous runnable so two flings never move the picture at once.
        cancelFling();
        mFling = new FlingRunnable(getContext());
        mFling.fling(rect, getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), (int) velocityX, (int) velocityY);
        // Runs on the next frame; FlingRunnable reposts itself until the scroller stops.
        postOnAnimation(mFling);
    }

    private void cancelFling() {
        if (mFling != null) {
            mFling.cancel();
            mFling = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            // With nothing to show, the plain ImageView handling applies and no gesture state is
            // touched.
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            cancelFling();
            if (getParent() != null) {
                // Keeps a scrolling parent from taking over the gesture once the finger is down on
                // the picture.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        // The detector always returns true, so with a drawable this view consumes every event of
        // the gesture.
        return mDetector.onTouchEvent(event);
    }

    /**
     * Moves the picture along an OverScroller fling, one step per animation frame.
     */
    private class FlingRunnable implements Runnable {
        private final OverScroller mScroller;
        private int mCurrentX;
        private int mCurrentY;

        FlingRunnable(Context context) {
            mScroller = new OverScroller(context);
        }

        /**
         * The scroll position is the view's offset into the picture (minus its left and top), so
         * a finger moving right (positive velocity) lowers it.
         */
        void fling(RectF rect, int viewWidth, int viewHeight, int velocityX, int velocityY) {
            // Example: rect.left -100, width 600, view 400 gives start 100 with range 0 to 200,
            // i.e. 100px scrolled into the picture.
            int startX = Math.round(-rect.left);
            int startY = Math.round(-rect.top);
            // An axis where the picture fits gets a zero-length range, so the scroller cannot move
            // it.
            int minX = startX;
            int maxX = startX;
            int minY = startY;
            int maxY = startY;
            if (viewWidth < rect.width()) {
                minX = 0;
                maxX = Math.round(rect.width() - viewWidth);
            }
            if (viewHeight < rect.height()) {
                minY = 0;
                maxY = Math.round(rect.height() - viewHeight);
            }
            mCurrentX = startX;
            mCurrentY = startY;
            // With no room on either axis the scroller is never started, so the posted runnable
            // does nothing.
            if (minX != maxX || minY != maxY) {
                mScroller.fling(startX, startY, -velocityX, -velocityY, minX, maxX, minY, maxY);
            }
        }

        void cancel() {
            mScroller.forceFinished(true);
        }

        @Override
        public void run() {
            // After cancel() forces the scroller finished, the runnable stops reposting itself.
            if (mScroller.isFinished()) {
                return;
            }
            if (mScroller.computeScrollOffset()) {
                int newX = mScroller.getCurrX();
                int newY = mScroller.getCurrY();
                // Scroll position is the negative of the picture offset, so a scroll step of +n
                // moves the picture by -n.
                mSuppMatrix.postTranslate(mCurrentX - newX, mCurrentY - newY);
                // Clamping each step keeps the fling inside the bounds even though the scroller
                // only knows the range from the fling's start.
                checkBoundsAndApply();
                mCurrentX = newX;
                mCurrentY = newY;
                postOnAnimation(this);
            }
        }
    }

    /**
     * Recognises one-finger drags and flings and two-finger pinches, and reports them to the
     * OnGestureListener. Fling velocities are the finger's, in pixels per second.
     */
    private static class ScaleDragDetector implements GestureDetector,
            ScaleGestureDetector.OnScaleGestureListener {
        private final ScaleGestureDetector mScaleDetector;
        private final float mTouchSlop;
        private final float mMinimumVelocity;
        private OnGestureListener mListener;
        private VelocityTracker mVelocityTracker;
        private int mActivePointerId = -1;
        private float mLastTouchX;
        private float mLastTouchY;
        private boolean mIsDragging;

        ScaleDragDetector(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            mTouchSlop = configuration.getScaledTouchSlop();
            mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
            mScaleDetector = new ScaleGestureDetector(context, this);
        }

        @Override
        public void setOnGestureListener(OnGestureListener listener) {
            mListener = listener;
        }

        @Override
        public boolean isScaling() {
            return mScaleDetector.isInProgress();
        }

        @Override
        public boolean isDragging() {
            return mIsDragging;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float factor = detector.getScaleFactor();
            // A degenerate span can yield NaN or infinity, which would corrupt the matrix for
            // good.
            if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                return false;
            }
            mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the scale detector go on to report onScale for this pinch.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            // The scale detector sees every event first, so pinch tracking runs alongside drag
            // tracking on the same stream.
            mScaleDetector.onTouchEvent(ev);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mActivePointerId = ev.getPointerId(0);
                    // One tracker per gesture, released on up or cancel.
                    mVelocityTracker = VelocityTracker.obtain();
                    mVelocityTracker.addMovement(ev);
                    mLastTouchX = ev.getX();
                    mLastTouchY = ev.getY();
                    mIsDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE: {
                    // If the tracked pointer is absent from this event, the first pointer is used
                    // instead of failing on index -1.
                    int index = Math.max(0, ev.findPointerIndex(mActivePointerId));
                    float x = ev.getX(index);
                    float y = ev.getY(index);
                    float dx = x - mLastTouchX;
                    float dy = y - mLastTouchY;
                    if (!mIsDragging) {
                        // Until the slop is reached the last point stays at the touch-down, so
                        // small moves add up: with slop 8, a move of 6,6 is 8.49 and starts the
                        // drag.
                        mIsDragging = Math.sqrt(dx * dx + dy * dy) >= mTouchSlop;
                    }
                    if (mIsDragging) {
                        // While a pinch runs drags are suppressed, but the last point still
                        // advances so the picture does not jump when one finger remains.
                        if (!mScaleDetector.isInProgress()) {
                            mListener.onDrag(dx, dy);
                        }
                        mLastTouchX = x;
                        mLastTouchY = y;
                        // Velocity is sampled only once dragging, so taps before the slop never
                        // produce a fling.
                        if (mVelocityTracker != null) {
                            mVelocityTracker.addMovement(ev);
                        }
                    }
                    break;
                }
                case MotionEvent.ACTION_POINTER_UP: {
                    // When the tracked finger lifts, carry on with the other one.
                    int pointerIndex = ev.getActionIndex();
                    if (ev.getPointerId(pointerIndex) == mActivePointerId) {
                        // With two pointers this is the remaining one; with more it picks pointer
                        // 0 or 1.
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        mActivePointerId = ev.getPointerId(newIndex);
                        mLastTouchX = ev.getX(newIndex);
                        mLastTouchY = ev.getY(newIndex);
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                    if (mIsDragging && mVelocityTracker != null) {
                        mVelocityTracker.addMovement(ev);
                        // Units of 1000 give pixels per second, the unit the minimum fling
                        // velocity uses.
                        mVelocityTracker.computeCurrentVelocity(1000);
                        float vx = mVelocityTracker.getXVelocity();
                        float vy = mVelocityTracker.getYVelocity();
                        // A fling needs either axis to reach the system minimum; slower lifts just
                        // end the drag.
                        if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinimumVelocity) {
                            mListener.onFling(mLastTouchX, mLastTouchY, vx, vy);
                        }
                    }
                    // fall through to release the tracker
                case MotionEvent.ACTION_CANCEL:
                    // Reset so the next ACTION_DOWN starts from a clean state.
                    mActivePointerId = -1;
                    mIsDragging = false;
                    if (mVelocityTracker != null) {
                        mVelocityTracker.recycle();
                        mVelocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
