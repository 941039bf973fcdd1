/*
 * Connects an SfJsqSelectLpFragment to its inflated views. bind looks up each required view by id
 * in source, casts it into the matching field of target, and gives two of the views click
 * listeners that call fragment methods. unbind sets every one of those fields back to null, so
 * bind must run again before the fields are used.
 */
package com.belrario.banking.sfjsq.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

public class SfJsqSelectLpFragment$$ViewBinder<T extends SfJsqSelectLpFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error message. A tap on tvLpName opens or closes the search popup.
    view = finder.findRequiredView(source, R.id.tv_lp_name, "field 'tvLpName' and method 'showSearchView'");
    target.tvLpName = finder.castView(view, R.id.tv_lp_name, "field 'tvLpName'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchView();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'goToSelectFh'");
    target.tvFh = finder.castView(view, R.id.tv_fh, "field 'tvFh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSelectFh();
      }
    });
    // From here on, the views are bound as fields only and get no listeners.
    view = finder.findRequiredView(source, R.id.edit_mj, "field 'editMj'");
    target.editMj = finder.castView(view, R.id.edit_mj, "field 'editMj'");
    view = finder.findRequiredView(source, R.id.tv_wylx, "field 'tvWylx'");
    target.tvWylx = finder.castView(view, R.id.tv_wylx, "field 'tvWylx'");
    view = finder.findRequiredView(source, R.id.edit_cjj, "field 'editCjj'");
    target.editCjj = finder.castView(view, R.id.edit_cjj, "field 'editCjj'");
    view = finder.findRequiredView(source, R.id.edit_yfczj, "field 'editYfczj'");
    target.editYfczj = finder.castView(view, R.id.edit_yfczj, "field 'editYfczj'");
    view = finder.findRequiredView(source, R.id.edit_ghj, "field 'editGhj'");
    target.editGhj = finder.castView(view, R.id.edit_ghj, "field 'editGhj'");
    view = finder.findRequiredView(source, R.id.edit_pgdj, "field 'editPgdj'");
    target.editPgdj = finder.castView(view, R.id.edit_pgdj, "field 'editPgdj'");
    view = finder.findRequiredView(source, R.id.pgdj_layout, "field 'pgdjLayout'");
    target.pgdjLayout = finder.castView(view, R.id.pgdj_layout, "field 'pgdjLayout'");
  }

  @Override
  public void unbind(T target) {
    // Once these are cleared, any fragment code that still touches the views throws a
    // NullPointerException.
    target.tvLpName = null;
    target.tvFh = null;
    target.editMj = null;
    target.tvWylx = null;
    target.editCjj = null;
    target.editYfczj = null;
    target.editGhj = null;
    target.editPgdj = null;
    target.pgdjLayout = null;
  }
}
