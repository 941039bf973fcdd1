/*
 * Connects the fragment's layout views to its fields and click handlers, and releases them again
 * on unbind. bind looks up each view by id through the Finder, casts it to the field's type and
 * stores it on the target. Two of the views also get click listeners that call back into the
 * fragment. unbind sets to null every field that bind assigned, so the fragment no longer refers
 * to the old views once its view is gone.
 */
package com.belrario.banking.guide.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class SelectLpFragment$$ViewBinder<T extends SelectLpFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused for every lookup, so each click listener has to be attached right
   * after its own lookup and before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted description names
    // the field and method for the error message. A layout change that drops one of these ids
    // therefore breaks binding, not just one widget.
    view = finder.findRequiredView(source, R.id.tv_lp_name, "field 'tvLpName' and method 'showSearchView'");
    target.tvLpName = finder.castView(view, R.id.tv_lp_name, "field 'tvLpName'");
    // The debouncing listener drops repeated taps that arrive before the previous one has been
    // handled. Because showSearchView toggles the popup, a burst of taps cannot open it and then
    // close it at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSearchView();
      }
    });
    view = finder.findRequiredView(source, R.id.tnmj_title, "field 'mTnmjTitle'");
    target.mTnmjTitle = finder.castView(view, R.id.tnmj_title, "field 'mTnmjTitle'");
    view = finder.findRequiredView(source, R.id.tnmj_count, "field 'mTnmjCount'");
    target.mTnmjCount = finder.castView(view, R.id.tnmj_count, "field 'mTnmjCount'");
    view = finder.findRequiredView(source, R.id.lpinfo_layout, "field 'mLpinfoLayout'");
    target.mLpinfoLayout = finder.castView(view, R.id.lpinfo_layout, "field 'mLpinfoLayout'");
    view = finder.findRequiredView(source, R.id.rjl_title, "field 'mRjlTitle'");
    target.mRjlTitle = finder.castView(view, R.id.rjl_title, "field 'mRjlTitle'");
    view = finder.findRequiredView(source, R.id.rjl_count, "field 'mRjlCount'");
    target.mRjlCount = finder.castView(view, R.id.rjl_count, "field 'mRjlCount'");
    view = finder.findRequiredView(source, R.id.rjl_layout, "field 'mRjlLayout'");
    target.mRjlLayout = finder.castView(view, R.id.rjl_layout, "field 'mRjlLayout'");
    view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'goToSelectFh'");
    target.tvFh = finder.castView(view, R.id.tv_fh, "field 'tvFh'");
    // Debounced for the same reason, since goToSelectFh starts an activity and a double tap would
    // otherwise launch it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSelectFh();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_mj, "field 'editMj'");
    target.editMj = finder.castView(view, R.id.edit_mj, "field 'editMj'");
    view = finder.findRequiredView(source, R.id.tv_wylx, "field 'tvWylx'");
    target.tvWylx = finder.castView(view, R.id.tv_wylx, "field 'tvWylx'");
    view = finder.findRequiredView(source, R.id.tv_tdyt, "field 'tvTdyt'");
    target.tvTdyt = finder.castView(view, R.id.tv_tdyt, "field 'tvTdyt'");
    view = finder.findRequiredView(source, R.id.edit_cjj, "field 'editCjj'");
    target.editCjj = finder.castView(view, R.id.edit_cjj, "field 'editCjj'");
    view = finder.findRequiredView(source, R.id.edit_yfczj, "field 'editYfczj'");
    target.editYfczj = finder.castView(view, R.id.edit_yfczj, "field 'editYfczj'");
    view = finder.findRequiredView(source, R.id.edit_ghj, "field 'editGhj'");
    target.editGhj = finder.castView(view, R.id.edit_ghj, "field 'editGhj'");
    view = finder.findRequiredView(source, R.id.tv_zrfs, "field 'tvZrfs'");
    target.tvZrfs = finder.castView(view, R.id.tv_zrfs, "field 'tvZrfs'");
    view = finder.findRequiredView(source, R.id.edit_pgdj, "field 'editPgdj'");
    target.editPgdj = finder.castView(view, R.id.edit_pgdj, "field 'editPgdj'");
    view = finder.findRequiredView(source, R.id.pgdj_layout, "field 'pgdjLayout'");
    target.pgdjLayout = finder.castView(view, R.id.pgdj_layout, "field 'pgdjLayout'");
  }

  /**
   * Nulls the same 17 fields that bind assigns. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tvLpName = null;
    target.mTnmjTitle = null;
    target.mTnmjCount = null;
    target.mLpinfoLayout = null;
    target.mRjlTitle = null;
    target.mRjlCount = null;
    target.mRjlLayout = null;
    target.tvFh = null;
    target.editMj = null;
    target.tvWylx = null;
    target.tvTdyt = null;
    target.editCjj = null;
    target.editYfczj = null;
    target.editGhj = null;
    target.tvZrfs = null;
    target.editPgdj = null;
    target.pgdjLayout = null;
  }
}
