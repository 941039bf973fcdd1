/*
 * Feeds a RecyclerView with DealInfo rows followed by one trailing footer row whose progress bar
 * and text show either the loading state or the end text. getItemCount reports the list size plus
 * one, and getItemViewType marks index list.size() as the footer, so with three deals positions 0
 * to 2 are rows and position 3 is the footer. The caller pages data in through UpdateData and must
 * set isEndPage before the call that delivers the last page, because both the footer binding and
 * the final footer refresh read that flag. Row taps are forwarded to the listener registered with
 * setOnItemClickListener.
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

public class DealListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's own list, so every later clear and addAll in
     * UpdateData changes that same list object the caller holds.
     */
    private List<DealInfo> list = new ArrayList<>();
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    private Context context;
    /**
     * Read only when the footer is bound; changing it alone redraws nothing, so a later UpdateData
     * or notify call must refresh the footer.
     */
    protected boolean isEndPage = false;

    public DealListAdapter(Context context, List<DealInfo> mList){
        this.context = context;
        this.list = mList;
    }

    public void setIsEndPage(boolean isEndPage){
        this.isEndPage = isEndPage;
    }

    /**
     * Replaces all rows; a null list leaves no rows but still one footer, which then shows the end
     * text because list.size() is zero.
     */
    public void UpdateData(List<DealInfo> mList){
        this.list.clear();
        if(mList != null){
            this.list.addAll(mList);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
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
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Only row holders reach this branch, so position is below list.size() here.
        if(holder instanceof ViewHolder){
            if(list == null){
                return;
            }
            final DealInfo bean = list.get(position);
            if(bean != null){
                ((ViewHolder) holder).cjdh.setText(bean.getGzdh());
                ((ViewHolder) holder).cjrq.setText(bean.getCjrqY());
                ((ViewHolder) holder).wymc.setText(bean.getWymc());
                ((ViewHolder) holder).yzxm.setText(bean.getYzxm());
                ((ViewHolder) holder).khxm.setText(bean.getKhxm());
                ((ViewHolder) holder).cjj.setText(bean.getCjj());
                ((ViewHolder) holder).currYwjd.setText(bean.getCurrYwjd());
                // An empty or null cjlx hides the type label; the else branch must set VISIBLE
                // again because a recycled holder may have been hidden by an earlier row.
                if(TextUtils.isEmpty(bean.getCjlx())){
                    ((ViewHolder) holder).type.setVisibility(View.GONE);
                }else{
                    ((ViewHolder) holder).type.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).type.setText(bean.getCjlx());
                }

                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, not bind time, so one set after
                        // binding still receives taps on rows already on screen.
                        if( mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
        }
        if(holder instanceof FooterViewHolder){
            // The loading state needs at least one row and isEndPage false; an empty list or the
            // last page shows the end text with the progress bar hidden.
            if(list.size() > 0 && !isEndPage) {
                ((FooterViewHolder) holder).progressBar.setVisibility(View.VISIBLE);
                ((FooterViewHolder) holder).tvLoadMore.setText("正在加载...");

            }else{
                ((FooterViewHolder) holder).progressBar.setVisibility(View.GONE);
                ((FooterViewHolder) holder).tvLoadMore.setText("没有更多数据了！");
            }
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
     * With isRefresh true the page replaces every row; otherwise it is appended after the current
     * rows. Appending 5 deals to 10 gives start 10, inserts rows 10 to 14 and moves the footer
     * from position 10 to 15. A null page on append changes no rows but still refreshes the footer
     * when isEndPage is set.
     */
    public void UpdateData(List<DealInfo> newList, boolean isRefresh){
        if(isRefresh){
            this.list.clear();
            if(newList != null){
                this.list.addAll(newList);
            }
            notifyDataSetChanged();
        }else{
            if(newList != null){
                // new items go where the footer was
                int start = this.list.size();
                this.list.addAll(newList);
                notifyItemRangeInserted(start,newList.size());
                // an empty list showed the end message, so the moved footer must switch to loading
                if(start == 0 && !isEndPage){
                    notifyItemChanged(list.size());
                }
            }
        }
        // Here the footer is refreshed when isEndPage is already true, so that it switches from
        // loading to the end message.
        if(isEndPage){
            // the footer sits right after the last item
            notifyItemChanged(list.size());
        }
    }

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(DealInfo bean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }
}
