/*
 * Connects the views of an inflated layout to the fields of an AddBuyerInfoFragment and sends taps
 * on some of those views to the fragment's own methods. bind looks up each view by its resource id
 * in the given source, casts it to the type of the matching field and stores it on the target. For
 * six of the views it also installs a debounced click listener that calls a no-argument method on
 * the target. unbind later clears the same fields in the same order, so the fragment stops holding
 * the views. bind must run after the layout exists and before code reads these fields; unbind
 * pairs with it when the views go away.
 */
package com.belrario.banking.guide.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrario.banking.R;

/**
 * The type bound lets the binder accept AddBuyerInfoFragment or any subclass of it as the target;
 * it writes the target's fields directly, so those fields must be reachable from this package.
 */
public class AddBuyerInfoFragment$$ViewBinder<T extends AddBuyerInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder knows how to search, such as a root View or an Activity, and the
   * Finder hides that difference. target is final because the anonymous click listeners capture it
   * and keep calling it after bind returns. If any lookup or cast fails, the exception stops bind
   * partway: fields bound before that point stay assigned and later ones keep their old values.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so a listener for a view must be set before the next
    // findRequiredView overwrites it, which is the order kept below.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // goes into that error message. For example, a layout without tv_buyer_type fails here with a
    // message naming field 'tvBuyerType', rather than leaving a null field that would crash later.
    view = finder.findRequiredView(source, R.id.tv_buyer_type, "field 'tvBuyerType'");
    // castView casts to the declared type of the receiving field; a view whose class does not fit
    // that field makes it throw, again naming the field from the text argument.
    target.tvBuyerType = finder.castView(view, R.id.tv_buyer_type, "field 'tvBuyerType'");
    // The description names both the field and the method because this view is also the click
    // target for reduceCount.
    view = finder.findRequiredView(source, R.id.imgReduce_buyer, "field 'imgReduceBuyer' and method 'reduceCount'");
    target.imgReduceBuyer = finder.castView(view, R.id.imgReduce_buyer, "field 'imgReduceBuyer'");
    // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
    // previous debounced click has run, so a fast double tap on this image calls reduceCount once.
    // The enabled flag is shared by all debounced listeners, so a tap on any other bound view in
    // that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // reduceCount takes no arguments, so the tapped view passed as p0 is not handed on.
        target.reduceCount();
      }
    });
    // Layouts like this one are only stored; no listener is set and the binder changes nothing
    // about the view itself.
    view = finder.findRequiredView(source, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    target.buyerPayTypeLayout = finder.castView(view, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    view = finder.findRequiredView(source, R.id.down_payment_layout, "field 'downPaymentLayout'");
    target.downPaymentLayout = finder.castView(view, R.id.down_payment_layout, "field 'downPaymentLayout'");
    // The commercial-loan interest group runs from here to mCommercialLoanInterestLayout. Each
    // lookup is independent, so reordering them only changes which missing id is reported first.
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
    // This text view is both stored and made clickable, and its tap calls goToCommercial.
    view = finder.findRequiredView(source, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest' and method 'goToCommercial'");
    target.mTextBuyerCommercialLoanInterest = finder.castView(view, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest'");
    // Because the debounce flag is shared, a tap here right after a tap on
    // text_buyer_cpf_loan_interest can be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommercial();
      }
    });
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    target.mBuyerCommercialLoanInterestEditLayout = finder.castView(view, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    // Wired like the commercial text above: the view is stored as mTextBuyerCpfLoanInterest and
    // its tap calls goToCpf.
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
    // The cpf-loan interest group mirrors the commercial one, with a parallel set of ids and
    // fields; each field takes the view found for its own id.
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
    view = finder.findRequiredView(source, R.id.tv_loan_interest_tishi, "field 'mTvLoanInterestTishi'");
    target.mTvLoanInterestTishi = finder.castView(view, R.id.tv_loan_interest_tishi, "field 'mTvLoanInterestTishi'");
    view = finder.findRequiredView(source, R.id.loan_interest_tishi_layout, "field 'mLoanInterestTishiLayout'");
    target.mLoanInterestTishiLayout = finder.castView(view, R.id.loan_interest_tishi_layout, "field 'mLoanInterestTishiLayout'");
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
    target.mCommercialLoanInterestLayout = finder.castView(view, R.id.commercial_loan_interest_layout, "field 'mCommercialLoanInterestLayout'");
    // tvBuyerCount sits between the reduce and add buttons in binding order; it is only stored,
    // and the binder never writes its text.
    view = finder.findRequiredView(source, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    target.tvBuyerCount = finder.castView(view, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    // Counterpart of imgReduce_buyer: this image is stored as imgAddBuyer, and its tap calls
    // addCount.
    view = finder.findRequiredView(source, R.id.imgAdd_buyer, "field 'imgAddBuyer' and method 'addCount'");
    target.imgAddBuyer = finder.castView(view, R.id.imgAdd_buyer, "field 'imgAddBuyer'");
    // Add and reduce share the debounce flag, so tapping plus then minus within the same window
    // runs only addCount.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCount();
      }
    });
    // castView checks the view found here against the declared type of listviewBuyerCount.
    // Changing that field's type without changing the layout makes bind fail at this line.
    view = finder.findRequiredView(source, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    target.listviewBuyerCount = finder.castView(view, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    view = finder.findRequiredView(source, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    target.listviewLayoutBuyer = finder.castView(view, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    view = finder.findRequiredView(source, R.id.tv_mfts_buyer, "field 'tvMftsBuyer'");
    target.tvMftsBuyer = finder.castView(view, R.id.tv_mfts_buyer, "field 'tvMftsBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_radiogroup_only_layout, "field 'buyerRadiogroupOnlyLayout'");
    target.buyerRadiogroupOnlyLayout = finder.castView(view, R.id.buyer_radiogroup_only_layout, "field 'buyerRadiogroupOnlyLayout'");
    view = finder.findRequiredView(source, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    target.onlyOneBuyerLayout = finder.castView(view, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    target.tvBuyerCensusRegister = finder.castView(view, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    view = finder.findRequiredView(source, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    target.switchCompatFamilyWitnessBuyer = finder.castView(view, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    target.tvFamilyWitnessBuyer = finder.castView(view, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
    target.buyerRadiogroupFamilyWitnessLayout = finder.castView(view, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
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
    view = finder.findRequiredView(source, R.id.buyer_loan_type_layout, "field 'buyerLoanTypeLayout'");
    target.buyerLoanTypeLayout = finder.castView(view, R.id.buyer_loan_type_layout, "field 'buyerLoanTypeLayout'");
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
    view = finder.findRequiredView(source, R.id.loan_info_layout, "field 'loanInfoLayout'");
    target.loanInfoLayout = finder.castView(view, R.id.loan_info_layout, "field 'loanInfoLayout'");
    // tvBuyerName also acts as a button: its description lists showSearchView, and the listener
    // below calls it.
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tvBuyerName' and method 'showSearchView'");
    target.tvBuyerName = finder.castView(view, R.id.tv_buyer_name, "field 'tvBuyerName'");
    // The listener holds target, so a tap on this view calls showSearchView on the same fragment
    // instance that bind filled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchView();
      }
    });
    // tvMaritalStatusBuyer is bound without a listener; the marital-status tap is handled by the
    // layout bound next.
    view = finder.findRequiredView(source, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    target.tvMaritalStatusBuyer = finder.castView(view, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    // Here the listener goes on the layout buyer_marital_status_layout rather than on the text
    // view, so a tap that reaches this layout calls showSelectMarital.
    view = finder.findRequiredView(source, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout' and method 'showSelectMarital'");
    target.buyerMaritalStatusLayout = finder.castView(view, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
    // This is the last listener installed; once it is set, every one of the six click methods has
    // been wired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSelectMarital();
      }
    });
  }

  /**
   * Clears each field that bind assigned, in the same order, so the fragment no longer references
   * the views after its layout is torn down. Only the fields are reset: the click listeners stay
   * on their views, and the views themselves are not touched.
   */
  @Override
  public void unbind(T target) {
    // Each assignment here mirrors one castView result in bind. A view added to bind needs a
    // matching null assignment in this list.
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
    target.mTvLoanInterestTishi = null;
    target.mLoanInterestTishiLayout = null;
    target.mCpfLoanInterestTitle = null;
    target.mTvCpfLoanInterest = null;
    target.mCpfLoanInterestLayout = null;
    target.mCommercialLoanInterestTitle = null;
    target.mTvCommercialLoanInterest = null;
    target.mCommercialLoanInterestLayout = null;
    target.tvBuyerCount = null;
    target.imgAddBuyer = null;
    target.listviewBuyerCount = null;
    target.listviewLayoutBuyer = null;
    target.tvMftsBuyer = null;
    target.buyerRadiogroupOnlyLayout = null;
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
    // tvBuyerName is nulled like the rest, although the listener still on its view keeps a
    // reference to the fragment through target.
    target.tvBuyerName = null;
    target.tvMaritalStatusBuyer = null;
    // The last field bound is the last one cleared. After this, any of these fields reads as null
    // until bind runs again.
    target.buyerMaritalStatusLayout = null;
  }
}
