package com.belrario.banking.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A ScrollView picker of text items with one row of blank padding above and below, so three rows
 * show and the middle one is selected. Indexes count the padding row: the first real item has
 * index 1. After a scroll the wheel settles on a row and reports it to the listener.
 */
public class Wheel extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, Object item);
    }

    /** Blank rows above and below the items. */
    private static final int OFFSET = 1;
    private static final int CHECK_DELAY = 50;
    private static final int COLOR_SELECTED = 0xFF0288CE;
    private static final int COLOR_NORMAL = 0xFFBBBBBB;

    private LinearLayout views;
    private final List<String> items = new ArrayList<String>();
    private int itemHeight = 0;
    private int selectedIndex = OFFSET;
    private int initialY;
    private OnWheelViewListener onWheelViewListener;
    private final Paint linePaint = new Paint();

    /**
     * Runs while the scroll is moving; once the position stops changing it snaps to the nearest
     * row, and when it rests on a row it reports the selection.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (initialY != newY) {
                initialY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            int remainder = initialY % itemHeight;
            if (remainder == 0) {
                selectedIndex = initialY / itemHeight + OFFSET;
                if (onWheelViewListener != null && selectedIndex < items.size()) {
                    onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
                }
            } else {
                int target = remainder > itemHeight / 2
                        ? initialY - remainder + itemHeight : initialY - remainder;
                smoothScrollTo(0, target);
                postDelayed(this, CHECK_DELAY);
            }
        }
    };

    public Wheel(Context context) {
        super(context);
        init(context);
    }

    public Wheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Wheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(COLOR_SELECTED);
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    /**
     * Replaces the items; the first one becomes selected.
     */
    public void setItems(List<String> list) {
        items.clear();
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < OFFSET; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        scrollTo(0, 0);
        selectedIndex = OFFSET;
        refreshItemView(0);
        requestLayout();
    }

    /**
     * Scrolls smoothly so the selected item sits in the middle row.
     */
    public void smoothScrollTo() {
        smoothScrollTo(0, (selectedIndex - OFFSET) * itemHeight);
    }

    /**
     * Index of the selected row, counting the blank row at the top (the first item is 1).
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /**
     * Colours the row in the middle of the visible area as selected and the others as normal.
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        int position = Math.round((float) y / itemHeight) + OFFSET;
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemHeight > 0) {
            // Exactly 2 * OFFSET + 1 rows are visible.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (OFFSET * 2 + 1), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
        if (itemHeight > 0) {
            int index = Math.round((float) t / itemHeight) + OFFSET;
            selectedIndex = Math.max(OFFSET, Math.min(index, items.size() - OFFSET - 1));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void fling(int velocityY) {
        // A slower fling, so a flick moves a few rows rather than the whole list.
        super.fling(velocityY / 3);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight > 0) {
            // Two lines framing the middle row; the canvas is in scrolled coordinates.
            float top = getScrollY() + itemHeight * OFFSET;
            float bottom = top + itemHeight;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
