/*
 * Lists GenDanEntity records in a RecyclerView with task name, title and a formatted creation
 * time, followed by one footer row that always shows the end text with its progress bar hidden.
 * Index list.size() is the footer, so the count is the row count plus one. updateData replaces the
 * records, and row taps reach the listener set through setOnItemClickListener.
 */
package com.belrario.banking.deal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.adapter.FooterViewHolder;
import com.belrario.banking.deal.entity.GenDanEntity;
import com.belrario.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class GendanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, so updateData refills that same object.
     */
    private List<GenDanEntity> list = new ArrayList<>();
    protected static final int TYPE_ITEM = 1;
    protected static final int TYPE_FOOTER = 2;

    private Context context;

    public GendanListAdapter(Context context, List<GenDanEntity> mList){
        this.context = context;
        this.list = mList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
        if(viewType == TYPE_FOOTER){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_include_load_more, parent, false);
            holder = new FooterViewHolder(view);
        }else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gendan_list, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            if(list == null){
                return;
            }
            // Rows only: getItemViewType returns TYPE_ITEM just for indexes below list.size().
            final GenDanEntity bean = list.get(position);
            // Null task names and titles are shown as empty strings; the creation time is passed
            // to TimeUtils.longToString with the pattern yyyy/MM/dd HH:mm, so its formatting
            // depends on that helper.
            if(bean != null){
                ((ViewHolder) holder).taskName.setText(bean.getTaskName()==null?"":bean.getTaskName());
                ((ViewHolder) holder).title.setText(bean.getTitle()==null?"":bean.getTitle());
                ((ViewHolder) holder).time.setText(TimeUtils.longToString(bean.getCreateTime(), "yyyy/MM/dd HH:mm"));

                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Read at click time, so a listener registered after binding still gets
                        // taps.
                        if( mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(bean);
                        }
                    }
                });
            }
        }

        // No paging flag exists here, so the footer shows the end text for any list, including an
        // empty one.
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
        TextView taskName;
        TextView title;
        TextView time;
        LinearLayout layoutMain;

        public ViewHolder(View itemView) {
            super(itemView);
            taskName = (TextView) itemView.findViewById(R.id.id_content);
            title = (TextView) itemView.findViewById(R.id.title);
            time = (TextView) itemView.findViewById(R.id.time);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * A null list clears all records, leaving only the footer at position 0. After the full
     * refresh, the extra notify targets the footer at index list.size().
     */
    public void updateData(List<GenDanEntity> newList){
        this.list.clear();
        if(newList != null){
            this.list.addAll(newList);
        }
        notifyDataSetChanged();
        notifyItemChanged(list.size());
    }

    // 定义回调接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(GenDanEntity bean);
    }

    /**
     * Passing null stops taps from being forwarded, since each click handler checks for null.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
