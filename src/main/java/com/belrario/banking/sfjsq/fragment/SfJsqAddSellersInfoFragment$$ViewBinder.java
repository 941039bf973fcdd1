/*
 * Connects the views of SfJsqAddSellersInfoFragment's layout to the fragment's fields and wires
 * two buttons to its owner-count methods, as ButterKnife's ViewBinder for that fragment. bind
 * looks up each view by resource id in the source, casts it to the field's declared type and
 * writes it straight into the target, so those fields cannot be private. The two click listeners
 * capture the target and forward taps to reduceCount and addCount. unbind clears the same 35
 * fields that bind set, so the fragment keeps no view references afterwards.
 */
package com.belrario.banking.sfjsq.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

/**
 * T is bounded by the fragment class, so the binder can assign its fields and call its
 * package-private methods without casts.
 */
public class SfJsqAddSellersInfoFragment$$ViewBinder<T extends com.belrario.banking.sfjsq.fragment.SfJsqAddSellersInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, so a setOnClickListener call always
    // attaches to the view found just before it.
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id used here must exist in the inflated layout. castView likewise fails when the
    // view is not of the field's type; tv_sellers_type, for example, must be a SegmentControlView.
    view = finder.findRequiredView(source, R.id.tv_sellers_type, "field 'tvSellersType'");
    target.tvSellersType = finder.castView(view, R.id.tv_sellers_type, "field 'tvSellersType'");
    // The description names both the field and reduceCount because this one view serves both. The
    // listener below must come after this cast so that it attaches to this same view.
    view = finder.findRequiredView(source, R.id.imgReduce_sellers, "field 'imgReduceSellers' and method 'reduceCount'");
    target.imgReduceSellers = finder.castView(view, R.id.imgReduce_sellers, "field 'imgReduceSellers'");
    // DebouncingOnClickListener drops further taps until the main loop re-enables clicks, so a
    // quick double tap changes the owner count by one, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No bound is checked here; reduceCount itself stops at one owner.
        target.reduceCount();
      }
    });
    view = finder.findRequiredView(source, R.id.switchCompat_slfx, "field 'mSwitchCompatSlfx'");
    target.mSwitchCompatSlfx = finder.castView(view, R.id.switchCompat_slfx, "field 'mSwitchCompatSlfx'");
    view = finder.findRequiredView(source, R.id.tv_slfx, "field 'mTvSlfx'");
    target.mTvSlfx = finder.castView(view, R.id.tv_slfx, "field 'mTvSlfx'");
    view = finder.findRequiredView(source, R.id.slfx_layout, "field 'mSlfxLayout'");
    target.mSlfxLayout = finder.castView(view, R.id.slfx_layout, "field 'mSlfxLayout'");
    view = finder.findRequiredView(source, R.id.tv_cqrrs, "field 'tvCqrrs'");
    target.tvCqrrs = finder.castView(view, R.id.tv_cqrrs, "field 'tvCqrrs'");
    view = finder.findRequiredView(source, R.id.imgAdd_sellers, "field 'imgAddSellers' and method 'addCount'");
    target.imgAddSellers = finder.castView(view, R.id.imgAdd_sellers, "field 'imgAddSellers'");
    // The same debouncing applies to the add button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // addCount itself stops at four owners.
        target.addCount();
      }
    });
    // listviewCqrrs must be a MyListView and listviewLayoutSeller a LinearLayout. The fragment
    // shows these two instead of onlyOneSellerLayout once there are two or more owners.
    view = finder.findRequiredView(source, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    target.listviewCqrrs = finder.castView(view, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    view = finder.findRequiredView(source, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    target.listviewLayoutSeller = finder.castView(view, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
    target.tvRegisterTime = finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
    view = finder.findRequiredView(source, R.id.select_time_seller, "field 'selectTimeSeller'");
    target.selectTimeSeller = finder.castView(view, R.id.select_time_seller, "field 'selectTimeSeller'");
    view = finder.findRequiredView(source, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
    target.switchCompatOnlySellers = finder.castView(view, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
    view = finder.findRequiredView(source, R.id.tv_seller_only, "field 'tvSellerOnly'");
    target.tvSellerOnly = finder.castView(view, R.id.tv_seller_only, "field 'tvSellerOnly'");
    view = finder.findRequiredView(source, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
    target.sellersRadiogroupOnlyLayout = finder.castView(view, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
    view = finder.findRequiredView(source, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
    target.onlyOneSellerLayout = finder.castView(view, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
    view = finder.findRequiredView(source, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
    target.tvSellersCensusRegister = finder.castView(view, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
    view = finder.findRequiredView(source, R.id.sellers_census_register_layout, "field 'sellersCensusRegisterLayout'");
    target.sellersCensusRegisterLayout = finder.castView(view, R.id.sellers_census_register_layout, "field 'sellersCensusRegisterLayout'");
    view = finder.findRequiredView(source, R.id.switchCompat_family_witness_sellers, "field 'switchCompatFamilyWitnessSellers'");
    target.switchCompatFamilyWitnessSellers = finder.castView(view, R.id.switchCompat_family_witness_sellers, "field 'switchCompatFamilyWitnessSellers'");
    view = finder.findRequiredView(source, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
    target.tvFamilyWitnessSellers = finder.castView(view, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
    view = finder.findRequiredView(source, R.id.sellers_radiogroup_family_witness_layout, "field 'sellersRadiogroupFamilyWitnessLayout'");
    target.sellersRadiogroupFamilyWitnessLayout = finder.castView(view, R.id.sellers_radiogroup_family_witness_layout, "field 'sellersRadiogroupFamilyWitnessLayout'");
    // The edit_* views bound from here on are the EditText fields that the fragment watches for
    // text and focus changes and reads in checkData.
    view = finder.findRequiredView(source, R.id.edit_qthf, "field 'editQthf'");
    target.editQthf = finder.castView(view, R.id.edit_qthf, "field 'editQthf'");
    view = finder.findRequiredView(source, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    target.tishi4Sellers = finder.castView(view, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    view = finder.findRequiredView(source, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    target.qthfTishiLayout = finder.castView(view, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    view = finder.findRequiredView(source, R.id.qthf_layout, "field 'qthfLayout'");
    target.qthfLayout = finder.castView(view, R.id.qthf_layout, "field 'qthfLayout'");
    view = finder.findRequiredView(source, R.id.edit_ygfqs, "field 'editYgfqs'");
    target.editYgfqs = finder.castView(view, R.id.edit_ygfqs, "field 'editYgfqs'");
    view = finder.findRequiredView(source, R.id.ygfqs_layout, "field 'ygfqsLayout'");
    target.ygfqsLayout = finder.castView(view, R.id.ygfqs_layout, "field 'ygfqsLayout'");
    view = finder.findRequiredView(source, R.id.edit_fcs, "field 'editFcs'");
    target.editFcs = finder.castView(view, R.id.edit_fcs, "field 'editFcs'");
    view = finder.findRequiredView(source, R.id.fcs_layout, "field 'fcsLayout'");
    target.fcsLayout = finder.castView(view, R.id.fcs_layout, "field 'fcsLayout'");
    view = finder.findRequiredView(source, R.id.edit_glylx, "field 'editGlylx'");
    target.editGlylx = finder.castView(view, R.id.edit_glylx, "field 'editGlylx'");
    view = finder.findRequiredView(source, R.id.edit_yzqkye, "field 'editYzqkye'");
    target.editYzqkye = finder.castView(view, R.id.edit_yzqkye, "field 'editYzqkye'");
    view = finder.findRequiredView(source, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
    target.yzqkyeLayout = finder.castView(view, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
    view = finder.findRequiredView(source, R.id.tv_slfs, "field 'tvSlfs'");
    target.tvSlfs = finder.castView(view, R.id.tv_slfs, "field 'tvSlfs'");
    view = finder.findRequiredView(source, R.id.slxx_layout, "field 'slxxLayout'");
    target.slxxLayout = finder.castView(view, R.id.slxx_layout, "field 'slxxLayout'");
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    target.tvMaritalStatus = finder.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    view = finder.findRequiredView(source, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
    target.sellersMaritalStatusLayout = finder.castView(view, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
  }

  /**
   * Runs when the fragment calls ButterKnife.unbind in onDestroyView, and nulls exactly the fields
   * that bind assigned, in the same order. Any field added to bind must also be cleared here, or
   * the fragment keeps a reference to a view from the destroyed layout.
   */
  @Override
  public void unbind(T target) {
    target.tvSellersType = null;
    target.imgReduceSellers = null;
    target.mSwitchCompatSlfx = null;
    target.mTvSlfx = null;
    target.mSlfxLayout = null;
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
    target.editYzqkye = null;
    target.yzqkyeLayout = null;
    target.tvSlfs = null;
    target.slxxLayout = null;
    target.tvMaritalStatus = null;
    target.sellersMaritalStatusLayout = null;
  }
}
