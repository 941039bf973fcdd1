/*
 * Connects GenDanFragment's bound fields to its layout. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target. It also hooks click listeners that
 * call showPop and openMenu on the same views kept in titleMore and openMenu. unbind clears the
 * same ten fields so the fragment stops holding views after onDestroyView.
 */
package com.belrario.banking.deal.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class GenDanFragment$$ViewBinder<T extends com.belrario.banking.deal.fragment.GenDanFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // every bound id must exist in it.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'showPop'");
    target.titleMore = (ImageView) finder.castView(view, R.id.title_more, "field 'titleMore'");
    // Debounced listener, so a burst of taps does not call showPop several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPop();
      }
    });
    view = finder.findRequiredView(source, R.id.titleRight, "field 'titleRight'");
    target.titleRight = (TextView) finder.castView(view, R.id.titleRight, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.open_menu, "field 'openMenu' and method 'openMenu'");
    target.openMenu = (ImageView) finder.castView(view, R.id.open_menu, "field 'openMenu'");
    // Same debounced pattern for the menu button, which toggles the filter panel through openMenu.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.openMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_horizontal_task, "field 'recyclerviewHorizontalTask'");
    target.recyclerviewHorizontalTask = (RecyclerView) finder.castView(view, R.id.recyclerview_horizontal_task, "field 'recyclerviewHorizontalTask'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = (RecyclerView) finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    target.swipeRefreshWidget = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshWidget'");
    view = finder.findRequiredView(source, R.id.house_bg, "field 'houseBg'");
    // houseBg is a plain View field, so no cast is needed.
    target.houseBg = view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
    target.topView = (LinearLayout) finder.castView(view, R.id.top_view, "field 'topView'");
  }

  /**
   * Nulls every view field set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleMore = null;
    target.titleRight = null;
    target.openMenu = null;
    target.recyclerviewHorizontalTask = null;
    target.listView = null;
    target.swipeRefreshWidget = null;
    target.houseBg = null;
    target.viewFlipper = null;
    target.topView = null;
  }
}
