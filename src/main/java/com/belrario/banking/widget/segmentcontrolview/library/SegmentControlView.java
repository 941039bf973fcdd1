/*
 * Draws a row of equal-width labelled segments and tracks which one is selected. The constructor
 * reads the labels, colour and text size from layout attributes and sets up the three paints.
 * onMeasure sizes the view from the widest label, and onDraw fills the selected segment, strokes
 * the frame and dividers, and centres each label. onTouchEvent maps a released tap to a segment by
 * dividing by segmentWidth, and only this path calls the listener.
 */
package com.belrario.banking.widget.segmentcontrolview.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.belrario.banking.R;

/**
 * A horizontal segmented control drawn in one View: equal-width segments inside a rounded frame,
 * the selected one filled. A tap selects a segment and calls the OnSegmentChangedListener;
 * {@link #setSelectedIndex(int)} changes the selection without calling it.
 * <p>
 * Layout attributes (declare-styleable "SegmentControlView" in res/values/attrs_segment.xml):
 * <ul>
 * <li>{@code app:scv_texts} (string) the segment labels separated by '|', e.g. "个人|企业";</li>
 * <li>{@code app:scv_selectedColor} (color) frame, dividers and selected fill, also the text
 * colour of unselected segments (selected text is white); default #2C8BEF;</li>
 * <li>{@code app:scv_textSize} (dimension) label size; default 14sp.</li>
 * </ul>
 */
public class SegmentControlView extends View {

    public interface OnSegmentChangedListener {
        void onSegmentChanged(int newSelectedIndex);
    }

    private static final int DEFAULT_COLOR = 0xFF2C8BEF;

    /**
     * This stays empty until scv_texts is set; with no labels, onDraw draws nothing and touches
     * are not consumed.
     */
    private String[] texts = new String[0];
    /**
     * Any int can be stored here; an index outside the labels gets no fill, and every label is
     * drawn in the frame colour.
     */
    private int selectedIndex = 0;
    private int color;
    private OnSegmentChangedListener onSegmentChangedListener;

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path path = new Path();
    /**
     * Pixels per dp, used for the stroke width, the corner radius and the measured padding.
     */
    private final float density;

    public SegmentControlView(Context context) {
        this(context, null);
    }

    public SegmentControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        // The 14sp default in pixels; an scv_textSize value replaces it.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        color = DEFAULT_COLOR;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SegmentControlView);
            String value = a.getString(R.styleable.SegmentControlView_scv_texts);
            if (value != null) {
                // split takes a regex, so the bar is escaped: "A|B|C" gives three segments, and
                // trailing empty parts are dropped, so "A|B|" gives two.
                texts = value.split("\\|");
            }
            color = a.getColor(R.styleable.SegmentControlView_scv_selectedColor, DEFAULT_COLOR);
            textSize = a.getDimension(R.styleable.SegmentControlView_scv_textSize, textSize);
            a.recycle();
        }
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 1dp wide; onDraw insets the frame by half of it so the line is not clipped
        // at the view edges.
        framePaint.setStrokeWidth(density);
        framePaint.setColor(color);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentChangedListener(OnSegmentChangedListener listener) {
        onSegmentChangedListener = listener;
    }

    /**
     * Selects the segment without calling the listener.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxText = 0;
        for (String text : texts) {
            maxText = Math.max(maxText, textPaint.measureText(text));
        }
        // Every segment is given the widest label plus 24dp, so all segments are equal. Example at
        // density 2 with a widest label of 60px and 3 labels: (60 + 48) * 3 = 324px plus padding.
        // With no labels, one segment is counted.
        int width = (int) ((maxText + 24 * density) * Math.max(1, texts.length))
                + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The height is the font's ascent-to-descent span plus 12dp, plus vertical padding.
        int height = (int) (fm.descent - fm.ascent + 12 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float segmentWidth() {
        // The divisor is at least 1, so a view with no labels does not divide by zero.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) Math.max(1, texts.length);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (texts.length == 0) {
            return;
        }
        // The frame edges sit half a stroke inside the padding, so the whole line falls within the
        // view.
        float half = framePaint.getStrokeWidth() / 2f;
        float left = getPaddingLeft() + half;
        float top = getPaddingTop() + half;
        float right = getWidth() - getPaddingRight() - half;
        float bottom = getHeight() - getPaddingBottom() - half;
        float radius = 4 * density;
        float segment = segmentWidth();

        // Selected segment: only its outer corners are rounded.
        if (selectedIndex >= 0 && selectedIndex < texts.length) {
            // Segment edges are measured from the padding, not the inset frame, so the fill
            // rectangle is clamped to the frame for the first and last segments.
            float segLeft = getPaddingLeft() + selectedIndex * segment;
            rect.set(Math.max(left, segLeft), top, Math.min(right, segLeft + segment), bottom);
            float l = selectedIndex == 0 ? radius : 0;
            float r = selectedIndex == texts.length - 1 ? radius : 0;
            path.reset();
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first segment rounds its left corners, the last its right, and a
            // single segment all four.
            path.addRoundRect(rect, new float[]{l, l, r, r, r, r, l, l}, Path.Direction.CW);
            canvas.drawPath(path, fillPaint);
        }

        // The frame is drawn after the fill so its stroke stays on top.
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, framePaint);
        for (int i = 1; i < texts.length; i++) {
            // Dividers sit on the inner boundaries between segments; n labels give n - 1 lines.
            float x = getPaddingLeft() + i * segment;
            canvas.drawLine(x, top, x, bottom, framePaint);
        }

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative, so subtracting the mean of ascent and descent centres the glyphs.
        // Example: top 0, bottom 40, ascent -28, descent 8 gives 20 - (-10) = 30.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < texts.length; i++) {
            // The selected label is white on the fill, and the others use the frame colour.
            textPaint.setColor(i == selectedIndex ? Color.WHITE : color);
            canvas.drawText(texts[i], getPaddingLeft() + segment * i + segment / 2f, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || texts.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Consuming ACTION_DOWN is what lets the view receive the matching ACTION_UP.
                return true;
            case MotionEvent.ACTION_UP:
                // The index is the x offset divided by the segment width, then truncated: with a
                // width of 300, no padding and 3 segments, x 250 gives index 2.
                int index = (int) ((event.getX() - getPaddingLeft()) / segmentWidth());
                // A cast truncates toward zero, so x just left of the padding (offset -50 over
                // 100) would give index 0; the x check rejects that case. Releases above or below
                // the view, past the last segment, or on the current segment are ignored, so the
                // listener fires only on a real change.
                if (event.getX() >= getPaddingLeft() && event.getY() >= 0 && event.getY() <= getHeight()
                        && index >= 0 && index < texts.length
                        && index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onSegmentChangedListener != null) {
                        onSegmentChangedListener.onSegmentChanged(index);
                    }
                }
                return true;
            default:
                // Move, cancel and other actions are consumed as well, so the gesture stays with
                // this view.
                return true;
        }
    }
}
