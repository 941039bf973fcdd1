/*
 * Looks up the web view and the back button of WebViewActivity by id from the layout, stores them
 * in the target's fields, and sends back-button clicks to goBack. unbind sets both fields to null.
 */
package com.belrario.banking.deal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class WebViewActivity$$ViewBinder<T extends com.belrario.banking.deal.activity.WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.goback, "field 'titleBack' and method 'goBack'");
    target.titleBack = finder.castView(view, R.id.goback, "field 'titleBack'");
    // DebouncingOnClickListener ignores repeat clicks that arrive before the first one is handled,
    // so quick taps call goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.titleBack = null;
  }
}
