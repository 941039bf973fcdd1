/*
 * Draws a vertical picker from the adapter's item views, with currentItem in the middle row and
 * every row shifted by scrollingOffset. A drag feeds pixel deltas to doScroll, which moves the
 * offset and changes currentItem whenever the offset passes half an item. A fast enough release
 * starts a Scroller fling, and computeScroll turns its positions into further doScroll deltas.
 * When the fling ends, or the release is slow, onScrollerStopped runs a snap scroll that cancels
 * the remaining offset, and only after that snap does it reset and tell the listeners. Adapter
 * changes reach onDataChanged through the registered observer.
 */
package com.belrario.banking.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.belrario.banking.widget.WheelView.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It draws the adapter's item views around the current item, scrolls with
 * drag and fling and always comes to rest on an item. Scrolling listeners hear when a user scroll
 * starts and when the wheel has settled.
 */
public class WheelView extends View {

    /**
     * Milliseconds the snap to the nearest item takes in onScrollerStopped.
     */
    private static final int SNAP_DURATION = 300;
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Fallback row height, scaled by density, used when there are no items or item 0 measures to
     * zero height.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * When true, indexes wrap in setCurrentItem, onDraw and doScroll; otherwise they are clamped
     * or skipped.
     */
    private boolean isCyclic = false;
    /**
     * 0 means not measured yet; getItemHeight fills it lazily and onDataChanged resets it.
     */
    private int itemHeight = 0;
    /** Pixel offset of the items from their rest position; positive moves them down. */
    private int scrollingOffset = 0;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    /**
     * Previous Scroller y. It is reset to 0 before each fling or snap because both start at y 0,
     * so computeScroll can turn absolute positions into deltas.
     */
    private int lastScrollY;
    private float lastTouchY;
    /**
     * Set on the first moving drag and cleared when the finish is reported, so listeners hear
     * start and finish once per gesture.
     */
    private boolean isScrollingPerformed;
    /**
     * True while the snap scroll runs, so the next onScrollerStopped reports the finish instead of
     * starting another snap.
     */
    private boolean isJustifying;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    /** Views handed back to the adapter as convertView, one per drawn row. */
    private View[] itemViews = new View[0];
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    /**
     * Both notifications lead to the same reset.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * The old adapter is unregistered first, so it can no longer trigger onDataChanged; the reset
     * also runs when the adapter is set to null.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        onDataChanged();
    }

    private void onDataChanged() {
        // A shorter list (e.g. 30 days after 31) keeps the current item inside the range.
        int count = getItemsCount();
        if (currentItem >= count) {
            // For example, currentItem 30 with a new count of 30 becomes 29; a count of 0 gives 0.
            currentItem = Math.max(0, count - 1);
        }
        // Clearing the height makes getItemHeight re-measure item 0 of the new data, and the new
        // empty array keeps stale views from being passed back as convertView.
        itemHeight = 0;
        itemViews = new View[0];
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Sets the number of rows onMeasure asks for; onDraw also draws one extra row on each side.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Shows the item at once. A cyclic wheel wraps the index, a plain one clamps it.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            // With count 12, -1 wraps to 11 and 13 to 1; a plain wheel turns -1 into 0 and 13 into
            // 11.
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(index, count - 1));
        }
        currentItem = index;
        // Drops any partial scroll, so the new item shows at rest.
        scrollingOffset = 0;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        // Listeners are called in the order added; one added twice is called twice.
        scrollingListeners.add(listener);
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int getItemHeight() {
        // Measures item 0 without constraints, once, and caches the result until the data changes.
        if (itemHeight == 0) {
            int height = 0;
            if (getItemsCount() > 0) {
                View view = viewAdapter.getItem(0, null, null);
                if (view != null) {
                    view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = view.getMeasuredHeight();
                }
            }
            if (height <= 0) {
                height = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
            }
            itemHeight = height;
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = getPaddingLeft() + getPaddingRight();
        if (getItemsCount() > 0) {
            View view = viewAdapter.getItem(0, null, null);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                desiredWidth += view.getMeasuredWidth();
            }
        }
        // For example, an 80 px row with 5 visible items asks for 400 px plus padding; resolveSize
        // then applies the parent's limits.
        int desiredHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(desiredWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(desiredHeight, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // White fades at the top and bottom, so the rows away from the centre look dimmer.
        shadePaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{0xF0FFFFFF, 0x00FFFFFF, 0x00FFFFFF, 0xF0FFFFFF},
                new float[]{0f, 0.4f, 0.6f, 1f}, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        int height = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Top of the middle row, centred inside the padding; with a height of 400 and 80 px rows
        // this is 160.
        float centerTop = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2f;
        if (count > 0 && width > 0) {
            // Draws one extra row beyond each visible edge, so rows sliding in are already there;
            // 5 visible items give half 3, which means 7 rows from p = -3 to 3.
            int half = visibleItems / 2 + 1;
            // The array is reallocated only when its size changes; each slot passes its previous
            // view back to the adapter as convertView.
            if (itemViews.length != half * 2 + 1) {
                itemViews = new View[half * 2 + 1];
            }
            for (int p = -half; p <= half; p++) {
                int index = currentItem + p;
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else if (index < 0 || index >= count) {
                    // A plain wheel leaves the rows before its first and after its last item
                    // blank.
                    continue;
                }
                View view = viewAdapter.getItem(index, itemViews[p + half], null);
                if (view == null) {
                    continue;
                }
                itemViews[p + half] = view;
                // Each row is measured and laid out at exactly the row size at the origin, then
                // drawn after the canvas is moved to its slot plus the scroll offset.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                canvas.save();
                canvas.translate(getPaddingLeft(), centerTop + p * height + scrollingOffset);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // The shade, the centre lines and their paint are drawn last, so they sit over the items.
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + height, getWidth(), centerTop + height, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            // The event is still consumed, so a disabled or empty wheel does not pass touches on.
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch halts a running fling or snap; clearing isJustifying lets the release
                // snap again.
                scroller.forceFinished(true);
                isJustifying = false;
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (event.getY() - lastTouchY);
                if (delta != 0) {
                    if (!isScrollingPerformed) {
                        isScrollingPerformed = true;
                        for (OnWheelScrollListener listener : scrollingListeners) {
                            listener.onScrollingStarted(this);
                        }
                    }
                    // lastTouchY is advanced by the truncated delta rather than set to the touch
                    // y, so fractions carry over; a 2.7 px move scrolls 2 now and keeps 0.7 for
                    // the next move.
                    lastTouchY += delta;
                    doScroll(delta);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at the system maximum.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                // A fling needs an actual drag and a speed above the system minimum; otherwise the
                // wheel snaps straight away.
                if (isScrollingPerformed && Math.abs(velocityY) > minFlingVelocity) {
                    lastScrollY = 0;
                    isJustifying = false;
                    // The fling starts at y 0 with near-unbounded limits; a plain wheel's ends are
                    // enforced in doScroll instead.
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    invalidate();
                } else {
                    onScrollerStopped();
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Moves the items by delta pixels, changing the current item each time the offset passes half
     * an item. A plain wheel stops half an item beyond its first and last item.
     */
    private void doScroll(int delta) {
        int height = getItemHeight();
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Example with 80 px rows, currentItem 5 and offset 0: a delta of +50 gives shift
        // round(0.625) = 1, so pos is 4 and the offset becomes 50 - 80 = -30.
        int shift = Math.round((float) scrollingOffset / height);
        int pos = currentItem - shift;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
            scrollingOffset -= shift * height;
        } else {
            pos = Math.max(0, Math.min(pos, count - 1));
            // Only the items actually moved are taken off, so at an end the excess stays in the
            // offset and is clamped below.
            scrollingOffset -= (currentItem - pos) * height;
            int limit = height / 2;
            if (scrollingOffset > limit || scrollingOffset < -limit) {
                scrollingOffset = Math.max(-limit, Math.min(scrollingOffset, limit));
                // Ending the fling at a limit makes computeScroll see it finished and start the
                // snap.
                scroller.forceFinished(true);
            }
        }
        currentItem = pos;
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Runs during drawing while the Scroller is active and feeds each step into doScroll as a
        // delta.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            if (scroller.isFinished()) {
                onScrollerStopped();
            } else {
                invalidate();
            }
        }
    }

    /**
     * After a drag or fling the wheel first slides to the nearest item; once it rests there the
     * scrolling listeners are told it has finished.
     */
    private void onScrollerStopped() {
        if (!isJustifying && scrollingOffset != 0) {
            isJustifying = true;
            lastScrollY = 0;
            // Snaps by the opposite of the offset; an offset of -30 scrolls +30 over
            // SNAP_DURATION.
            scroller.startScroll(0, 0, 0, -scrollingOffset, SNAP_DURATION);
            invalidate();
            return;
        }
        isJustifying = false;
        // Clears any rounding left after the snap.
        scrollingOffset = 0;
        invalidate();
        // Listeners hear of the finish only after a user drag, so setCurrentItem and plain taps do
        // not notify them.
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }
}
