/*
 * Lists customer search results in a RecyclerView, followed by one footer row that hides its
 * progress bar and shows an end-of-list message. Positions 0 to size-1 bind customers from the
 * list, and the position equal to the size is the footer, so getItemCount, getItemViewType and
 * onCreateViewHolder have to agree on that layout. Tapping a customer row passes its
 * CustomerEntity to the registered OnRecyclerViewItemClickListener.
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
import com.belrario.banking.guide.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : 客户搜索列表
 */

public class CustomerSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CustomerEntity> list = new ArrayList<>();
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Keeps the caller's list by reference. updateData clears and refills this same list, so the
     * caller sees the changes, and the list must not be null there.
     */
    public CustomerSearchAdapter(Context context, List<CustomerEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only TYPE_FOOTER is tested when creating holders. Any other type builds a customer row.
     */
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView name, sex, tel;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_customer_name);
            sex = (TextView) itemView.findViewById(R.id.tv_customer_sex);
            tel = (TextView) itemView.findViewById(R.id.tv_customer_tel);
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders fail this check, so only positions below the list size index into the
        // list. Null entries are skipped.
        if (holder instanceof ViewHolder && list!= null) {
            final CustomerEntity bean = list.get(position);
            if (bean != null) {
                ((ViewHolder) holder).name.setText(bean.getSurName() + bean.getName());
                ((ViewHolder) holder).sex.setText(bean.getSex() == 1 ? "先生" : "女士");
                ((ViewHolder) holder).tel.setText(bean.getPhoneNumber());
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

        // The footer always shows the end-of-list text, and nothing here ever shows its progress
        // bar.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 3 customers give 4 items with the footer at position 3.
        // A null list gives 0 items, so getItemViewType is never called against it.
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

    public void updateData(List<CustomerEntity> resultList) {
        list.clear();
        if(resultList!=null){
            list.addAll(resultList);
        }
        notifyDataSetChanged();
        // Targets the footer, whose position equals the new list size.
        notifyItemChanged(list.size());
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(CustomerEntity bean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
}
