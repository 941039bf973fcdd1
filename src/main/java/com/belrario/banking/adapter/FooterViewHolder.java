/*
 * RecyclerView footer row that exposes a load-more container, its text label and a progress bar,
 * so an adapter can switch the footer's state.
 */
package com.belrario.banking.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belrario.banking.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.rl_load_more)
    public RelativeLayout rLLoadMore;

    @Bind(R.id.tv_load_more)
    public TextView tvLoadMore ;

    @Bind(R.id.progressBar)
    public ProgressBar progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);
        // Fills the three annotated fields from itemView. They are null until this call runs.
        ButterKnife.bind(this, itemView);

    }

}
