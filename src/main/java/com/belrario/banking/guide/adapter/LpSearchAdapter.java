/*
 * Lists search results, each showing a city and a name with the search key highlighted inside the
 * name, followed by one fixed footer row. getItemCount adds one to the list size, and
 * getItemViewType routes that last position to the footer type. onCreateViewHolder inflates the
 * footer as a load-more view, and onBindViewHolder sets it to a static no-more-data message.
 * updateData swaps in new results and a new key, and taps on a result row go to the listener given
 * to setOnItemClickListener.
 */
package com.belrario.banking.guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.adapter.FooterViewHolder;
import com.belrario.banking.guide.entity.LpNameEntity;

import java.util.ArrayList;
import java.util.List;

public class LpSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<LpNameEntity> list = new ArrayList<>();
    private Context context;
    private String contentKey;

    protected static final int TYPE_ITEM = 1; //普通Item View
    protected static final int TYPE_FOOTER = 2; //底部FootView

    public LpSearchAdapter(Context context, List<LpNameEntity> mList, String contentKey) {
        this.context = context;
        // Stores the caller's list object, not a copy, so updateData's clear and addAll act on
        // that same object.
        this.list = mList;
        this.contentKey = contentKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_lp_name_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders skip this branch and are handled below.
        if (holder instanceof ViewHolder && list != null) {
            final LpNameEntity bean = list.get(position);
            if (bean != null) {
                ((ViewHolder) holder).cityName.setText(bean.getCityName());
                String str = bean.getName();
                int fstart = -1;
                // With a null or empty key, fstart stays -1 and the plain name is shown.
                if (!TextUtils.isEmpty(contentKey)) {
                    fstart = str.indexOf(contentKey);
                }
                if (fstart != -1) {
                    // Only the first occurrence is colored. Example: name "Garden Court" with key
                    // "Court" gives fstart 7 and fend 12, so characters 7 to 11 get the black
                    // span.
                    int fend = fstart + contentKey.length();
                    SpannableStringBuilder style = new SpannableStringBuilder(str);
                    style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ((ViewHolder) holder).lpName.setText(style);
                } else {
                    ((ViewHolder) holder).lpName.setText(bean.getName());
                }

                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after binding still gets
                        // the tap. With none set, the tap does nothing.
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
        }
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer row, so an empty list still yields one row.
        return list == null ? 0 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        if (position == list.size()) {
            // Position list.size() is one past the last data item, which is the slot getItemCount
            // reserves for the footer.
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView cityName;
        TextView lpName;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);

            cityName = (TextView) itemView.findViewById(R.id.tv_city);
            lpName = (TextView) itemView.findViewById(R.id.tv_lp_name);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * 更新数据
     */
    public void updateData(List<LpNameEntity> newList, String contentKey) {
        // Clearing and refilling keeps the same list instance. A null newList leaves only the
        // footer.
        list.clear();
        if (newList != null) {
            list.addAll(newList);
        }
        this.contentKey = contentKey;
        notifyDataSetChanged();
        // After the refill, list.size() is the footer's position.
        notifyItemChanged(list.size());
    }

    /**
     * Receives the tapped entity itself rather than its position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(LpNameEntity bean);
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
