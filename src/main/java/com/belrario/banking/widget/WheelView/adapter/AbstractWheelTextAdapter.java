/*
 * Turns text items into wheel item views. A subclass supplies getItemsCount and getItemText, and
 * getItem checks the index and puts that text into a TextView. getTextView reuses convertView when
 * it is already a TextView; otherwise it builds a single-line, centred TextView with a fixed
 * colour, 16sp text and density-scaled padding. getEmptyItem returns the same kind of view with
 * blank text, and observers are kept in one DataSetObservable.
 */
package com.belrario.banking.widget.WheelView.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Base adapter for wheels whose items are plain text. Subclasses give the item count and the text
 * of each item; this class builds (or reuses) a centred TextView for it.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int TEXT_SIZE_SP = 16;
    private static final int PADDING_DP = 10;

    protected Context context;
    /**
     * Holds the observers that the wheel registers through registerDataSetObserver.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    /**
     * Text of the item at index.
     */
    protected abstract CharSequence getItemText(int index);

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Indexes out of range return null without asking the subclass; for example, with 5 items,
        // both -1 and 5 give null.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = getTextView(convertView);
        CharSequence text = getItemText(index);
        // A null text from the subclass is mapped to an empty string before setText.
        view.setText(text == null ? "" : text);
        return view;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        TextView view = getTextView(convertView);
        view.setText("");
        return view;
    }

    private TextView getTextView(View convertView) {
        // Any TextView handed back is reused as it is, keeping its current styling; a fresh,
        // styled view is built only when convertView is null or another view type.
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        TextView view = new TextView(context);
        // The 10dp padding is converted to pixels and truncated: at density 1.5 it is 15px, and at
        // 2.75 it is 27px.
        int padding = (int) (PADDING_DP * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(TEXT_COLOR);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        dataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
    }
}
