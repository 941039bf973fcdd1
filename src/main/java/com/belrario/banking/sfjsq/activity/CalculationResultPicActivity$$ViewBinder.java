/*
 * ButterKnife view binder for CalculationResultPicActivity. bind looks up each required view in
 * the source by resource id and casts it into the matching annotated field of the target. For the
 * back, share and save views it also installs a debouncing click listener that forwards to
 * target.onClick, which switches on the view id. unbind sets every bound field back to null, so
 * those fields must not be used after unbinding.
 */
package com.belrario.banking.sfjsq.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.tordazo.widget.zoonview.PhotoView;
import com.belrario.banking.R;

public class CalculationResultPicActivity$$ViewBinder<T extends CalculationResultPicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the layout; the description string names
   * the field and method, and that name appears in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'mTitleBack' and method 'onClick'");
    // castView casts the found view to the field's declared type, here ImageView, and fails with
    // the same kind of descriptive message on a type mismatch.
    target.mTitleBack = finder.castView(view, R.id.title_back, "field 'mTitleBack'");
    // DebouncingOnClickListener ignores further clicks until its reset has been posted on the main
    // thread, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click method are only assigned to their field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.title_more, "field 'mTitleMore'");
    target.mTitleMore = finder.castView(view, R.id.title_more, "field 'mTitleMore'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'mTitleSearch'");
    target.mTitleSearch = finder.castView(view, R.id.title_search, "field 'mTitleSearch'");
    view = finder.findRequiredView(source, R.id.titleRight, "field 'mTitleRight'");
    target.mTitleRight = finder.castView(view, R.id.titleRight, "field 'mTitleRight'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'mTitleLayout'");
    target.mTitleLayout = finder.castView(view, R.id.title_layout, "field 'mTitleLayout'");
    view = finder.findRequiredView(source, R.id.sharePic, "field 'mSharePic' and method 'onClick'");
    target.mSharePic = finder.castView(view, R.id.sharePic, "field 'mSharePic'");
    // Share and save use the same listener shape as the back button; onClick tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.savePic, "field 'mSavePic' and method 'onClick'");
    target.mSavePic = finder.castView(view, R.id.savePic, "field 'mSavePic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_layout, "field 'mBottomLayout'");
    target.mBottomLayout = finder.castView(view, R.id.bottom_layout, "field 'mBottomLayout'");
    // The WebView bound here is the view that the activity later captures as a bitmap for display,
    // sharing and saving.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_calculation_result_pic, "field 'mActivityCalculationResultPic'");
    target.mActivityCalculationResultPic = finder.castView(view, R.id.activity_calculation_result_pic, "field 'mActivityCalculationResultPic'");
    view = finder.findRequiredView(source, R.id.photoView, "field 'mPhotoView'");
    target.mPhotoView = finder.castView(view, R.id.photoView, "field 'mPhotoView'");
  }

  @Override public void unbind(T target) {
    // All twelve fields set in bind are cleared here in the same order. The click listeners stay
    // attached to the views themselves.
    target.mTitleBack = null;
    target.mTitle = null;
    target.mTitleMore = null;
    target.mTitleSearch = null;
    target.mTitleRight = null;
    target.mTitleLayout = null;
    target.mSharePic = null;
    target.mSavePic = null;
    target.mBottomLayout = null;
    target.mWebView = null;
    target.mActivityCalculationResultPic = null;
    target.mPhotoView = null;
  }
}
