/*
 * Connects a WebViewActivity to its layout: bind looks up each required view by id, casts it into
 * the matching field of the target and wires the back arrow to goBack, and unbind clears those
 * fields again. Because every lookup is a required one, the layout must hold all six ids.
 */
package com.belrario.banking.invitation.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class WebViewActivity$$ViewBinder<T extends com.belrario.banking.invitation.activity.WebViewActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
        target.webView = finder.castView(view, R.id.webView, "field 'webView'");
        // The description string names both the field and the method, since this one view feeds a
        // field and a click handler.
        view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'goBack'");
        target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
        // A debouncing listener means a fast double tap on the back arrow reaches goBack once, not
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goBack();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.title_more, "field 'mTitleMore'");
        target.mTitleMore = finder.castView(view, R.id.title_more, "field 'mTitleMore'");
        view = finder.findRequiredView(source, R.id.title_search, "field 'mTitleSearch'");
        target.mTitleSearch = finder.castView(view, R.id.title_search, "field 'mTitleSearch'");
        view = finder.findRequiredView(source, R.id.titleRight, "field 'mTitleRight'");
        target.mTitleRight = finder.castView(view, R.id.titleRight, "field 'mTitleRight'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the activity drop its references to the views.
        target.webView = null;
        target.mTitleBack = null;
        target.mTitle = null;
        target.mTitleMore = null;
        target.mTitleSearch = null;
        target.mTitleRight = null;
    }
}
