package com.belrario.banking.deal.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrario.banking.deal.entity.BaseDictEntity;

import java.util.List;

/**
 * One rounded tag per progress node for the TagCloudLayout. The tag at the selected position is
 * drawn filled in blue with white text, the others outlined in grey. The list given to the
 * constructor is kept and updated in place.
 */
public class TagAdapter extends BaseDictAdapter {

    private static final int COLOR_SELECTED = 0xFF2C8BEF;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_STROKE = 0xFFDDDDDD;

    public TagAdapter(Context context, List<BaseDictEntity> list) {
        super(context, list);
        // Starts on the first tag, like the horizontal task tabs it mirrors.
        select = 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        float density = context.getResources().getDisplayMetrics().density;
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
        }
        tv.setText(getItem(position).getName());
        boolean selected = position == select;
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        if (selected) {
            background.setColor(COLOR_SELECTED);
        } else {
            background.setColor(0xFFFFFFFF);
            background.setStroke((int) density, COLOR_STROKE);
        }
        tv.setBackground(background);
        tv.setTextColor(selected ? 0xFFFFFFFF : COLOR_TEXT);
        tv.setSelected(selected);
        return tv;
    }
}
