/*
 * Connects the seller-info fragment to its inflated layout. bind looks up each required view by
 * resource id, casts it to the field's widget type and stores it in the fragment's package-private
 * field. For four of those views it also installs a click listener that forwards to a fragment
 * method. unbind later nulls every field that bind filled, so the fragment keeps no reference to
 * views of a destroyed layout. ButterKnife.bind calls bind once the layout is inflated, and
 * ButterKnife.unbind calls unbind when the view is destroyed. Both methods list the same fields,
 * so a field added to one must be added to the other.
 */
package com.belrario.banking.guide.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;
import com.belrario.banking.widget.MyListView;
import com.belrario.banking.widget.segmentcontrolview.library.SegmentControlView;

/**
 * The bound T lets one binder serve AddSellersInfoFragment or any subclass, because every access
 * goes through the target's fields and methods.
 */
public class AddSellersInfoFragment$$ViewBinder<T extends AddSellersInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind, and finder searches it. view is reused as
   * scratch for each lookup, so each click listener below attaches to the view found just before
   * it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, and castView throws likewise when the widget is of another type. A layout edit that
    // drops or retypes any of these ids therefore breaks binding at once instead of leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.tv_sellers_type, "field 'tvSellersType'");
    target.tvSellersType = (SegmentControlView) finder.castView(view, R.id.tv_sellers_type, "field 'tvSellersType'");
    // The description names both the field and reduceCount because this one view serves both. It
    // is looked up once, and the result feeds the field and the listener.
    view = finder.findRequiredView(source, R.id.imgReduce_sellers, "field 'imgReduceSellers' and method 'reduceCount'");
    target.imgReduceSellers = (ImageView) finder.castView(view, R.id.imgReduce_sellers, "field 'imgReduceSellers'");
    // DebouncingOnClickListener drops clicks that arrive before a runnable it posts to the main
    // thread has run. A quick double tap on the minus icon therefore lowers the owner count once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0 is the clicked view. It is not needed, because each listener belongs to exactly one
      // view and one target method.
      @Override public void doClick(View p0) {
        target.reduceCount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cqrrs, "field 'tvCqrrs'");
    target.tvCqrrs = (TextView) finder.castView(view, R.id.tv_cqrrs, "field 'tvCqrrs'");
    // Same pattern as the minus icon: the plus icon fills imgAddSellers and routes debounced taps
    // to addCount.
    view = finder.findRequiredView(source, R.id.imgAdd_sellers, "field 'imgAddSellers' and method 'addCount'");
    target.imgAddSellers = (ImageView) finder.castView(view, R.id.imgAdd_sellers, "field 'imgAddSellers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addCount();
      }
    });
    // listviewCqrrs holds the per-owner rows. listviewLayoutSeller wraps it and is shown by the
    // fragment only while more than one owner is entered.
    view = finder.findRequiredView(source, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    target.listviewCqrrs = (MyListView) finder.castView(view, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    view = finder.findRequiredView(source, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    target.listviewLayoutSeller = (LinearLayout) finder.castView(view, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    // tvRegisterTime is the single-owner date label. Taps land on its parent selectTimeSeller,
    // bound next together with the getTime listener.
    view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
    target.tvRegisterTime = (TextView) finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
    view = finder.findRequiredView(source, R.id.select_time_seller, "field 'selectTimeSeller' and method 'getTime'");
    target.selectTimeSeller = (RelativeLayout) finder.castView(view, R.id.select_time_seller, "field 'selectTimeSeller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getTime();
      }
    });
    // The lookups from here follow the layout's groups: single-owner switches, census register,
    // family witness, then the edit fields, each paired with the wrapping layout whose visibility
    // the fragment toggles.
    view = finder.findRequiredView(source, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
    target.switchCompatOnlySellers = (SwitchCompat) finder.castView(view, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
    view = finder.findRequiredView(source, R.id.tv_seller_only, "field 'tvSellerOnly'");
    target.tvSellerOnly = (TextView) finder.castView(view, R.id.tv_seller_only, "field 'tvSellerOnly'");
    view = finder.findRequiredView(source, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
    target.sellersRadiogroupOnlyLayout = (LinearLayout) finder.castView(view, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
    view = finder.findRequiredView(source, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
    target.onlyOneSellerLayout = (LinearLayout) finder.castView(view, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
    view = finder.findRequiredView(source, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
    target.tvSellersCensusRegister = (TextView) finder.castView(view, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
    view = finder.findRequiredView(source, R.id.sellers_census_register_layout, "field 'sellersCensusRegisterLayout'");
    target.sellersCensusRegisterLayout = (LinearLayout) finder.castView(view, R.id.sellers_census_register_layout, "field 'sellersCensusRegisterLayout'");
    view = finder.findRequiredView(source, R.id.switchCompat_family_witness_sellers, "field 'switchCompatFamilyWitnessSellers'");
    target.switchCompatFamilyWitnessSellers = (SwitchCompat) finder.castView(view, R.id.switchCompat_family_witness_sellers, "field 'switchCompatFamilyWitnessSellers'");
    view = finder.findRequiredView(source, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
    target.tvFamilyWitnessSellers = (TextView) finder.castView(view, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
    view = finder.findRequiredView(source, R.id.sellers_radiogroup_family_witness_layout, "field 'sellersRadiogroupFamilyWitnessLayout'");
    target.sellersRadiogroupFamilyWitnessLayout = (LinearLayout) finder.castView(view, R.id.sellers_radiogroup_family_witness_layout, "field 'sellersRadiogroupFamilyWitnessLayout'");
    // Each EditText is bound separately from its wrapping layout. The fragment hides the wrapper,
    // not the field, and checkData reads both the text and the wrapper's visibility.
    view = finder.findRequiredView(source, R.id.edit_qthf, "field 'editQthf'");
    target.editQthf = (EditText) finder.castView(view, R.id.edit_qthf, "field 'editQthf'");
    view = finder.findRequiredView(source, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    target.tishi4Sellers = (TextView) finder.castView(view, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    view = finder.findRequiredView(source, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    target.qthfTishiLayout = (RelativeLayout) finder.castView(view, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    view = finder.findRequiredView(source, R.id.qthf_layout, "field 'qthfLayout'");
    target.qthfLayout = (LinearLayout) finder.castView(view, R.id.qthf_layout, "field 'qthfLayout'");
    view = finder.findRequiredView(source, R.id.edit_ygfqs, "field 'editYgfqs'");
    target.editYgfqs = (EditText) finder.castView(view, R.id.edit_ygfqs, "field 'editYgfqs'");
    view = finder.findRequiredView(source, R.id.ygfqs_layout, "field 'ygfqsLayout'");
    target.ygfqsLayout = (LinearLayout) finder.castView(view, R.id.ygfqs_layout, "field 'ygfqsLayout'");
    view = finder.findRequiredView(source, R.id.edit_fcs, "field 'editFcs'");
    target.editFcs = (EditText) finder.castView(view, R.id.edit_fcs, "field 'editFcs'");
    view = finder.findRequiredView(source, R.id.fcs_layout, "field 'fcsLayout'");
    target.fcsLayout = (LinearLayout) finder.castView(view, R.id.fcs_layout, "field 'fcsLayout'");
    view = finder.findRequiredView(source, R.id.edit_glylx, "field 'editGlylx'");
    target.editGlylx = (EditText) finder.castView(view, R.id.edit_glylx, "field 'editGlylx'");
    view = finder.findRequiredView(source, R.id.glylx_layout, "field 'glylxLayout'");
    target.glylxLayout = (LinearLayout) finder.castView(view, R.id.glylx_layout, "field 'glylxLayout'");
    view = finder.findRequiredView(source, R.id.edit_yzqkye, "field 'editYzqkye'");
    target.editYzqkye = (EditText) finder.castView(view, R.id.edit_yzqkye, "field 'editYzqkye'");
    view = finder.findRequiredView(source, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
    target.yzqkyeLayout = (LinearLayout) finder.castView(view, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
    // tvSlfs and tvYzslfx get no listener here. The fragment attaches theirs at runtime, and for
    // tvSlfs the choice depends on the city.
    view = finder.findRequiredView(source, R.id.tv_slfs, "field 'tvSlfs'");
    target.tvSlfs = (TextView) finder.castView(view, R.id.tv_slfs, "field 'tvSlfs'");
    view = finder.findRequiredView(source, R.id.edit_sldqdksj, "field 'editSldqdksj'");
    target.editSldqdksj = (EditText) finder.castView(view, R.id.edit_sldqdksj, "field 'editSldqdksj'");
    view = finder.findRequiredView(source, R.id.tishi_sldqdksj, "field 'tishiSldqdksj'");
    target.tishiSldqdksj = (TextView) finder.castView(view, R.id.tishi_sldqdksj, "field 'tishiSldqdksj'");
    view = finder.findRequiredView(source, R.id.sldqdksj_tishi_layout, "field 'sldqdksjTishiLayout'");
    target.sldqdksjTishiLayout = (RelativeLayout) finder.castView(view, R.id.sldqdksj_tishi_layout, "field 'sldqdksjTishiLayout'");
    view = finder.findRequiredView(source, R.id.sldqdksj_layout, "field 'sldqdksjLayout'");
    target.sldqdksjLayout = (LinearLayout) finder.castView(view, R.id.sldqdksj_layout, "field 'sldqdksjLayout'");
    view = finder.findRequiredView(source, R.id.tv_yzslfx, "field 'tvYzslfx'");
    target.tvYzslfx = (TextView) finder.castView(view, R.id.tv_yzslfx, "field 'tvYzslfx'");
    view = finder.findRequiredView(source, R.id.yzslfx_layout, "field 'yzslfxLayout'");
    target.yzslfxLayout = (LinearLayout) finder.castView(view, R.id.yzslfx_layout, "field 'yzslfxLayout'");
    view = finder.findRequiredView(source, R.id.slxx_layout, "field 'slxxLayout'");
    target.slxxLayout = (LinearLayout) finder.castView(view, R.id.slxx_layout, "field 'slxxLayout'");
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    target.tvMaritalStatus = (TextView) finder.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    // Last of the four click bindings: the marital status row forwards to showSelectMarital.
    view = finder.findRequiredView(source, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout' and method 'showSelectMarital'");
    target.sellersMaritalStatusLayout = (LinearLayout) finder.castView(view, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showSelectMarital();
      }
    });
  }

  /**
   * Reverses bind field by field. The click listeners set in bind are not removed; only the
   * fragment's view references are cleared.
   */
  @Override public void unbind(T target) {
    // Clearing these references after the view is destroyed lets the old view hierarchy be
    // collected while the fragment instance lives on. Any later access to a field then fails with
    // a null pointer instead of reaching a detached view.
    target.tvSellersType = null;
    target.imgReduceSellers = null;
    target.tvCqrrs = null;
    target.imgAddSellers = null;
    target.listviewCqrrs = null;
    target.listviewLayoutSeller = null;
    target.tvRegisterTime = null;
    target.selectTimeSeller = null;
    target.switchCompatOnlySellers = null;
    target.tvSellerOnly = null;
    target.sellersRadiogroupOnlyLayout = null;
    target.onlyOneSellerLayout = null;
    target.tvSellersCensusRegister = null;
    target.sellersCensusRegisterLayout = null;
    target.switchCompatFamilyWitnessSellers = null;
    target.tvFamilyWitnessSellers = null;
    target.sellersRadiogroupFamilyWitnessLayout = null;
    target.editQthf = null;
    target.tishi4Sellers = null;
    target.qthfTishiLayout = null;
    target.qthfLayout = null;
    target.editYgfqs = null;
    target.ygfqsLayout = null;
    target.editFcs = null;
    target.fcsLayout = null;
    target.editGlylx = null;
    target.glylxLayout = null;
    target.editYzqkye = null;
    target.yzqkyeLayout = null;
    target.tvSlfs = null;
    target.editSldqdksj = null;
    target.tishiSldqdksj = null;
    target.sldqdksjTishiLayout = null;
    target.sldqdksjLayout = null;
    target.tvYzslfx = null;
    target.yzslfxLayout = null;
    target.slxxLayout = null;
    target.tvMaritalStatus = null;
    target.sellersMaritalStatusLayout = null;
  }
}
