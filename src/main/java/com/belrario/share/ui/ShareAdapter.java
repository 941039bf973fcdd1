/*
 * Builds the rows of a share menu from a fixed list of six target names. The first row and the
 * middle rows show an icon and a title on colored backgrounds. The last row shows only a second
 * title on white. getItem returns null and getItemId returns 0 for every row, so only the position
 * tells rows apart.
 */
package com.belrario.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.common.R;

public class ShareAdapter extends BaseAdapter {
    private static String[] shareNames = {"微信好友", "微信朋友圈", "QQ好友", "新浪微博", "QQ空间", "短信发送给朋友"};
    /**
     * Icons are indexed by position, and there is one fewer icon than names because the last row
     * never shows one. A new name needs a matching icon placed before the last entry.
     */
    private int[] shareIcons = {R.mipmap.share_to_wx_friend_icon, R.mipmap.share_to_wx_circle_icon, R.mipmap.share_to_qq_friend_icon, R.mipmap.share_to_weibo_icon, R.mipmap.share_to_qzone_icon};
    private LayoutInflater inflater;
    private Context context;
    public ShareAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count follows the names, so there are six rows.
        return shareNames.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Rows are recycled, so each branch below sets every visibility and the background rather
        // than relying on the inflated defaults.
        if (null == convertView)
            convertView = inflater.inflate(R.layout.share_item, null);

        ImageView shareIcon = (ImageView) convertView.findViewById(R.id.share_icon);
        TextView shareTitle = (TextView) convertView.findViewById(R.id.share_title);
        TextView shareTitle2 = (TextView) convertView.findViewById(R.id.share_title2);
        View line = convertView.findViewById(R.id.line);
        // The first row differs from the middle rows only in its background color.
        if (position == 0) {//微信好友
            line.setVisibility(View.VISIBLE);
            shareTitle.setText(shareNames[position]);
            shareTitle.setVisibility(View.VISIBLE);
            shareTitle2.setVisibility(View.GONE);
            shareIcon.setImageResource(shareIcons[position]);
            shareIcon.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_FF6BC40A));
        }else if (position == shareNames.length - 1) {
            shareTitle.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
            shareTitle2.setText(shareNames[position]);
            shareTitle2.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }else {
            line.setVisibility(View.VISIBLE);
            shareTitle.setText(shareNames[position]);
            shareTitle.setVisibility(View.VISIBLE);
            shareTitle2.setVisibility(View.GONE);
            shareIcon.setImageResource(shareIcons[position]);
            shareIcon.setVisibility(View.VISIBLE);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.color_E62C4156));
        }
        return convertView;
    }
}
