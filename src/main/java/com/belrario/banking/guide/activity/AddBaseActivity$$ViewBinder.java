/*
 * Binds AddBaseActivity's annotated views to their layout ids and wires two click handlers, as the
 * ButterKnife binding for that activity. bind looks up each required view in the source, casts it
 * into the matching target field, and attaches debounced listeners for the back button and the
 * next button; unbind clears every field that bind set.
 */
package com.belrario.banking.guide.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class AddBaseActivity$$ViewBinder<T extends com.belrario.banking.guide.activity.AddBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id, so a renamed layout id breaks bind here rather than later.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'goBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.main_scroll, "field 'mMainScroll'");
    target.mMainScroll = finder.castView(view, R.id.main_scroll, "field 'mMainScroll'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_more, "field 'titleMore'");
    target.titleMore = finder.castView(view, R.id.title_more, "field 'titleMore'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'");
    view = finder.findRequiredView(source, R.id.titleRight, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.titleRight, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.recyclerview_index, "field 'recyclerviewIndex'");
    target.recyclerviewIndex = finder.castView(view, R.id.recyclerview_index, "field 'recyclerviewIndex'");
    view = finder.findRequiredView(source, R.id.id_content, "field 'idContent'");
    target.idContent = finder.castView(view, R.id.id_content, "field 'idContent'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'gonext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    // Same debounce for gonext, which on the last step submits the request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gonext();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.mMainScroll = null;
    target.title = null;
    target.titleMore = null;
    target.titleSearch = null;
    target.titleRight = null;
    target.recyclerviewIndex = null;
    target.idContent = null;
    target.btnNext = null;
  }
}
