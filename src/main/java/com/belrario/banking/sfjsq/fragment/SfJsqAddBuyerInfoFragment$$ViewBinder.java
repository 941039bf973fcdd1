/*
 * Wires the buyer-information fragment's fields to views from its layout, one view id at a time.
 * bind looks up each required id in source through the finder, casts it to the field's declared
 * widget type and stores it on target. For five of those views it also installs a click listener
 * that calls a method on target: reduceCount, goToCommercial, goToCpf, addCount or showSearchView.
 * unbind later sets all 48 fields back to null. The fields are read and written directly, so bind
 * must run before the fragment uses them, and they are null again after unbind.
 */
package com.belrario.banking.sfjsq.fragment;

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
 * Generic over T so one binder serves SfJsqAddBuyerInfoFragment and any subclass of it. It assigns
 * target's fields directly from outside that class, so those fields must not be private. Any field
 * added to bind also needs a matching line in unbind.
 */
public class SfJsqAddBuyerInfoFragment$$ViewBinder<T extends SfJsqAddBuyerInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run strictly in the order written. If an id is absent from source, or its view is not
   * of the expected class, the finder throws at that point, so fields bound earlier stay set while
   * every later field and listener stays unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each found view just long enough to cast it and, where needed, attach a
    // listener. Each lookup overwrites it, so a listener must be set before the next
    // findRequiredView call.
    View view;
    // The quoted text only labels the failure message raised when the id is missing, naming the
    // field that wanted it; it has no effect on a successful lookup.
    view = finder.findRequiredView(source, R.id.tv_buyer_type, "field 'tvBuyerType'");
    // castView receives the id and label again so that a wrong widget type is reported with the
    // same field name. The explicit cast then gives the field its declared type, here
    // SegmentControlView.
    target.tvBuyerType = (SegmentControlView) finder.castView(view, R.id.tv_buyer_type, "field 'tvBuyerType'");
    // This description names both the field and reduceCount because the same view also drives that
    // handler, so a missing view breaks both at once.
    view = finder.findRequiredView(source, R.id.imgReduce_buyer, "field 'imgReduceBuyer' and method 'reduceCount'");
    target.imgReduceBuyer = (ImageView) finder.castView(view, R.id.imgReduce_buyer, "field 'imgReduceBuyer'");
    // DebouncingOnClickListener forwards a click to doClick only while its shared enabled flag is
    // set. It then clears the flag until a reset posted to the main thread runs, so a rapid double
    // tap on this button calls reduceCount once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it, and the call reaches the
        // fragment instance passed to bind; p0, the clicked view, is not used.
        target.reduceCount();
      }
    });
    view = finder.findRequiredView(source, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    target.buyerPayTypeLayout = (LinearLayout) finder.castView(view, R.id.buyer_pay_type_layout, "field 'buyerPayTypeLayout'");
    view = finder.findRequiredView(source, R.id.down_payment_layout, "field 'downPaymentLayout'");
    target.downPaymentLayout = (LinearLayout) finder.castView(view, R.id.down_payment_layout, "field 'downPaymentLayout'");
    view = finder.findRequiredView(source, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
    target.mTvDwCommercialLoanInterest = (TextView) finder.castView(view, R.id.tv_dw_commercial_loan_interest, "field 'mTvDwCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
    target.mRightLayoutCommercialLoanInterest = (LinearLayout) finder.castView(view, R.id.right_layout_commercial_loan_interest, "field 'mRightLayoutCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
    target.mEditBuyerCommercialLoanInterest = (EditText) finder.castView(view, R.id.edit_buyer_commercial_loan_interest, "field 'mEditBuyerCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
    target.mCommercialLoanJzlvTv = (TextView) finder.castView(view, R.id.commercial_loan_jzlv_tv, "field 'mCommercialLoanJzlvTv'");
    // This field is typed as a RelativeLayout despite its Tv prefix, so the layout element with
    // this id must be a RelativeLayout or a subclass of it; changing it to a TextView would make
    // castView throw here.
    view = finder.findRequiredView(source, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
    target.mTvBuyerCommercialLoanInterest = (RelativeLayout) finder.castView(view, R.id.tv_buyer_commercial_loan_interest, "field 'mTvBuyerCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
    target.mBuyerCommercialLoanInterestLayout = (LinearLayout) finder.castView(view, R.id.buyer_commercial_loan_interest_layout, "field 'mBuyerCommercialLoanInterestLayout'");
    // Tapping this text calls goToCommercial. Like every handler in this binder it takes no
    // arguments, so the fragment must read any state it needs from its own bound fields.
    view = finder.findRequiredView(source, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest' and method 'goToCommercial'");
    target.mTextBuyerCommercialLoanInterest = (TextView) finder.castView(view, R.id.text_buyer_commercial_loan_interest, "field 'mTextBuyerCommercialLoanInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCommercial();
      }
    });
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    target.mBuyerCommercialLoanInterestEditLayout = (LinearLayout) finder.castView(view, R.id.buyer_commercial_loan_interest_edit_layout, "field 'mBuyerCommercialLoanInterestEditLayout'");
    // Counterpart of the commercial-loan text above, with the same lookup, cast and debounced
    // listener, but the click calls goToCpf.
    view = finder.findRequiredView(source, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest' and method 'goToCpf'");
    target.mTextBuyerCpfLoanInterest = (TextView) finder.castView(view, R.id.text_buyer_cpf_loan_interest, "field 'mTextBuyerCpfLoanInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToCpf();
      }
    });
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
    target.mBuyerCpfLoanInterestEditLayout = (LinearLayout) finder.castView(view, R.id.buyer_cpf_loan_interest_edit_layout, "field 'mBuyerCpfLoanInterestEditLayout'");
    view = finder.findRequiredView(source, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
    target.mTvDwCpfLoanInterest = (TextView) finder.castView(view, R.id.tv_dw_cpf_loan_interest, "field 'mTvDwCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
    target.mRightLayoutCpfLoanInterest = (LinearLayout) finder.castView(view, R.id.right_layout_cpf_loan_interest, "field 'mRightLayoutCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
    target.mEditBuyerCpfLoanInterest = (EditText) finder.castView(view, R.id.edit_buyer_cpf_loan_interest, "field 'mEditBuyerCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
    target.mCpfLoanJzlvTv = (TextView) finder.castView(view, R.id.cpf_loan_jzlv_tv, "field 'mCpfLoanJzlvTv'");
    view = finder.findRequiredView(source, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
    target.mTvBuyerCpfLoanInterest = (RelativeLayout) finder.castView(view, R.id.tv_buyer_cpf_loan_interest, "field 'mTvBuyerCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
    target.mBuyerCpfLoanInterestLayout = (LinearLayout) finder.castView(view, R.id.buyer_cpf_loan_interest_layout, "field 'mBuyerCpfLoanInterestLayout'");
    view = finder.findRequiredView(source, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
    target.mTvCpfLoanInterest = (TextView) finder.castView(view, R.id.tv_cpf_loan_interest, "field 'mTvCpfLoanInterest'");
    view = finder.findRequiredView(source, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
    target.mTvCommercialLoanInterest = (TextView) finder.castView(view, R.id.tv_commercial_loan_interest, "field 'mTvCommercialLoanInterest'");
    view = finder.findRequiredView(source, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
    target.mBuyerInfoRootLayout = (LinearLayout) finder.castView(view, R.id.buyer_info_root_layout, "field 'mBuyerInfoRootLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    target.tvBuyerCount = (TextView) finder.castView(view, R.id.tv_buyer_count, "field 'tvBuyerCount'");
    // Paired with imgReduceBuyer at the top of bind: this button calls addCount and that one calls
    // reduceCount. Both share the debouncing flag, so a tap on one straight after a tap on the
    // other is dropped if it lands before the posted reset runs.
    view = finder.findRequiredView(source, R.id.imgAdd_buyer, "field 'imgAddBuyer' and method 'addCount'");
    target.imgAddBuyer = (ImageView) finder.castView(view, R.id.imgAdd_buyer, "field 'imgAddBuyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCount();
      }
    });
    // The id must resolve to the project's MyListView or a subclass, not a plain ListView,
    // otherwise the cast in castView fails and bind throws here.
    view = finder.findRequiredView(source, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    target.listviewBuyerCount = (MyListView) finder.castView(view, R.id.listview_buyer_count, "field 'listviewBuyerCount'");
    view = finder.findRequiredView(source, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    target.listviewLayoutBuyer = (LinearLayout) finder.castView(view, R.id.listview_layout_buyer, "field 'listviewLayoutBuyer'");
    view = finder.findRequiredView(source, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    target.onlyOneBuyerLayout = (LinearLayout) finder.castView(view, R.id.only_one_buyer_layout, "field 'onlyOneBuyerLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    target.tvBuyerCensusRegister = (TextView) finder.castView(view, R.id.tv_buyer_census_register, "field 'tvBuyerCensusRegister'");
    // SwitchCompat comes from the v7 support library, so the layout must use that widget or a
    // subclass for this id; the framework Switch would fail the cast.
    view = finder.findRequiredView(source, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    target.switchCompatFamilyWitnessBuyer = (SwitchCompat) finder.castView(view, R.id.switchCompat_family_witness_buyer, "field 'switchCompatFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    target.tvFamilyWitnessBuyer = (TextView) finder.castView(view, R.id.tv_family_witness_buyer, "field 'tvFamilyWitnessBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
    target.buyerRadiogroupFamilyWitnessLayout = (LinearLayout) finder.castView(view, R.id.buyer_radiogroup_family_witness_layout, "field 'buyerRadiogroupFamilyWitnessLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
    target.tvBuyerPayType = (TextView) finder.castView(view, R.id.tv_buyer_pay_type, "field 'tvBuyerPayType'");
    view = finder.findRequiredView(source, R.id.tv_down_payment, "field 'tvDownPayment'");
    target.tvDownPayment = (TextView) finder.castView(view, R.id.tv_down_payment, "field 'tvDownPayment'");
    view = finder.findRequiredView(source, R.id.edit_buyer_cpf_loan, "field 'editBuyerCpfLoan'");
    target.editBuyerCpfLoan = (EditText) finder.castView(view, R.id.edit_buyer_cpf_loan, "field 'editBuyerCpfLoan'");
    view = finder.findRequiredView(source, R.id.buyer_cpf_loan_layout, "field 'buyerCpfLoanLayout'");
    target.buyerCpfLoanLayout = (LinearLayout) finder.castView(view, R.id.buyer_cpf_loan_layout, "field 'buyerCpfLoanLayout'");
    view = finder.findRequiredView(source, R.id.edit_buyer_commercial_loan, "field 'editBuyerCommercialLoan'");
    target.editBuyerCommercialLoan = (EditText) finder.castView(view, R.id.edit_buyer_commercial_loan, "field 'editBuyerCommercialLoan'");
    view = finder.findRequiredView(source, R.id.buyer_commercial_loan_layout, "field 'buyerCommercialLoanLayout'");
    target.buyerCommercialLoanLayout = (LinearLayout) finder.castView(view, R.id.buyer_commercial_loan_layout, "field 'buyerCommercialLoanLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_loan_years, "field 'tvBuyerLoanYears'");
    target.tvBuyerLoanYears = (TextView) finder.castView(view, R.id.tv_buyer_loan_years, "field 'tvBuyerLoanYears'");
    view = finder.findRequiredView(source, R.id.buyer_loan_years_layout, "field 'buyerLoanYearsLayout'");
    target.buyerLoanYearsLayout = (LinearLayout) finder.castView(view, R.id.buyer_loan_years_layout, "field 'buyerLoanYearsLayout'");
    view = finder.findRequiredView(source, R.id.tv_buyer_loan_type, "field 'tvBuyerLoanType'");
    target.tvBuyerLoanType = (TextView) finder.castView(view, R.id.tv_buyer_loan_type, "field 'tvBuyerLoanType'");
    view = finder.findRequiredView(source, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
    target.cpfLoanCountLayout = (LinearLayout) finder.castView(view, R.id.cpf_loan_count_layout, "field 'cpfLoanCountLayout'");
    view = finder.findRequiredView(source, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
    target.commercialLoanCountLayout = (LinearLayout) finder.castView(view, R.id.commercial_loan_count_layout, "field 'commercialLoanCountLayout'");
    view = finder.findRequiredView(source, R.id.loan_info_layout, "field 'loanInfoLayout'");
    target.loanInfoLayout = (LinearLayout) finder.castView(view, R.id.loan_info_layout, "field 'loanInfoLayout'");
    // The buyer-name text is both a bound field and the trigger for showSearchView. Its listener
    // is attached after the field is assigned and before view is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tvBuyerName' and method 'showSearchView'");
    target.tvBuyerName = (TextView) finder.castView(view, R.id.tv_buyer_name, "field 'tvBuyerName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSearchView();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_name_layout, "field 'buyNameLayout'");
    target.buyNameLayout = (LinearLayout) finder.castView(view, R.id.buy_name_layout, "field 'buyNameLayout'");
    view = finder.findRequiredView(source, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    target.tvMaritalStatusBuyer = (TextView) finder.castView(view, R.id.tv_marital_status_buyer, "field 'tvMaritalStatusBuyer'");
    view = finder.findRequiredView(source, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
    // Last lookup. Once it returns, each of the 48 fields cleared in unbind has been set, which
    // holds only if no earlier lookup threw.
    target.buyerMaritalStatusLayout = (LinearLayout) finder.castView(view, R.id.buyer_marital_status_layout, "field 'buyerMaritalStatusLayout'");
  }

  /**
   * Undoes bind by setting each bound field back to null in the same order, so the fragment no
   * longer references these views. The click listeners installed in bind stay on their views and
   * still hold target.
   */
  @Override
  public void unbind(T target) {
    // Any fragment code that runs after unbind must check these fields for null before using them.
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
    // Each line is a plain assignment, so clearing a field that bind never reached is harmless,
    // but a field bound in bind and left out here would keep its view.
    target.buyerMaritalStatusLayout = null;
  }
}
