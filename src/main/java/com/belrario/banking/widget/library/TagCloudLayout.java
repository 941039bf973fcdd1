/*
 * Arranges an adapter's views as rows of tags that wrap at the right edge. setAdapter moves the
 * DataSetObserver from the old adapter to the new one and calls drawLayout, which also runs on
 * every data change or invalidation. drawLayout rebuilds the children and gives each one a click
 * listener that reports its position. onMeasure and onLayout walk the children in order, skip GONE
 * ones and wrap by the same rule when the width is bounded. onLayout only reads the measured
 * sizes, so the measure pass must run first.
 */
package com.belrario.banking.widget.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out its adapter's item views left to right, wrapping onto a new row when a view does not
 * fit. The views are rebuilt whenever the adapter reports a data change, and a tap on one reports
 * its position.
 */
public class TagCloudLayout extends ViewGroup {

    public interface TagItemClickListener {
        void itemClick(int position);
    }

    /**
     * The gap between neighbours in a row and between rows, in dp; it is converted to pixels once,
     * in the constructor.
     */
    private static final int SPACING_DP = 10;

    private BaseAdapter mAdapter;
    private TagItemClickListener mListener;
    private final int mSpacing;

    /**
     * Both callbacks rebuild all children, so calling notifyDataSetChanged on the adapter
     * refreshes the tags.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            drawLayout();
        }

        @Override
        public void onInvalidated() {
            drawLayout();
        }
    };

    public TagCloudLayout(Context context) {
        this(context, null);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSpacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Unregistering from the previous adapter first stops it from rebuilding this layout after
        // it has been replaced.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // This also runs for a null adapter, which clears all children.
        drawLayout();
    }

    public void setItemClickListener(TagItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Replaces the children with the adapter's views, handing the old children back as
     * convertView.
     */
    private void drawLayout() {
        // The old children are saved before removeAllViews, so the adapter can reuse them by
        // position as convertView; if the new count is smaller, the extra old views are dropped.
        List<View> old = new ArrayList<View>();
        for (int i = 0; i < getChildCount(); i++) {
            old.add(getChildAt(i));
        }
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each click listener captures its own index. The listener field is read at click
            // time, so calling setItemClickListener after setAdapter still takes effect.
            final int position = i;
            View view = mAdapter.getView(i, i < old.size() ? old.get(i) : null, this);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    }
                }
            });
            addView(view);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With an UNSPECIFIED width there is no edge to wrap at, so all children stay in one row.
        boolean unlimited = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int right = widthSize - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        int maxRight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // A child wraps only when the row already holds one, so a child wider than the row
            // gets a row of its own instead of leaving an empty one. Example: right 300 and
            // spacing 10, so after a 200px tag x is 210; a 100px tag gives 310 > 300 and moves
            // down by rowHeight + 10.
            if (!unlimited && x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            // The row end is taken before the spacing is added, so the width never counts a
            // trailing gap.
            maxRight = Math.max(maxRight, x + w);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
        int height = y + rowHeight + getPaddingBottom();
        int width = maxRight + getPaddingRight();
        // resolveSize takes the spec size when it is EXACTLY and caps the wanted size when it is
        // AT_MOST.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge is computed from this view's own width, r - l, because children are
        // placed in its local coordinates.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + mSpacing;
                rowHeight = 0;
            }
            // Each child keeps exactly the size found in onMeasure.
            child.layout(x, y, x + w, y + h);
            x += w + mSpacing;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
