/*
 * Lists past customer search keywords in a RecyclerView, followed by one footer row that hides its
 * progress bar and shows an end-of-list message. Positions below the list size are keyword rows,
 * and the position equal to the size is the footer, which getItemCount, getItemViewType and
 * onCreateViewHolder all rely on. Tapping a keyword row hands that string to the registered
 * OnRecyclerViewItemClickListener.
 */
package com.belrario.banking.guide.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.adapter.FooterViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 客户搜索历史列表
 */

public class CustomerSearchHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<String> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Keeps the caller's list by reference. updateData clears and refills that same list, so it
     * must not be null there and the caller sees the new contents.
     */
    public CustomerSearchHistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only TYPE_FOOTER is checked in onCreateViewHolder. Every other type gets a keyword row.
     */
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView key;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            key = (TextView) itemView.findViewById(R.id.tv_customer_key);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View view) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_history_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder fails this check, so list.get only sees positions below the size. A
        // null keyword is skipped.
        if (holder instanceof ViewHolder && list!= null) {
            final String bean = list.get(position);
            if (bean != null) {
                ((ViewHolder) holder).key.setText(bean);
                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
        }

        // The footer always shows the end-of-list text with its progress bar hidden.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer: 2 keywords give 3 items, with the footer at position 2. A
        // null list yields 0.
        return list==null ? 0 : list.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == list.size()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void updateData(List<String> resultList) {
        list.clear();
        if(resultList!=null){
            list.addAll(resultList);
        }
        notifyDataSetChanged();
        // Targets the footer row, at the position equal to the refilled list's size.
        notifyItemChanged(list.size());
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * @param key 点击的历史关键词
         */
        void onItemClick(String key);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
