/*
 * Shows a fixed set of DealInfo search results in a RecyclerView, each tappable, followed by one
 * footer row that always shows the end text with its progress bar hidden, since this adapter keeps
 * no paging state. The footer sits at index list.size(), so getItemCount is the row count plus one
 * and getItemViewType picks the footer only there. UpdateData replaces the whole result set, and
 * taps are forwarded to the listener set through setOnItemClickListener.
 */
package com.belrario.banking.deal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.adapter.FooterViewHolder;
import com.belrario.banking.deal.entity.DealInfo;

import java.util.ArrayList;
import java.util.List;

public class DealSearchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Swapped in the constructor for the caller's list, so UpdateData clears and refills the
     * caller's object rather than a private copy.
     */
    private List<DealInfo> list = new ArrayList<>();
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    private Context context;

    public DealSearchListAdapter(Context context, List<DealInfo> mList){
        this.context = context;
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
        // Only the footer type gets the load-more layout; any other view type, including
        // TYPE_ITEM, gets a deal row.
        if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_deal_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){
            if(list == null){
                return;
            }
            // position is below list.size() here because getItemViewType gives the row type only
            // to those indexes.
            final DealInfo bean = list.get(position);
            if(bean != null){
                ((ViewHolder) holder).cjdh.setText(bean.getGzdh());
                ((ViewHolder) holder).cjrq.setText(bean.getCjrqY());
                ((ViewHolder) holder).wymc.setText(bean.getWymc());
                ((ViewHolder) holder).yzxm.setText(bean.getYzxm());
                ((ViewHolder) holder).khxm.setText(bean.getKhxm());
                ((ViewHolder) holder).cjj.setText(bean.getCjj());
                ((ViewHolder) holder).currYwjd.setText(bean.getCurrYwjd());
                // Visibility is set in both branches because holders are recycled; a row with a
                // cjlx could otherwise reuse a holder whose label an earlier row hid.
                if(TextUtils.isEmpty(bean.getCjlx())){
                    ((ViewHolder) holder).type.setVisibility(View.GONE);
                }else{
                    ((ViewHolder) holder).type.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).type.setText(bean.getCjlx());
                }

                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checked at click time, so a listener set after binding still gets taps.
                        if( mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
        }
        // The footer never shows the loading state here; no flag is read, so every result set,
        // even an empty one, ends with the end text.
        if(holder instanceof FooterViewHolder){

            ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
            ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");

        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : (list.size()+1);
    }


    @Override
    public int getItemViewType(int position) {
        return position == list.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView cjdh;
        TextView cjrq;
        TextView wymc;
        TextView yzxm;
        TextView khxm;
        TextView cjj;
        TextView currYwjd;
        TextView type;
        RelativeLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            cjdh = (TextView) itemView.findViewById(R.id.id_content);
            cjrq = (TextView) itemView.findViewById(R.id.time_ym);
            wymc = (TextView) itemView.findViewById(R.id.house_name);
            yzxm = (TextView) itemView.findViewById(R.id.yezhu);
            khxm = (TextView) itemView.findViewById(R.id.kehu);
            cjj = (TextView) itemView.findViewById(R.id.price);
            currYwjd = (TextView) itemView.findViewById(R.id.task);
            type = (TextView) itemView.findViewById(R.id.house_type);
            layoutMain = (RelativeLayout) itemView.findViewById(R.id.layout_main);

        }

        @Override
        public void onClick(View view) {

        }
    }

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;


    /**
     * Replaces all results; a null list leaves zero rows, so the count becomes one and only the
     * footer shows. The second notify targets the footer index, list.size(), after the refill.
     */
    public void UpdateData(List<DealInfo> newList){
        this.list.clear();
        if(newList != null){
            this.list.addAll(newList);
        }
        notifyDataSetChanged();
        notifyItemChanged(list.size());
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(DealInfo bean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
