/*
 * Renders a list of BaseDictEntity names as selectable tabs, with the index held in the shared
 * select field styled as selected. A tap stores the tapped position in select, passes the entry to
 * the registered listener and redraws every row, so the old selection loses its styling and the
 * new one gains it. setSelect changes the selection from code without calling the listener. There
 * is no footer, so the item count equals the list size.
 */
package com.belrario.banking.deal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.deal.entity.BaseDictEntity;

import java.util.ArrayList;
import java.util.List;

public class GenDanTaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BaseDictEntity> list = new ArrayList<>();

    private Context context;

    public GenDanTaskAdapter(Context context, List<BaseDictEntity> mList){
        this.context = context;
        this.list = mList;
    }
    /**
     * Starts at 0, so the first entry is selected before any tap; it holds a position, not an
     * entry, so it still points at index 0 after updateData swaps the list.
     */
    private int select = 0;

    /**
     * Redraws all rows so both the previous and the new position get restyled; no range check is
     * made, so a value outside the list styles no row.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }
    public int getSelect() {
        return select;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        RecyclerView.ViewHolder holder;
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gendan_task_title, parent, false);
        holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){
            if(list == null){
                return;
            }
            final BaseDictEntity bean = list.get(position);
            if(bean != null){
                ((ViewHolder) holder).title.setText(bean.getName());

                ((ViewHolder) holder).layoutMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position captured at bind time stays valid because tapping,
                        // setSelect and updateData all rebind every row through
                        // notifyDataSetChanged.
                        select = position;
                        if( mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(bean);
                        }
                        // The full redraw is what clears the old selection's styling, since the
                        // previous position is not stored anywhere else.
                        GenDanTaskAdapter.this.notifyDataSetChanged();
                    }
                });

                // The selected row gets blue text, a white background and a visible line image;
                // others get black2 text, the color_FFF8F8F8 background and no line. Both branches
                // set all three because holders are recycled.
                if(position == select){
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.blue));
                    ((ViewHolder) holder).layoutTop.setBackgroundColor(context.getResources().getColor(R.color.white));
                    ((ViewHolder) holder).line.setVisibility(View.VISIBLE);
                }else{
                    ((ViewHolder) holder).title.setTextColor(context.getResources().getColor(R.color.black2));
                    ((ViewHolder) holder).layoutTop.setBackgroundColor(context.getResources().getColor(R.color.color_FFF8F8F8));
                    ((ViewHolder) holder).line.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        LinearLayout layoutMain;
        LinearLayout layoutTop;
        ImageView line;
        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tvContent);
            layoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
            layoutTop = (LinearLayout) itemView.findViewById(R.id.layout_top);
            line = (ImageView) itemView.findViewById(R.id.line_img);
        }
    }

    public void updateData(List<BaseDictEntity> newList){
        this.list.clear();
        if(newList != null){
            this.list.addAll(newList);
        }
        notifyDataSetChanged();
    }

    // 定义回调接口
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    //define interface
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(BaseDictEntity bean);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

}
