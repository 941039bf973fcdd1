/*
 * Backs a single-choice list in which select holds the chosen position. getView colours each row
 * against select, and a click updates select and redraws every row before reporting the entity.
 * Rows are plain TextViews built in code; a recycled view is reused only if it is a TextView. The
 * list given to the constructor is kept and refilled in place by updata. select is a position, not
 * an entity, so it is not reset when the contents change.
 */
package com.belrario.banking.deal.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrario.banking.deal.entity.BaseDictEntity;

import java.util.List;

/**
 * List rows for a dictionary filter (status, task node, node status). Each row shows the entry's
 * name; the selected row is drawn in blue. A row click selects it and calls the ItemClickListener.
 */
public class BaseDictAdapter extends BaseAdapter {

    public interface ItemClickListener {
        void onItemClick(BaseDictEntity entity, View view);
    }

    private static final int COLOR_SELECTED = 0xFF2C8BEF;
    private static final int COLOR_TEXT = 0xFF333333;

    protected Context context;
    protected List<BaseDictEntity> list;
    /** -1 means no row is selected. */
    protected int select = -1;
    private ItemClickListener itemClickListener;

    public BaseDictAdapter(Context context, List<BaseDictEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Marks a row from code without calling the listener. A position outside the list leaves every
     * row unselected.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    /**
     * Replaces the content of the kept list with newList.
     */
    public void updata(List<BaseDictEntity> newList) {
        // If the caller passes the kept list itself, clearing it first would empty both lists, so
        // that case only redraws.
        if (newList != list) {
            list.clear();
            // A null newList leaves the kept list empty rather than null, so getCount still works.
            if (newList != null) {
                list.addAll(newList);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public BaseDictEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView tv;
        // A recycled TextView keeps the style it was built with. Only its text, colour and click
        // listener are set again below.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            // Padding is given in dp; for example, at density 2.0, 15 and 12 dp become 30 and 24
            // px.
            float density = context.getResources().getDisplayMetrics().density;
            tv = new TextView(context);
            tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding((int) (15 * density), (int) (12 * density), (int) (15 * density), (int) (12 * density));
            tv.setBackgroundColor(0xFFFFFFFF);
        }
        final BaseDictEntity entity = getItem(position);
        tv.setText(entity.getName());
        tv.setTextColor(position == select ? COLOR_SELECTED : COLOR_TEXT);
        // A new listener is made on each bind and captures this row's position and entity, so a
        // reused view reports the entry it now shows.
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // select is updated and the rows redrawn before the listener runs, so a listener
                // that reads the adapter sees the new choice.
                select = position;
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(entity, v);
                }
            }
        });
        return tv;
    }
}
