/*
 * ButterKnife view binder for FooterViewHolder. bind finds the load-more container, label and
 * progress bar by id and assigns each one to the matching holder field. findRequiredView fails
 * with the quoted field description if a view is missing. unbind sets all three fields back to
 * null so the holder no longer references the views.
 */
package com.belrario.banking.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belrario.banking.R;

public class FooterViewHolder$$ViewBinder<T extends FooterViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_load_more, "field 'rLLoadMore'");
        target.rLLoadMore = finder.castView(view, R.id.rl_load_more, "field 'rLLoadMore'");
        view = finder.findRequiredView(source, R.id.tv_load_more, "field 'tvLoadMore'");
        target.tvLoadMore = finder.castView(view, R.id.tv_load_more, "field 'tvLoadMore'");
        view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    }

    @Override public void unbind(T target) {
        target.rLLoadMore = null;
        target.tvLoadMore = null;
        target.progressBar = null;
    }
}
