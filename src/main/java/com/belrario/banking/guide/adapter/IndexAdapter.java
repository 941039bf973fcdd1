/*
 * Drives a four-step progress indicator in a RecyclerView, where each item holds a title and a
 * status code. setSelect rebuilds the four items, marks the chosen step current and every earlier
 * step done, then rebinds everything. onBindViewHolder turns each status into a text color, an
 * icon and connector-line colors, and hides the outer connector on the first and last items.
 */
package com.belrario.banking.guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.guide.entity.IndexEntity;

import java.util.ArrayList;
import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Always holds the four entries built by initData and is replaced as a whole, so positions 0
     * to 3 are fixed.
     */
    private List<IndexEntity> mList = new ArrayList<>();
    /**
     * Index last passed to setSelect. It starts at 0 even though no item is marked current until
     * setSelect is first called.
     */
    private int select = 0;

    public IndexAdapter(Context context) {
        this.context = context;
        initData();
    }

    /**
     * Builds the four step titles in display order, each with status 0. setSelect calls this
     * first, so statuses from an earlier selection are discarded rather than patched.
     */
    private void initData() {

        List<IndexEntity> list = new ArrayList<>();

        IndexEntity indexEntity1 = new IndexEntity("选择楼盘", 0);
        IndexEntity indexEntity2 = new IndexEntity("录卖方信息", 0);
        IndexEntity indexEntity3 = new IndexEntity("录买方信息", 0);
        IndexEntity indexEntity4 = new IndexEntity("提交完成", 0);

        list.add(indexEntity1);
        list.add(indexEntity2);
        list.add(indexEntity3);
        list.add(indexEntity4);
        mList = list;
    }

    /**
     * Position must be 0 to 3, or mList.get throws. Example: setSelect(2) gives items 0 and 1
     * status 1, item 2 status 2 and item 3 status 0.
     */
    public void setSelect(int position) {
        select = position;
        initData();
        mList.get(position).setStatus(2);
        for (int i = 0; i < position; i++) {
            mList.get(i).setStatus(1);
        }
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_guide_index, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            final IndexEntity bean = mList.get(position);
            ((ViewHolder) holder).title.setText(bean.getTitle());
            // The first item has no left neighbour and the last has no right one, so those halves
            // of the connector are hidden. The literal 3 relies on the four-item list from
            // initData.
            if (position == 0) {
                ((ViewHolder) holder).left_line.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).right_line.setVisibility(View.VISIBLE);
            } else if (position == 3) {
                ((ViewHolder) holder).right_line.setVisibility(View.INVISIBLE);
                ((ViewHolder) holder).left_line.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).left_line.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).right_line.setVisibility(View.VISIBLE);
            }
            // Status 1 colors both connectors like status 2's left connector, while status 2's
            // right connector keeps the status 0 color, so the line looks filled up to the current
            // step.
            switch (bean.getStatus()) {
                case 0:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.color_FF7E7E7E));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.guide_index_normal);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF9B9B9B));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF9B9B9B));
                    break;
                case 1:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.color_FF7E7E7E));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.guide_index_old);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF7ED321));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF7ED321));
                    break;
                case 2:
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.black2));
                    ((ViewHolder) holder).icon.setImageResource(R.drawable.guide_index_now);
                    ((ViewHolder) holder).left_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF7ED321));
                    ((ViewHolder) holder).right_line.setBackgroundColor(context.getResources().getColor(R.color.color_FF9B9B9B));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Caches the title, both connector views and the center icon from item_guide_index so binding
     * does no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        View left_line;
        View right_line;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.title_tv);
            left_line = (View) itemView.findViewById(R.id.left_line);
            right_line = (View) itemView.findViewById(R.id.right_line);
            icon = (ImageView) itemView.findViewById(R.id.center_icon);
        }
    }

}
