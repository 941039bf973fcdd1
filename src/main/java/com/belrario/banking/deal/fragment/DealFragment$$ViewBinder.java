/*
 * Connects the views of a deal-list fragment's layout to that fragment's fields and click
 * handlers. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it. For clickable ids it also attaches a listener that calls the matching fragment
 * method. unbind nulls the same sixteen fields. bind has to run before the fragment touches any of
 * these fields, and unbind only after it stops using them.
 */
package com.belrario.banking.deal.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class DealFragment$$ViewBinder<T extends DealFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted text names the field
   * or method in that error. castView likewise fails if the found view is not of the field's type.
   * One local view is reused for every lookup, so each listener is attached right after its own
   * lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    // title_more both fills a field and gets a click handler, so the description names the field
    // and the method together.
    view = finder.findRequiredView(source, R.id.title_more, "field 'titleMore' and method 'showPop'");
    target.titleMore = (ImageView) finder.castView(view, R.id.title_more, "field 'titleMore'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // fully dispatched, so a quick double tap runs showPop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showPop();
      }
    });
    view = finder.findRequiredView(source, R.id.titleRight, "field 'titleRight'");
    target.titleRight = (TextView) finder.castView(view, R.id.titleRight, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.tvDistrict, "field 'tvDistrict'");
    target.tvDistrict = (TextView) finder.castView(view, R.id.tvDistrict, "field 'tvDistrict'");
    view = finder.findRequiredView(source, R.id.tvApartment, "field 'tvApartment'");
    target.tvApartment = (TextView) finder.castView(view, R.id.tvApartment, "field 'tvApartment'");
    view = finder.findRequiredView(source, R.id.tvMore, "field 'tvMore'");
    target.tvMore = (TextView) finder.castView(view, R.id.tvMore, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tvPrice, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tvPrice, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.imgDistrict, "field 'imgDistrict'");
    target.imgDistrict = (ImageView) finder.castView(view, R.id.imgDistrict, "field 'imgDistrict'");
    view = finder.findRequiredView(source, R.id.priceArrow, "field 'priceArrow'");
    target.priceArrow = (ImageView) finder.castView(view, R.id.priceArrow, "field 'priceArrow'");
    view = finder.findRequiredView(source, R.id.conditionSelctArrow, "field 'conditionSelctArrow'");
    target.conditionSelctArrow = (ImageView) finder.castView(view, R.id.conditionSelctArrow, "field 'conditionSelctArrow'");
    view = finder.findRequiredView(source, R.id.apartmentArrow, "field 'apartmentArrow'");
    target.apartmentArrow = (ImageView) finder.castView(view, R.id.apartmentArrow, "field 'apartmentArrow'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch' and method 'showSearchView'");
    target.titleSearch = (ImageView) finder.castView(view, R.id.title_search, "field 'titleSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSearchView();
      }
    });
    // The layout id listView is bound to the field named recyclerView, and the error text uses the
    // field name.
    view = finder.findRequiredView(source, R.id.listView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.listView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeRefreshLayout'");
    // houseBg is declared as a plain View, so it is assigned without a cast.
    view = finder.findRequiredView(source, R.id.house_bg, "field 'houseBg'");
    target.houseBg = view;
    view = finder.findRequiredView(source, R.id.viewFlipper, "field 'viewFlipper'");
    target.viewFlipper = (ViewFlipper) finder.castView(view, R.id.viewFlipper, "field 'viewFlipper'");
    // The four filter headers get only click handlers and no fields, so they are looked up but
    // never stored, and unbind does not touch them.
    view = finder.findRequiredView(source, R.id.layoutDistrict, "method 'district'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.district();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutPrice, "method 'price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.price();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutApartment, "method 'apartment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.apartment();
      }
    });
    view = finder.findRequiredView(source, R.id.layoutConditionSelect, "method 'conditionSelect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.conditionSelect();
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners set in bind stay on their views and keep a
   * reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.titleMore = null;
    target.titleRight = null;
    target.tvDistrict = null;
    target.tvApartment = null;
    target.tvMore = null;
    target.tvPrice = null;
    target.imgDistrict = null;
    target.priceArrow = null;
    target.conditionSelctArrow = null;
    target.apartmentArrow = null;
    target.titleSearch = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.houseBg = null;
    target.viewFlipper = null;
  }
}
