/*
 * Connects a ModifySfjsqActivity, or a subclass, to the views of its layout. bind looks up each
 * required view by resource id, casts it to the type of the matching field and stores it on the
 * target. For six of those views it also attaches a click listener that forwards to a no-argument
 * method on the target. unbind reverses only the field half, setting the stored view references
 * back to null. bind must run after the layout holding these ids is in place and before the target
 * reads any of the fields.
 */
package com.belrario.banking.sfjsq.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

/**
 * The type parameter lets one binder serve ModifySfjsqActivity and any subclass. Because the
 * binder writes the target's fields and calls its handler methods directly, those members need at
 * least package-level visibility, which the shared package gives it.
 */
public class ModifySfjsqActivity$$ViewBinder<T extends ModifySfjsqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is fetched with findRequiredView and typed with castView, both from
   * ButterKnife, which throws when the id is absent or the view has the wrong class. The quoted
   * description becomes part of that error, so a failure names the field and handler involved. The
   * first failing lookup ends the method, so fields further down stay unset and no later listener
   * is attached.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. A listener must therefore be attached right after its
    // own findRequiredView and before the next assignment; moving a setOnClickListener call down
    // would wire the wrong view.
    View view;
    // title_back feeds both the titleBack field and the back handler, which is why the description
    // names the field and the method together.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'back'");
    // castView's return type is taken from the field it is assigned to. If the layout puts a
    // different widget class at this id, the mismatch surfaces here during binding instead of at
    // the first use of titleBack.
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // ButterKnife's DebouncingOnClickListener runs doClick only while a static enabled flag is
    // set. It clears that flag on a click and posts its reset to the view's message queue, so a
    // second tap on any debounced view, arriving before the reset runs, is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The clicked view p0 is
        // ignored, and back receives no arguments.
        target.back();
      }
    });
    // The remaining title-bar views are bound as fields only, with no listener. Each id is still
    // required, so a layout without title_more, title_search, titleRight or title_layout makes
    // bind throw even if the screen never shows them.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_more, "field 'titleMore'");
    target.titleMore = finder.castView(view, R.id.title_more, "field 'titleMore'");
    view = finder.findRequiredView(source, R.id.title_search, "field 'titleSearch'");
    target.titleSearch = finder.castView(view, R.id.title_search, "field 'titleSearch'");
    view = finder.findRequiredView(source, R.id.titleRight, "field 'titleRight'");
    target.titleRight = finder.castView(view, R.id.titleRight, "field 'titleRight'");
    view = finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'");
    target.titleLayout = finder.castView(view, R.id.title_layout, "field 'titleLayout'");
    // tv_lp_name is both stored as tvLpName and made clickable, opening whatever showSearchViewLp
    // shows on the target. Its listener is attached before view moves on to tv_fh.
    view = finder.findRequiredView(source, R.id.tv_lp_name, "field 'tvLpName' and method 'showSearchViewLp'");
    target.tvLpName = finder.castView(view, R.id.tv_lp_name, "field 'tvLpName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchViewLp();
      }
    });
    // tv_fh follows the same field-plus-handler pattern, forwarding debounced clicks to
    // goToSelectFh.
    view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'goToSelectFh'");
    target.tvFh = finder.castView(view, R.id.tv_fh, "field 'tvFh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToSelectFh();
      }
    });
    // From here the edit_ ids are bound without listeners. Any reaction to typing into editMj,
    // editCjj, editYfczj or editGhj has to be set up by the target itself after bind returns.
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
    // Seller block. The reduce and add images for sellers are stored as fields, but this binder
    // gives them no click listener, so their click handling, if any, must come from the target.
    view = finder.findRequiredView(source, R.id.tv_sellers_type, "field 'tvSellersType'");
    target.tvSellersType = finder.castView(view, R.id.tv_sellers_type, "field 'tvSellersType'");
    view = finder.findRequiredView(source, R.id.imgReduce_sellers, "field 'imgReduceSellers'");
    target.imgReduceSellers = finder.castView(view, R.id.imgReduce_sellers, "field 'imgReduceSellers'");
    // mSwitchCompatSlfx, mTvSlfx and mSlfxLayout are three separate required ids. Each gets its
    // own field, so the target can change the switch, its label and its container independently.
    view = finder.findRequiredView(source, R.id.switchCompat_slfx, "field 'mSwitchCompatSlfx'");
    target.mSwitchCompatSlfx = finder.castView(view, R.id.switchCompat_slfx, "field 'mSwitchCompatSlfx'");
    view = finder.findRequiredView(source, R.id.tv_slfx, "field 'mTvSlfx'");
    target.mTvSlfx = finder.castView(view, R.id.tv_slfx, "field 'mTvSlfx'");
    view = finder.findRequiredView(source, R.id.slfx_layout, "field 'mSlfxLayout'");
    target.mSlfxLayout = finder.castView(view, R.id.slfx_layout, "field 'mSlfxLayout'");
    view = finder.findRequiredView(source, R.id.tv_cqrrs, "field 'tvCqrrs'");
    target.tvCqrrs = finder.castView(view, R.id.tv_cqrrs, "field 'tvCqrrs'");
    view = finder.findRequiredView(source, R.id.imgAdd_sellers, "field 'imgAddSellers'");
    target.imgAddSellers = finder.castView(view, R.id.imgAdd_sellers, "field 'imgAddSellers'");
    // listviewCqrrs and its container listviewLayoutSeller are bound here as plain references.
    // Filling the list or toggling the container's visibility is left entirely to the target.
    view = finder.findRequiredView(source, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    target.listviewCqrrs = finder.castView(view, R.id.listview_cqrrs, "field 'listviewCqrrs'");
    view = finder.findRequiredView(source, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    target.listviewLayoutSeller = finder.castView(view, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
    // tv_register_time and select_time_seller are bound as fields only. No listener is set on
    // select_time_seller here, despite its name.
    view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
    target.tvRegisterTime = finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
    view = finder.findRequiredView(source, R.id.select_time_seller, "field 'selectTimeSeller'");
    target.selectTimeSeller = finder.castView(view, R.id.select_time_seller, "field 'selectTimeSeller'");
    // The next two groups each pair a switch with its text view and a surrounding layout, for the
    // only-seller and family-witness options. As above, only references are stored.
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
    // Other-housing-fund input, its hint text and two layouts. The hint view and its layout are
    // separate ids, so both must exist even if the hint is hidden.
    view = finder.findRequiredView(source, R.id.edit_qthf, "field 'editQthf'");
    target.editQthf = finder.castView(view, R.id.edit_qthf, "field 'editQthf'");
    view = finder.findRequiredView(source, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    target.tishi4Sellers = finder.castView(view, R.id.tishi4_sellers, "field 'tishi4Sellers'");
    view = finder.findRequiredView(source, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    target.qthfTishiLayout = finder.castView(view, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
    view = finder.findRequiredView(source, R.id.qthf_layout, "field 'qthfLayout'");
    target.qthfLayout = finder.castView(view, R.id.qthf_layout, "field 'qthfLayout'");
    // editYgfqs, editFcs, editGlylx and editYzqkye are plain inputs. Three of them have their own
    // layout field, which the target can hide or show apart from the input.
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
    // tvSlfs, slxxLayout, tvMaritalStatus and sellersMaritalStatusLayout close the seller side.
    // After this point the bindings switch to buyer and payment views.
    view = finder.findRequiredView(source, R.id.tv_slfs, "field 'tvSlfs'");
    target.tvSlfs = finder.castView(view, R.id.tv_slfs, "field 'tvSlfs'");
    view = finder.findRequiredView(source, R.id.slxx_layout, "field 'slxxLayout'");
    target.slxxLayout = finder.castView(view, R.id.slxx_layout, "field 'slxxLayout'");
    view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    target.tvMaritalStatus = finder.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'");
    view = finder.findRequiredView(source, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
    target.sellersMaritalStatusLayout = finder.castView(view, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
    // Buyer block starts. imgReduceBuyer is stored like its seller counterpart, with no listener
    // from this binder.
    view = finder.findRequiredView(source, R.id.tv_buyer_type, "field 'tvBuyerType'");
    target.tvBuyerType = finder.castView(view, R.id.tv_buyer_type, "field 'tvBuyerType'");
    view = finder.findRequiredView(source, R.id.imgReduce_buyer, "field 'imgReduceBuyer'");
    target.imgReduceBuyer = finder.castView(view, R.id.imgReduce_buyer, "field 'imgReduceBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    target.buyerPayTypeLayout = finder.castView(view, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    // downPaymentLayout is bound ahead of the loan-interest views. Binding order only decides
    // which missing id is reported first; it does not affect how the fields relate.
    view = finder.findRequiredView(source, R.id.down_payment_layout, "field 'downPaymentLayout'");
    target.downPaymentLayout = finder.castView(view, R.id.down_payment_layout, "field 'downPaymentLayout'");
    // Commercial-loan interest cluster: a unit text, a right-side layout, an edit box, a rate
    // text, a label and two layouts. The ids differ by prefix only, so the id-to-field pairing
    // must match exactly or castView may fail on a different widget class.
    view = finder.findRequiredView(source, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
    target.mTvDwCommercialLoanInterest = finder.castView(view, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
    target.mRightLayoutCommercialLoanInterest = finder.castView(view, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
    target.mEditBuyerCommercialLoanInterest = finder.castView(view, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
    target.mCommercialLoanJzlvTv = finder.castView(view, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
    view = finder.findRequiredView(source, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
    target.mTvBuyerCommercialLoanInterest = finder.castView(view, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
    target.mBuyerCommercialLoanInterestLayout = finder.castView(view, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
    // This text view is both a field and the trigger for goToCommercial. It is the only clickable
    // view in the commercial-interest cluster.
    view = finder.findRequiredView(source, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest' and method 'goToCommercial'");
    target.mTextBuyerCommercialLoanInterest = finder.castView(view, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommercial();
      }
    });
    // The edit layout is bound after the clickable text, because the listener above had to be
    // attached to view before view was reassigned.
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    target.mBuyerCommercialLoanInterestEditLayout = finder.castView(view, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    // The CPF-loan cluster mirrors the commercial one, and its clickable text forwards to goToCpf.
    // Unlike the commercial cluster, its edit layout comes right after the trigger, ahead of the
    // unit and rate views.
    view = finder.findRequiredView(source, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest' and method 'goToCpf'");
    target.mTextBuyerCpfLoanInterest = finder.castView(view, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCpf();
      }
    });
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
    target.mBuyerCpfLoanInterestEditLayout = finder.castView(view, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
    // Remaining CPF interest views, in the same roles as their commercial twins but bound in a
    // slightly different sequence.
    view = finder.findRequiredView(source, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
    target.mTvDwCpfLoanInterest = finder.castView(view, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
    target.mRightLayoutCpfLoanInterest = finder.castView(view, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
    target.mEditBuyerCpfLoanInterest = finder.castView(view, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
    target.mCpfLoanJzlvTv = finder.castView(view, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
    view = finder.findRequiredView(source, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
    target.mTvBuyerCpfLoanInterest = finder.castView(view, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
    target.mBuyerCpfLoanInterestLayout = finder.castView(view, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
    // mTvCpfLoanInterest and mTvCommercialLoanInterest are bound after both clusters. Their
    // position changes nothing except which error would appear first if an id were missing.
    view = finder.findRequiredView(source, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
    target.mTvCpfLoanInterest = finder.castView(view, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
    target.mTvCommercialLoanInterest = finder.castView(view, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
    // mBuyerInfoRootLayout holds the whole buyer section, so the target can show or hide it as one
    // view instead of through its children.
    view = finder.findRequiredView(source, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
    target.mBuyerInfoRootLayout = finder.castView(view, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
    // Buyer-count views mirror the seller ones: a count text, an add image without a listener, a
    // list and its container.
    view = finder.findRequiredView(source, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    target.tvBuyerCount = finder.castView(view, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    view = finder.findRequiredView(source, R.id.imgAdd_buyer, "field 'imgAddBuyer'");
    target.imgAddBuyer = finder.castView(view, R.id.imgAdd_buyer, "field 'imgAddBuyer'");
    view = finder.findRequiredView(source, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    target.listviewBuyerCount = finder.castView(view, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    view = finder.findRequiredView(source, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    target.listviewLayoutBuyer = finder.castView(view, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    view = finder.findRequiredView(source, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    target.onlyOneBuyerLayout = finder.castView(view, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    // Census-register and family-witness views for the buyer side. Unlike the seller side, no
    // separate census-register layout is bound for the buyer.
    view = finder.findRequiredView(source, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    target.tvBuyerCensusRegister = finder.castView(view, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    view = finder.findRequiredView(source, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    target.switchCompatFamilyWitnessBuyer = finder.castView(view, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    target.tvFamilyWitnessBuyer = finder.castView(view, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
    target.buyerRadiogroupFamilyWitnessLayout = finder.castView(view, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
    // Payment and loan inputs: pay type, down payment, CPF and commercial loan amounts, loan years
    // and loan type. Each layout field lets the target hide an input together with its label.
    view = finder.findRequiredView(source, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
    target.tvBuyerPayType = finder.castView(view, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
    view = finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvDownPayment = finder.castView(view, R.id.tv_down_payment, "field 'tvDownPayment'");
    view = finder.findRequiredView(source, R.id.edit_buyer_cpf_loan, "field 'editBuyerCpfLoan'");
    target.editBuyerCpfLoan = finder.castView(view, R.id.edit_buyer_cpf_loan, "field 'editBuyerCpfLoan'");
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_layout, "field 'buyerCpfLoanLayout'");
    target.buyerCpfLoanLayout = finder.castView(view, R.id.buyer_cpf_loan_layout, "field 'buyerCpfLoanLayout'");
    view = finder.findRequiredView(source, R.id.edit_buyer_commercial_loan, "field 'editBuyerCommercialLoan'");
    target.editBuyerCommercialLoan = finder.castView(view, R.id.edit_buyer_commercial_loan, "field 'editBuyerCommercialLoan'");
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_layout, "field 'buyerCommercialLoanLayout'");
    target.buyerCommercialLoanLayout = finder.castView(view, R.id.buyer_commercial_loan_layout, "field 'buyerCommercialLoanLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_loan_years, "field 'tvBuyerLoanYears'");
    target.tvBuyerLoanYears = finder.castView(view, R.id.tv_buyer_loan_years, "field 'tvBuyerLoanYears'");
    view = finder.findRequiredView(source, R.id.buyer_loan_years_layout, "field 'buyerLoanYearsLayout'");
    target.buyerLoanYearsLayout = finder.castView(view, R.id.buyer_loan_years_layout, "field 'buyerLoanYearsLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_loan_type, "field 'tvBuyerLoanType'");
    target.tvBuyerLoanType = finder.castView(view, R.id.tv_buyer_loan_type, "field 'tvBuyerLoanType'");
    // cpfLoanCountLayout, commercialLoanCountLayout and loanInfoLayout are container layouts only;
    // none of them carries a listener.
    view = finder.findRequiredView(source, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
    target.cpfLoanCountLayout = finder.castView(view, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
    view = finder.findRequiredView(source, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
    target.commercialLoanCountLayout = finder.castView(view, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
    view = finder.findRequiredView(source, R.id.loan_info_layout, "field 'loanInfoLayout'");
    target.loanInfoLayout = finder.castView(view, R.id.loan_info_layout, "field 'loanInfoLayout'");
    // Buyer name and marital-status views, each with a layout, bound like their seller
    // counterparts.
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tvBuyerName'");
    target.tvBuyerName = finder.castView(view, R.id.tv_buyer_name, "field 'tvBuyerName'");
    view = finder.findRequiredView(source, R.id.buy_name_layout, "field 'buyNameLayout'");
    target.buyNameLayout = finder.castView(view, R.id.buy_name_layout, "field 'buyNameLayout'");
    view = finder.findRequiredView(source, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    target.tvMaritalStatusBuyer = finder.castView(view, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
    target.buyerMaritalStatusLayout = finder.castView(view, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
    // editPgdj and pgdjLayout are the last views stored on the target.
    view = finder.findRequiredView(source, R.id.edit_pgdj, "field 'editPgdj'");
    target.editPgdj = finder.castView(view, R.id.edit_pgdj, "field 'editPgdj'");
    view = finder.findRequiredView(source, R.id.pgdj_layout, "field 'pgdjLayout'");
    target.pgdjLayout = finder.castView(view, R.id.pgdj_layout, "field 'pgdjLayout'");
    // btn_next is looked up only to attach a listener and gets no field. Its description names
    // just the method, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'commit'");
    // The same debounce applies here, so rapid taps on the next button call commit at most once
    // until the posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // commit is the last handler wired in bind. If any earlier lookup throws, this button
        // never receives a listener.
        target.commit();
      }
    });
  }

  /**
   * unbind sets 98 view fields to null, in the same sequence bind assigned them, so the target no
   * longer holds those views. It does not touch the listeners: those stay on their views and keep
   * capturing target. Code that reads these fields after unbind sees null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    // titleBack is cleared like any other field. Its back listener remains attached to the view
    // itself.
    target.titleBack = null;
    target.title = null;
    target.titleMore = null;
    target.titleSearch = null;
    target.titleRight = null;
    target.titleLayout = null;
    target.tvLpName = null;
    target.tvFh = null;
    target.editMj = null;
    target.tvWylx = null;
    target.editCjj = null;
    target.editYfczj = null;
    target.editGhj = null;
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
    // Buyer-side fields are cleared next, continuing in the order bind used.
    target.tvBuyerType = null;
    target.imgReduceBuyer = null;
    target.buyerPayTypeLayout = null;
    target.downPaymentLayout = null;
    target.mTvDwCommercialLoanInterest = null;
    target.mRightLayoutCommercialLoanInterest = null;
    target.mEditBuyerCommercialLoanInterest = null;
    target.mCommercialLoanJzlvTv = null;
    target.mTvBuyerCommercialLoanInterest = null;
    target.mBuyerCommercialLoanInterestLayout = null;
    target.mTextBuyerCommercialLoanInterest = null;
    target.mBuyerCommercialLoanInterestEditLayout = null;
    target.mTextBuyerCpfLoanInterest = null;
    target.mBuyerCpfLoanInterestEditLayout = null;
    target.mTvDwCpfLoanInterest = null;
    target.mRightLayoutCpfLoanInterest = null;
    target.mEditBuyerCpfLoanInterest = null;
    target.mCpfLoanJzlvTv = null;
    target.mTvBuyerCpfLoanInterest = null;
    target.mBuyerCpfLoanInterestLayout = null;
    target.mTvCpfLoanInterest = null;
    target.mTvCommercialLoanInterest = null;
    // Clearing mBuyerInfoRootLayout drops only the target's reference. The layout and its child
    // views remain part of whatever view tree still holds them.
    target.mBuyerInfoRootLayout = null;
    target.tvBuyerCount = null;
    target.imgAddBuyer = null;
    target.listviewBuyerCount = null;
    target.listviewLayoutBuyer = null;
    target.onlyOneBuyerLayout = null;
    target.tvBuyerCensusRegister = null;
    target.switchCompatFamilyWitnessBuyer = null;
    target.tvFamilyWitnessBuyer = null;
    target.buyerRadiogroupFamilyWitnessLayout = null;
    target.tvBuyerPayType = null;
    target.tvDownPayment = null;
    target.editBuyerCpfLoan = null;
    target.buyerCpfLoanLayout = null;
    target.editBuyerCommercialLoan = null;
    target.buyerCommercialLoanLayout = null;
    target.tvBuyerLoanYears = null;
    target.buyerLoanYearsLayout = null;
    target.tvBuyerLoanType = null;
    target.cpfLoanCountLayout = null;
    target.commercialLoanCountLayout = null;
    target.loanInfoLayout = null;
    target.tvBuyerName = null;
    target.buyNameLayout = null;
    target.tvMaritalStatusBuyer = null;
    target.buyerMaritalStatusLayout = null;
    target.editPgdj = null;
    // pgdjLayout is the last field cleared. Nothing is cleared for btn_next because bind never
    // stored it.
    target.pgdjLayout = null;
  }
}
