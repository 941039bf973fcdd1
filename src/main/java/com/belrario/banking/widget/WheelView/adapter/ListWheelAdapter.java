package com.belrario.banking.widget.WheelView.adapter;

import android.content.Context;

import com.belrario.banking.entity.DataFormat;

import java.util.List;

/**
 * 滚轮中时间视图填充器
 */
public class ListWheelAdapter extends AbstractWheelTextAdapter {

    // items
    private List<DataFormat> items;

    /**
     * Constructor
     * @param context the current context
     * @param items the items
     */
    public ListWheelAdapter(Context context, List<DataFormat> items) {
        super(context);

        this.items = items;
    }

    // Wheel items count
    public int getItemsCount() {
        // A null list counts as zero items.
        return items == null ? 0:items.size();
    }

    // Wheel item by index
    public CharSequence getItemText(int index) {
        // Indexes outside 0 to size-1 give null.
        if (index >= 0 && index < items.size()) {
            DataFormat item = items.get(index);
            // For example, month 3 and day 17 give "03月17日", then three spaces, then the weekday.
            int month = item.getMonth();
            int day = item.getDay();
            // month and day padded to two digits
            return (month>9?month:"0"+month)+"月"+(day>9?day:"0"+day)+"日   "+item.getWeekday();
        }
        return null;
    }
}
