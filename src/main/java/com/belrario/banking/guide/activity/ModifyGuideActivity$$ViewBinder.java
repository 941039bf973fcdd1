/*
 * Binds the views of the guide-editing screen to fields of a ModifyGuideActivity and routes clicks
 * on some of them to that activity's methods. bind looks up each view by its resource id through
 * the Finder, casts it to the field's declared type, assigns it, and for clickable views attaches
 * a debouncing listener that calls back into the target. unbind later sets the same fields back to
 * null. bind must run after the activity's layout is in place, because every lookup is required
 * and fails if the id is absent; unbind is only meaningful after a bind on the same target.
 */
package com.belrario.banking.guide.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

/**
 * Implements ButterKnife's ViewBinder contract for ModifyGuideActivity and its subclasses. It
 * reads and writes the target's fields directly, so every field named here must stay visible to
 * this class and keep a type compatible with the view found under its id. Renaming a field or id
 * in the activity or layout without matching it here breaks the build or the lookup.
 */
public class ModifyGuideActivity$$ViewBinder<T extends ModifyGuideActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Performs every lookup and listener setup in one pass, top to bottom. The first lookup or
     * cast that fails throws an IllegalStateException and stops the method, so fields assigned
     * before it stay set and every later field stays unassigned. For example, if the layout lacks
     * R.id.tv_fh, titleBack through tvLpName are set and tvFh and all fields after it are not.
     * target is final because the anonymous listeners below capture it.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each castView and setOnClickListener acts on the
        // view found by the lookup just before it, so a lookup and its cast must stay adjacent
        // when lines are reordered.
        View view;
        // findRequiredView resolves the id against source and throws if nothing is found; the
        // description string goes into that error message, which is why it names both the field
        // and the click method bound to this view.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'goBack'");
        // castView casts to the type the assignment expects and reports a mismatch as an
        // IllegalStateException carrying the description, instead of a bare ClassCastException.
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The listener is attached to the found view, not to the field, though both refer to the
        // same object here. DebouncingOnClickListener runs doClick only while its shared enabled
        // flag is set and re-enables it by posting to the main thread, so a second tap arriving
        // before that post runs is dropped.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Runs on the main thread when the back view is tapped; the target's
                        // goBack decides what leaving the screen does.
                        target.goBack();
                    }
                });
        // The commercial loan interest group starts here: a display text, a right-hand container,
        // an edit box, a clickable text, their wrapping layouts and a value text, all resolved
        // from separate ids so the activity can show or hide each one.
        view = finder.findRequiredView(source, R.id.lp_bottom_layout, "field 'mLpBottomLayout'");
        target.mLpBottomLayout = finder.castView(view, R.id.lp_bottom_layout, "field 'mLpBottomLayout'");
        view = finder.findRequiredView(source, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
        target.mTvDwCommercialLoanInterest = finder.castView(view, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
        view = finder.findRequiredView(source, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
        target.mRightLayoutCommercialLoanInterest = finder.castView(view, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
        // The edit box and the clickable text share the same interest slot; which one the user
        // sees is left to the activity's visibility handling, while both are always bound so
        // either can be shown.
        view = finder.findRequiredView(source, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
        target.mEditBuyerCommercialLoanInterest = finder.castView(view, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
        // Tapping the commercial interest text calls goToCommercial on the target; the description
        // lists the method so a missing id is reported against both the field and its handler.
        view = finder.findRequiredView(source, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest' and method 'goToCommercial'");
        target.mTextBuyerCommercialLoanInterest = finder.castView(view, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.goToCommercial();
                    }
                });
        // The wrapped call is the same required lookup as the others; only the line layout
        // differs.
        view = finder
                .findRequiredView(source, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
        target.mBuyerCommercialLoanInterestEditLayout =
                finder.castView(view, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
        view = finder.findRequiredView(source, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
        target.mCommercialLoanJzlvTv = finder.castView(view, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
        view = finder.findRequiredView(source, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
        target.mTvBuyerCommercialLoanInterest = finder.castView(view, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
        view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
        target.mBuyerCommercialLoanInterestLayout =
                finder.castView(view, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
        // The CPF loan interest group repeats the commercial group's structure field for field,
        // with its own ids, so changes to one group's layout usually need the matching change in
        // the other.
        view = finder.findRequiredView(source, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
        target.mTvDwCpfLoanInterest = finder.castView(view, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
        view = finder.findRequiredView(source, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
        target.mRightLayoutCpfLoanInterest = finder.castView(view, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
        view = finder.findRequiredView(source, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
        target.mEditBuyerCpfLoanInterest = finder.castView(view, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
        // Tapping the CPF interest text calls goToCpf, the counterpart of goToCommercial above.
        view = finder.findRequiredView(source, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest' and method 'goToCpf'");
        target.mTextBuyerCpfLoanInterest = finder.castView(view, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.goToCpf();
                    }
                });
        view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
        target.mBuyerCpfLoanInterestEditLayout =
                finder.castView(view, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
        view = finder.findRequiredView(source, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
        target.mCpfLoanJzlvTv = finder.castView(view, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
        view = finder.findRequiredView(source, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
        target.mTvBuyerCpfLoanInterest = finder.castView(view, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
        view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
        target.mBuyerCpfLoanInterestLayout = finder.castView(view, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
        // mTvLoanInterestTishi sits inside mLoanInterestTishiLayout; binding both lets the
        // activity change the text and toggle the whole row separately.
        view = finder.findRequiredView(source, R.id.tv_loan_interest_tishi, "field 'mTvLoanInterestTishi'");
        target.mTvLoanInterestTishi = finder.castView(view, R.id.tv_loan_interest_tishi, "field 'mTvLoanInterestTishi'");
        view = finder.findRequiredView(source, R.id.loan_interest_tishi_layout, "field 'mLoanInterestTishiLayout'");
        target.mLoanInterestTishiLayout = finder.castView(view, R.id.loan_interest_tishi_layout, "field 'mLoanInterestTishiLayout'");
        // The title, value and layout triples for the CPF and commercial interest rows follow;
        // each triple is bound in title, value, layout order.
        view = finder.findRequiredView(source, R.id.cpf_loan_interest_title, "field 'mCpfLoanInterestTitle'");
        target.mCpfLoanInterestTitle = finder.castView(view, R.id.cpf_loan_interest_title, "field 'mCpfLoanInterestTitle'");
        view = finder.findRequiredView(source, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
        target.mTvCpfLoanInterest = finder.castView(view, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
        view = finder.findRequiredView(source, R.id.cpf_loan_interest_layout, "field 'mCpfLoanInterestLayout'");
        target.mCpfLoanInterestLayout = finder.castView(view, R.id.cpf_loan_interest_layout, "field 'mCpfLoanInterestLayout'");
        view = finder.findRequiredView(source, R.id.commercial_loan_interest_title, "field 'mCommercialLoanInterestTitle'");
        target.mCommercialLoanInterestTitle = finder.castView(view, R.id.commercial_loan_interest_title, "field 'mCommercialLoanInterestTitle'");
        view = finder.findRequiredView(source, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
        target.mTvCommercialLoanInterest = finder.castView(view, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
        view = finder.findRequiredView(source, R.id.commercial_loan_interest_layout, "field 'mCommercialLoanInterestLayout'");
        target.mCommercialLoanInterestLayout =
                finder.castView(view, R.id.commercial_loan_interest_layout, "field 'mCommercialLoanInterestLayout'");
        // The mBuyerBottom fields mirror the mTnmj and mRjl fields bound further down but come
        // from different ids, so the activity holds two independent copies of these rows and must
        // update each one itself.
        view = finder.findRequiredView(source, R.id.buyer_bottom_tnmj_title, "field 'mBuyerBottomTnmjTitle'");
        target.mBuyerBottomTnmjTitle = finder.castView(view, R.id.buyer_bottom_tnmj_title, "field 'mBuyerBottomTnmjTitle'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_tnmj_count, "field 'mBuyerBottomTnmjCount'");
        target.mBuyerBottomTnmjCount = finder.castView(view, R.id.buyer_bottom_tnmj_count, "field 'mBuyerBottomTnmjCount'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_lpinfo_layout, "field 'mBuyerBottomLpinfoLayout'");
        target.mBuyerBottomLpinfoLayout = finder.castView(view, R.id.buyer_bottom_lpinfo_layout, "field 'mBuyerBottomLpinfoLayout'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_rjl_title, "field 'mBuyerBottomRjlTitle'");
        target.mBuyerBottomRjlTitle = finder.castView(view, R.id.buyer_bottom_rjl_title, "field 'mBuyerBottomRjlTitle'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_rjl_count, "field 'mBuyerBottomRjlCount'");
        target.mBuyerBottomRjlCount = finder.castView(view, R.id.buyer_bottom_rjl_count, "field 'mBuyerBottomRjlCount'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_rjl_layout, "field 'mBuyerBottomRjlLayout'");
        target.mBuyerBottomRjlLayout = finder.castView(view, R.id.buyer_bottom_rjl_layout, "field 'mBuyerBottomRjlLayout'");
        view = finder.findRequiredView(source, R.id.buyer_bottom_tnmj_rjl_layout, "field 'mBuyerBottomTnmjRjlLayout'");
        target.mBuyerBottomTnmjRjlLayout = finder.castView(view, R.id.buyer_bottom_tnmj_rjl_layout, "field 'mBuyerBottomTnmjRjlLayout'");
        view = finder.findRequiredView(source, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
        target.mBuyerInfoRootLayout = finder.castView(view, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
        // Title bar views. Only titleBack, bound at the top of the method, has a click handler;
        // title, titleMore, titleSearch and titleRight get no listener here, so any behaviour they
        // have must be set up in the activity.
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
        // tvLpName is both a displayed value and a tap target that calls showSearchView on the
        // target.
        view = finder.findRequiredView(source, R.id.tv_lp_name, "field 'tvLpName' and method 'showSearchView'");
        target.tvLpName = finder.castView(view, R.id.tv_lp_name, "field 'tvLpName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.showSearchView();
                    }
                });
        // Tapping tvFh calls goToSelectFh; the text view itself is the touch target, so its size
        // in the layout sets the tappable area.
        view = finder.findRequiredView(source, R.id.tv_fh, "field 'tvFh' and method 'goToSelectFh'");
        target.tvFh = finder.castView(view, R.id.tv_fh, "field 'tvFh'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.goToSelectFh();
                    }
                });
        // The mTnmj and mRjl title, count and layout views are bound here; mLpinfoLayout groups
        // the first pair and mRjlLayout the second, judging only by the order they are bound in.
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
        // Edit fields and text values without listeners follow; any input handling for editMj,
        // editCjj, editYfczj and editGhj must be attached by the activity after bind returns,
        // because bind installs none.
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
        // The sellers block begins with tvSellersType and a counter made of tvCqrrs between a
        // reduce and an add image.
        view = finder.findRequiredView(source, R.id.tv_sellers_type, "field 'tvSellersType'");
        target.tvSellersType = finder.castView(view, R.id.tv_sellers_type, "field 'tvSellersType'");
        // Tapping imgReduceSellers calls reduceCount on the target; any lower bound on the count
        // is enforced there, since this binder only forwards the click.
        view = finder.findRequiredView(source, R.id.imgReduce_sellers, "field 'imgReduceSellers' and method 'reduceCount'");
        target.imgReduceSellers = finder.castView(view, R.id.imgReduce_sellers, "field 'imgReduceSellers'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.reduceCount();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_cqrrs, "field 'tvCqrrs'");
        target.tvCqrrs = finder.castView(view, R.id.tv_cqrrs, "field 'tvCqrrs'");
        // Tapping imgAddSellers calls addCount; together with reduceCount this is the only click
        // path into the sellers counter bound here.
        view = finder.findRequiredView(source, R.id.imgAdd_sellers, "field 'imgAddSellers' and method 'addCount'");
        target.imgAddSellers = finder.castView(view, R.id.imgAdd_sellers, "field 'imgAddSellers'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.addCount();
                    }
                });
        // listviewCqrrs and its wrapping listviewLayoutSeller are bound as plain views; adapters
        // and item clicks are not set here.
        view = finder.findRequiredView(source, R.id.listview_cqrrs, "field 'listviewCqrrs'");
        target.listviewCqrrs = finder.castView(view, R.id.listview_cqrrs, "field 'listviewCqrrs'");
        view = finder.findRequiredView(source, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
        target.listviewLayoutSeller = finder.castView(view, R.id.listview_layout_seller, "field 'listviewLayoutSeller'");
        view = finder.findRequiredView(source, R.id.tv_register_time, "field 'tvRegisterTime'");
        target.tvRegisterTime = finder.castView(view, R.id.tv_register_time, "field 'tvRegisterTime'");
        // selectTimeSeller forwards taps to getTime on the target, while tvRegisterTime, bound
        // just above, is only referenced and has no listener.
        view = finder.findRequiredView(source, R.id.select_time_seller, "field 'selectTimeSeller' and method 'getTime'");
        target.selectTimeSeller = finder.castView(view, R.id.select_time_seller, "field 'selectTimeSeller'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.getTime();
                    }
                });
        // The switch, its label and the radiogroup layout are bound separately; no checked-change
        // listener is attached here, so reacting to the switch is the activity's job.
        view = finder.findRequiredView(source, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
        target.switchCompatOnlySellers = finder.castView(view, R.id.switchCompat_only_sellers, "field 'switchCompatOnlySellers'");
        view = finder.findRequiredView(source, R.id.tv_seller_only, "field 'tvSellerOnly'");
        target.tvSellerOnly = finder.castView(view, R.id.tv_seller_only, "field 'tvSellerOnly'");
        view = finder.findRequiredView(source, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
        target.sellersRadiogroupOnlyLayout = finder.castView(view, R.id.sellers_radiogroup_only_layout, "field 'sellersRadiogroupOnlyLayout'");
        view = finder.findRequiredView(source, R.id.tv_marital_status, "field 'tvMaritalStatus'");
        target.tvMaritalStatus = finder.castView(view, R.id.tv_marital_status, "field 'tvMaritalStatus'");
        // The click is bound to sellersMaritalStatusLayout, the containing layout, rather than to
        // tvMaritalStatus, so the whole row is the touch target for showSelectMaritalSellers.
        view = finder.findRequiredView(source, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout' and method 'showSelectMaritalSellers'");
        target.sellersMaritalStatusLayout = finder.castView(view, R.id.sellers_marital_status_layout, "field 'sellersMaritalStatusLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.showSelectMaritalSellers();
                    }
                });
        view = finder.findRequiredView(source, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
        target.onlyOneSellerLayout = finder.castView(view, R.id.only_one_seller_layout, "field 'onlyOneSellerLayout'");
        view = finder.findRequiredView(source, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
        target.tvSellersCensusRegister = finder.castView(view, R.id.tv_sellers_census_register, "field 'tvSellersCensusRegister'");
        // The family witness switch for sellers is bound without a listener, the same way as
        // switchCompatOnlySellers above.
        view = finder.findRequiredView(source, R.id.switchCompat_family_witness_sellers, "field 'switchCompatFamilyWitnessSellers'");
        target.switchCompatFamilyWitnessSellers = finder
                .castView(view, R.id.switchCompat_family_witness_sellers,
                        "field 'switchCompatFamilyWitnessSellers'");
        view = finder.findRequiredView(source, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
        target.tvFamilyWitnessSellers = finder.castView(view, R.id.tv_family_witness_sellers, "field 'tvFamilyWitnessSellers'");
        view = finder.findRequiredView(source, R.id.sellers_radiogroup_family_witness_layout, "field 'sellersRadiogroupFamilyWitnessLayout'");
        target.sellersRadiogroupFamilyWitnessLayout = finder
                .castView(view, R.id.sellers_radiogroup_family_witness_layout,
                        "field 'sellersRadiogroupFamilyWitnessLayout'");
        // From here each edit field is usually followed by the layout that wraps it (editYgfqs and
        // ygfqsLayout, editFcs and fcsLayout, and so on), letting the activity hide a whole input
        // row by its layout.
        view = finder.findRequiredView(source, R.id.edit_qthf, "field 'editQthf'");
        target.editQthf = finder.castView(view, R.id.edit_qthf, "field 'editQthf'");
        view = finder.findRequiredView(source, R.id.edit_ygfqs, "field 'editYgfqs'");
        target.editYgfqs = finder.castView(view, R.id.edit_ygfqs, "field 'editYgfqs'");
        view = finder.findRequiredView(source, R.id.ygfqs_layout, "field 'ygfqsLayout'");
        target.ygfqsLayout = finder.castView(view, R.id.ygfqs_layout, "field 'ygfqsLayout'");
        // tishi4Sellers and qthfTishiLayout are bound as a separate text and container pair, apart
        // from qthfLayout bound after them.
        view = finder.findRequiredView(source, R.id.tishi4_sellers, "field 'tishi4Sellers'");
        target.tishi4Sellers = finder.castView(view, R.id.tishi4_sellers, "field 'tishi4Sellers'");
        view = finder.findRequiredView(source, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
        target.qthfTishiLayout = finder.castView(view, R.id.qthf_tishi_layout, "field 'qthfTishiLayout'");
        view = finder.findRequiredView(source, R.id.qthf_layout, "field 'qthfLayout'");
        target.qthfLayout = finder.castView(view, R.id.qthf_layout, "field 'qthfLayout'");
        view = finder.findRequiredView(source, R.id.edit_fcs, "field 'editFcs'");
        target.editFcs = finder.castView(view, R.id.edit_fcs, "field 'editFcs'");
        view = finder.findRequiredView(source, R.id.fcs_layout, "field 'fcsLayout'");
        target.fcsLayout = finder.castView(view, R.id.fcs_layout, "field 'fcsLayout'");
        view = finder.findRequiredView(source, R.id.edit_glylx, "field 'editGlylx'");
        target.editGlylx = finder.castView(view, R.id.edit_glylx, "field 'editGlylx'");
        view = finder.findRequiredView(source, R.id.glylx_layout, "field 'glylxLayout'");
        target.glylxLayout = finder.castView(view, R.id.glylx_layout, "field 'glylxLayout'");
        view = finder.findRequiredView(source, R.id.edit_yzqkye, "field 'editYzqkye'");
        target.editYzqkye = finder.castView(view, R.id.edit_yzqkye, "field 'editYzqkye'");
        view = finder.findRequiredView(source, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
        target.yzqkyeLayout = finder.castView(view, R.id.yzqkye_layout, "field 'yzqkyeLayout'");
        view = finder.findRequiredView(source, R.id.tv_slfs, "field 'tvSlfs'");
        target.tvSlfs = finder.castView(view, R.id.tv_slfs, "field 'tvSlfs'");
        // editSldqdksj is accompanied by tishiSldqdksj, sldqdksjTishiLayout and sldqdksjLayout,
        // giving the activity separate handles for the input, its text, its text row and the whole
        // section.
        view = finder.findRequiredView(source, R.id.edit_sldqdksj, "field 'editSldqdksj'");
        target.editSldqdksj = finder.castView(view, R.id.edit_sldqdksj, "field 'editSldqdksj'");
        view = finder.findRequiredView(source, R.id.tishi_sldqdksj, "field 'tishiSldqdksj'");
        target.tishiSldqdksj = finder.castView(view, R.id.tishi_sldqdksj, "field 'tishiSldqdksj'");
        view = finder.findRequiredView(source, R.id.sldqdksj_tishi_layout, "field 'sldqdksjTishiLayout'");
        target.sldqdksjTishiLayout = finder.castView(view, R.id.sldqdksj_tishi_layout, "field 'sldqdksjTishiLayout'");
        view = finder.findRequiredView(source, R.id.sldqdksj_layout, "field 'sldqdksjLayout'");
        target.sldqdksjLayout = finder.castView(view, R.id.sldqdksj_layout, "field 'sldqdksjLayout'");
        view = finder.findRequiredView(source, R.id.tv_yzslfx, "field 'tvYzslfx'");
        target.tvYzslfx = finder.castView(view, R.id.tv_yzslfx, "field 'tvYzslfx'");
        view = finder.findRequiredView(source, R.id.yzslfx_layout, "field 'yzslfxLayout'");
        target.yzslfxLayout = finder.castView(view, R.id.yzslfx_layout, "field 'yzslfxLayout'");
        // slxxLayout is bound after its inner rows; lookup order does not depend on nesting
        // because each id is resolved independently against source.
        view = finder.findRequiredView(source, R.id.slxx_layout, "field 'slxxLayout'");
        target.slxxLayout = finder.castView(view, R.id.slxx_layout, "field 'slxxLayout'");
        // The buyers block starts here and parallels the sellers block: a type text, a name text,
        // a counter, a list, an only-one switch group, a marital status row and a family witness
        // switch group.
        view = finder.findRequiredView(source, R.id.tv_buyer_type, "field 'tvBuyerType'");
        target.tvBuyerType = finder.castView(view, R.id.tv_buyer_type, "field 'tvBuyerType'");
        // Tapping tvBuyerName calls showSearchViewBuyer, the buyer counterpart of showSearchView
        // on tvLpName.
        view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tvBuyerName' and method 'showSearchViewBuyer'");
        target.tvBuyerName = finder.castView(view, R.id.tv_buyer_name, "field 'tvBuyerName'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.showSearchViewBuyer();
                    }
                });
        // imgReduceBuyer calls reduceCountBuyer; any limit on the buyer count lives in the target,
        // not here.
        view = finder.findRequiredView(source, R.id.imgReduce_buyer, "field 'imgReduceBuyer' and method 'reduceCountBuyer'");
        target.imgReduceBuyer = finder.castView(view, R.id.imgReduce_buyer, "field 'imgReduceBuyer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.reduceCountBuyer();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_buyer_count, "field 'tvBuyerCount'");
        target.tvBuyerCount = finder.castView(view, R.id.tv_buyer_count, "field 'tvBuyerCount'");
        // imgAddBuyer calls addCountBuyer, paired with reduceCountBuyer around tvBuyerCount.
        view = finder.findRequiredView(source, R.id.imgAdd_buyer, "field 'imgAddBuyer' and method 'addCountBuyer'");
        target.imgAddBuyer = finder.castView(view, R.id.imgAdd_buyer, "field 'imgAddBuyer'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.addCountBuyer();
                    }
                });
        // listviewBuyerCount and listviewLayoutBuyer are bound as plain views, as with the sellers
        // list.
        view = finder.findRequiredView(source, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
        target.listviewBuyerCount = finder.castView(view, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
        view = finder.findRequiredView(source, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
        target.listviewLayoutBuyer = finder.castView(view, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
        view = finder.findRequiredView(source, R.id.title_only_buyer, "field 'titleOnlyBuyer'");
        target.titleOnlyBuyer = finder.castView(view, R.id.title_only_buyer, "field 'titleOnlyBuyer'");
        view = finder.findRequiredView(source, R.id.tv_mfts_buyer, "field 'tvMftsBuyer'");
        target.tvMftsBuyer = finder.castView(view, R.id.tv_mfts_buyer, "field 'tvMftsBuyer'");
        view = finder.findRequiredView(source, R.id.buyer_radiogroup_only_layout, "field 'buyerRadiogroupOnlyLayout'");
        target.buyerRadiogroupOnlyLayout = finder.castView(view, R.id.buyer_radiogroup_only_layout, "field 'buyerRadiogroupOnlyLayout'");
        view = finder.findRequiredView(source, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
        target.tvMaritalStatusBuyer = finder.castView(view, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
        // As with sellers, the row layout, not tvMaritalStatusBuyer, receives the click that calls
        // showSelectMaritalBuyer.
        view = finder.findRequiredView(source, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout' and method 'showSelectMaritalBuyer'");
        target.buyerMaritalStatusLayout = finder.castView(view, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.showSelectMaritalBuyer();
                    }
                });
        view = finder.findRequiredView(source, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
        target.onlyOneBuyerLayout = finder.castView(view, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
        view = finder.findRequiredView(source, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
        target.tvBuyerCensusRegister = finder.castView(view, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
        // The buyer family witness switch has no listener here, matching the sellers switch.
        view = finder.findRequiredView(source, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
        target.switchCompatFamilyWitnessBuyer = finder
                .castView(view, R.id.switchCompat_family_witness_buyer,
                        "field 'switchCompatFamilyWitnessBuyer'");
        view = finder.findRequiredView(source, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
        target.tvFamilyWitnessBuyer = finder.castView(view, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
        view = finder.findRequiredView(source, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
        target.buyerRadiogroupFamilyWitnessLayout = finder
                .castView(view, R.id.buyer_radiogroup_family_witness_layout,
                        "field 'buyerRadiogroupFamilyWitnessLayout'");
        // Payment and loan inputs follow, each value view paired with its row layout so the
        // activity can show only the rows that apply.
        view = finder.findRequiredView(source, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
        target.tvBuyerPayType = finder.castView(view, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
        view = finder.findRequiredView(source, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
        target.buyerPayTypeLayout = finder.castView(view, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
        view = finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'");
        target.tvDownPayment = finder.castView(view, R.id.tv_down_payment, "field 'tvDownPayment'");
        view = finder.findRequiredView(source, R.id.down_payment_layout, "field 'downPaymentLayout'");
        target.downPaymentLayout = finder.castView(view, R.id.down_payment_layout, "field 'downPaymentLayout'");
        // editBuyerCpfLoan and editBuyerCommercialLoan are separate inputs from the interest edit
        // boxes bound at the top of the method.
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
        view = finder.findRequiredView(source, R.id.buyer_loan_type_layout, "field 'buyerLoanTypeLayout'");
        target.buyerLoanTypeLayout = finder.castView(view, R.id.buyer_loan_type_layout, "field 'buyerLoanTypeLayout'");
        // Three title, count and layout triples for down payment, CPF loan and commercial loan are
        // bound in the same order within each triple.
        view = finder.findRequiredView(source, R.id.down_payment_title, "field 'downPaymentTitle'");
        target.downPaymentTitle = finder.castView(view, R.id.down_payment_title, "field 'downPaymentTitle'");
        view = finder.findRequiredView(source, R.id.tv_down_payment_count, "field 'tvDownPaymentCount'");
        target.tvDownPaymentCount = finder.castView(view, R.id.tv_down_payment_count, "field 'tvDownPaymentCount'");
        view = finder.findRequiredView(source, R.id.down_payment_count_layout, "field 'downPaymentCountLayout'");
        target.downPaymentCountLayout = finder.castView(view, R.id.down_payment_count_layout, "field 'downPaymentCountLayout'");
        view = finder.findRequiredView(source, R.id.cpf_loan_title, "field 'cpfLoanTitle'");
        target.cpfLoanTitle = finder.castView(view, R.id.cpf_loan_title, "field 'cpfLoanTitle'");
        view = finder.findRequiredView(source, R.id.tv_cpf_loan_count, "field 'tvCpfLoanCount'");
        target.tvCpfLoanCount = finder.castView(view, R.id.tv_cpf_loan_count, "field 'tvCpfLoanCount'");
        view = finder.findRequiredView(source, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
        target.cpfLoanCountLayout = finder.castView(view, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
        view = finder.findRequiredView(source, R.id.commercial_loan_title, "field 'commercialLoanTitle'");
        target.commercialLoanTitle = finder.castView(view, R.id.commercial_loan_title, "field 'commercialLoanTitle'");
        view = finder.findRequiredView(source, R.id.tv_commercial_loan_count, "field 'tvCommercialLoanCount'");
        target.tvCommercialLoanCount = finder.castView(view, R.id.tv_commercial_loan_count, "field 'tvCommercialLoanCount'");
        view = finder.findRequiredView(source, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
        target.commercialLoanCountLayout = finder.castView(view, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
        // loanInfoLayout is bound after its inner rows, as with slxxLayout.
        view = finder.findRequiredView(source, R.id.loan_info_layout, "field 'loanInfoLayout'");
        target.loanInfoLayout = finder.castView(view, R.id.loan_info_layout, "field 'loanInfoLayout'");
        // btnNext forwards taps to commit; because of the debouncing listener, a quick double tap
        // normally produces one commit call rather than two.
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'commit'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.commit();
                    }
                });
        // contentMain is bound without a listener.
        view = finder.findRequiredView(source, R.id.content_main, "field 'contentMain'");
        target.contentMain = finder.castView(view, R.id.content_main, "field 'contentMain'");
        // The last lookups; if either id is missing, every earlier field is already set and only
        // these two remain unassigned.
        view = finder.findRequiredView(source, R.id.edit_pgdj, "field 'editPgdj'");
        target.editPgdj = finder.castView(view, R.id.edit_pgdj, "field 'editPgdj'");
        view = finder.findRequiredView(source, R.id.pgdj_layout, "field 'pgdjLayout'");
        target.pgdjLayout = finder.castView(view, R.id.pgdj_layout, "field 'pgdjLayout'");
    }

    /**
     * Clears every field bind assigned, in bind's order, so the target no longer references the
     * views through these fields. It does not touch the views themselves: the click listeners set
     * in bind stay on them and each still holds the target captured in bind. Calling it on a
     * target that was never bound only writes nulls.
     */
    @Override
    public void unbind(T target) {
        // Afterwards the activity must not read these fields until another bind, or it will get
        // null.
        target.titleBack = null;
        target.mLpBottomLayout = null;
        target.mTvDwCommercialLoanInterest = null;
        target.mRightLayoutCommercialLoanInterest = null;
        target.mEditBuyerCommercialLoanInterest = null;
        target.mTextBuyerCommercialLoanInterest = null;
        target.mBuyerCommercialLoanInterestEditLayout = null;
        target.mCommercialLoanJzlvTv = null;
        target.mTvBuyerCommercialLoanInterest = null;
        target.mBuyerCommercialLoanInterestLayout = null;
        target.mTvDwCpfLoanInterest = null;
        target.mRightLayoutCpfLoanInterest = null;
        target.mEditBuyerCpfLoanInterest = null;
        target.mTextBuyerCpfLoanInterest = null;
        target.mBuyerCpfLoanInterestEditLayout = null;
        target.mCpfLoanJzlvTv = null;
        target.mTvBuyerCpfLoanInterest = null;
        target.mBuyerCpfLoanInterestLayout = null;
        target.mTvLoanInterestTishi = null;
        target.mLoanInterestTishiLayout = null;
        target.mCpfLoanInterestTitle = null;
        target.mTvCpfLoanInterest = null;
        target.mCpfLoanInterestLayout = null;
        target.mCommercialLoanInterestTitle = null;
        target.mTvCommercialLoanInterest = null;
        target.mCommercialLoanInterestLayout = null;
        target.mBuyerBottomTnmjTitle = null;
        target.mBuyerBottomTnmjCount = null;
        target.mBuyerBottomLpinfoLayout = null;
        target.mBuyerBottomRjlTitle = null;
        target.mBuyerBottomRjlCount = null;
        target.mBuyerBottomRjlLayout = null;
        target.mBuyerBottomTnmjRjlLayout = null;
        target.mBuyerInfoRootLayout = null;
        target.title = null;
        target.titleMore = null;
        target.titleSearch = null;
        target.titleRight = null;
        target.titleLayout = null;
        target.tvLpName = null;
        target.tvFh = null;
        target.mTnmjTitle = null;
        target.mTnmjCount = null;
        target.mLpinfoLayout = null;
        target.mRjlTitle = null;
        target.mRjlCount = null;
        target.mRjlLayout = null;
        target.editMj = null;
        target.tvWylx = null;
        target.tvTdyt = null;
        target.editCjj = null;
        target.editYfczj = null;
        target.editGhj = null;
        target.tvZrfs = null;
        target.tvSellersType = null;
        // Nulling imgReduceSellers removes the field's reference only; its listener calling
        // reduceCount stays on the view.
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
        target.tvMaritalStatus = null;
        target.sellersMaritalStatusLayout = null;
        target.onlyOneSellerLayout = null;
        target.tvSellersCensusRegister = null;
        target.switchCompatFamilyWitnessSellers = null;
        target.tvFamilyWitnessSellers = null;
        target.sellersRadiogroupFamilyWitnessLayout = null;
        target.editQthf = null;
        target.editYgfqs = null;
        target.ygfqsLayout = null;
        target.tishi4Sellers = null;
        target.qthfTishiLayout = null;
        target.qthfLayout = null;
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
        target.tvBuyerType = null;
        target.tvBuyerName = null;
        target.imgReduceBuyer = null;
        target.tvBuyerCount = null;
        target.imgAddBuyer = null;
        target.listviewBuyerCount = null;
        target.listviewLayoutBuyer = null;
        target.titleOnlyBuyer = null;
        target.tvMftsBuyer = null;
        target.buyerRadiogroupOnlyLayout = null;
        target.tvMaritalStatusBuyer = null;
        target.buyerMaritalStatusLayout = null;
        target.onlyOneBuyerLayout = null;
        target.tvBuyerCensusRegister = null;
        target.switchCompatFamilyWitnessBuyer = null;
        target.tvFamilyWitnessBuyer = null;
        target.buyerRadiogroupFamilyWitnessLayout = null;
        target.tvBuyerPayType = null;
        target.buyerPayTypeLayout = null;
        target.tvDownPayment = null;
        target.downPaymentLayout = null;
        target.editBuyerCpfLoan = null;
        target.buyerCpfLoanLayout = null;
        target.editBuyerCommercialLoan = null;
        target.buyerCommercialLoanLayout = null;
        target.tvBuyerLoanYears = null;
        target.buyerLoanYearsLayout = null;
        target.tvBuyerLoanType = null;
        target.buyerLoanTypeLayout = null;
        target.downPaymentTitle = null;
        target.tvDownPaymentCount = null;
        target.downPaymentCountLayout = null;
        target.cpfLoanTitle = null;
        target.tvCpfLoanCount = null;
        target.cpfLoanCountLayout = null;
        target.commercialLoanTitle = null;
        target.tvCommercialLoanCount = null;
        target.commercialLoanCountLayout = null;
        target.loanInfoLayout = null;
        // btnNext's listener calling commit likewise stays attached to the view after this line.
        target.btnNext = null;
        target.contentMain = null;
        target.editPgdj = null;
        // After this line none of the fields bind assigned hold a view.
        target.pgdjLayout = null;
    }
}
