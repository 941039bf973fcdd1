/*
 * Collects the buyer side of a deal guide form and turns it into one DealInfoBuysEntity. There is
 * either a single buyer entity or a list of two to four buyers with percentage shares, plus loan
 * amounts, down payment and annual loan rates. Taps, selector results and keyboard changes reach
 * click handlers and EventBus onEvent methods. These update shared fields such as count,
 * buyerPayType, buyerDownPayment and the interest strings, then call getLoanCount,
 * updateLoanInfoView or getLastRate to recompute and redraw. Base rates are requested by getRate
 * and kept from onEvent(RateEvent) in mEvent, which every rate calculation needs first. checkData
 * validates the collected state and, on success, writes the result into the host AddBaseActivity's
 * addGuideRequest; a search popup fills the buyer name.
 */
package com.belrario.banking.guide.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.guide.activity.AddBaseActivity;
import com.belrario.banking.guide.adapter.BuyerCountListAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchHistoryAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.CustomerEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.BuyerInfoSelectEvent;
import com.belrario.banking.guide.event.CustomerInfoEvent;
import com.belrario.banking.guide.event.LoanEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.guide.util.GuideUtil;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.KeyboardChangeListener;
import com.belrario.banking.widget.MyListView;
import com.belrario.banking.widget.segmentcontrolview.library.SegmentControlView;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host activity has to be an AddBaseActivity, because many handlers cast activity to it to
 * read cjj, pgdj and addGuideRequest and to open its selector dialogs. The fragment also listens
 * for row taps from BuyerCountListAdapter and for keyboard show and hide through
 * KeyboardChangeListener.
 */
public class AddBuyerInfoFragment extends BasicFragment implements BuyerCountListAdapter.ItemClickListener, KeyboardChangeListener.KeyBoardListener {

    @Bind(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @Bind(R.id.tv_buyer_type)
    SegmentControlView tvBuyerType;
    @Bind(R.id.tv_buyer_census_register)
    TextView tvBuyerCensusRegister;
    @Bind(R.id.tv_buyer_count)
    TextView tvBuyerCount;
    @Bind(R.id.imgReduce_buyer)
    ImageView imgReduceBuyer;
    @Bind(R.id.imgAdd_buyer)
    ImageView imgAddBuyer;
    @Bind(R.id.tv_buyer_pay_type)
    TextView tvBuyerPayType;
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;
    @Bind(R.id.down_payment_title)
    TextView downPaymentTitle;
    @Bind(R.id.tv_down_payment_count)
    TextView tvDownPaymentCount;
    @Bind(R.id.commercial_loan_title)
    TextView commercialLoanTitle;
    @Bind(R.id.tv_commercial_loan_count)
    TextView tvCommercialLoanCount;
    @Bind(R.id.edit_buyer_commercial_loan)
    EditText editBuyerCommercialLoan;
    @Bind(R.id.cpf_loan_title)
    TextView cpfLoanTitle;
    @Bind(R.id.tv_cpf_loan_count)
    TextView tvCpfLoanCount;
    @Bind(R.id.edit_buyer_cpf_loan)
    EditText editBuyerCpfLoan;
    @Bind(R.id.tv_buyer_loan_years)
    TextView tvBuyerLoanYears;
    @Bind(R.id.tv_buyer_loan_type)
    TextView tvBuyerLoanType;
    @Bind(R.id.switchCompat_family_witness_buyer)
    SwitchCompat switchCompatFamilyWitnessBuyer;
    @Bind(R.id.tv_family_witness_buyer)
    TextView tvFamilyWitnessBuyer;
    @Bind(R.id.listview_buyer_count)
    MyListView listviewBuyerCount;
    @Bind(R.id.loan_info_layout)
    LinearLayout loanInfoLayout;
    @Bind(R.id.listview_layout_buyer)
    LinearLayout listviewLayoutBuyer;
    @Bind(R.id.tv_marital_status_buyer)
    TextView tvMaritalStatusBuyer;
    @Bind(R.id.buyer_marital_status_layout)
    LinearLayout buyerMaritalStatusLayout;
    @Bind(R.id.tv_mfts_buyer)
    TextView tvMftsBuyer;
    @Bind(R.id.only_one_buyer_layout)
    LinearLayout onlyOneBuyerLayout;
    @Bind(R.id.buyer_radiogroup_only_layout)
    LinearLayout buyerRadiogroupOnlyLayout;
    @Bind(R.id.buyer_radiogroup_family_witness_layout)
    LinearLayout buyerRadiogroupFamilyWitnessLayout;
    @Bind(R.id.commercial_loan_count_layout)
    LinearLayout commercialLoanCountLayout;
    @Bind(R.id.cpf_loan_count_layout)
    LinearLayout cpfLoanCountLayout;
    @Bind(R.id.buyer_pay_type_layout)
    LinearLayout buyerPayTypeLayout;
    @Bind(R.id.down_payment_count_layout)
    LinearLayout downPaymentCountLayout;
    @Bind(R.id.down_payment_layout)
    LinearLayout downPaymentLayout;
    @Bind(R.id.buyer_loan_years_layout)
    LinearLayout buyerLoanYearsLayout;
    @Bind(R.id.buyer_loan_type_layout)
    LinearLayout buyerLoanTypeLayout;
    @Bind(R.id.buyer_commercial_loan_layout)
    LinearLayout buyerCommercialLoanLayout;
    @Bind(R.id.buyer_cpf_loan_layout)
    LinearLayout buyerCpfLoanLayout;
    @Bind(R.id.cpf_loan_interest_title)
    TextView mCpfLoanInterestTitle;
    @Bind(R.id.commercial_loan_interest_title)
    TextView mCommercialLoanInterestTitle;
    @Bind(R.id.buyer_cpf_loan_interest_layout)
    LinearLayout mBuyerCpfLoanInterestLayout;
    @Bind(R.id.buyer_commercial_loan_interest_layout)
    LinearLayout mBuyerCommercialLoanInterestLayout;
    @Bind(R.id.loan_interest_tishi_layout)
    RelativeLayout mLoanInterestTishiLayout;
    @Bind(R.id.commercial_loan_interest_layout)
    LinearLayout mCommercialLoanInterestLayout;
    @Bind(R.id.cpf_loan_interest_layout)
    LinearLayout mCpfLoanInterestLayout;
    @Bind(R.id.cpf_loan_jzlv_tv)
    TextView mCpfLoanJzlvTv;
    @Bind(R.id.commercial_loan_jzlv_tv)
    TextView mCommercialLoanJzlvTv;
    @Bind(R.id.edit_buyer_commercial_loan_interest)
    EditText mEditBuyerCommercialLoanInterest;
    @Bind(R.id.edit_buyer_cpf_loan_interest)
    EditText mEditBuyerCpfLoanInterest;
    @Bind(R.id.tv_commercial_loan_interest)
    TextView mTvCommercialLoanInterest;
    @Bind(R.id.tv_cpf_loan_interest)
    TextView mTvCpfLoanInterest;
    @Bind(R.id.text_buyer_commercial_loan_interest)
    TextView mTextBuyerCommercialLoanInterest;
    @Bind(R.id.text_buyer_cpf_loan_interest)
    TextView mTextBuyerCpfLoanInterest;
    @Bind(R.id.tv_buyer_commercial_loan_interest)
    RelativeLayout mTvBuyerCommercialLoanInterest;
    @Bind(R.id.tv_buyer_cpf_loan_interest)
    RelativeLayout mTvBuyerCpfLoanInterest;
    @Bind(R.id.tv_dw_commercial_loan_interest)
    TextView mTvDwCommercialLoanInterest;
    @Bind(R.id.tv_dw_cpf_loan_interest)
    TextView mTvDwCpfLoanInterest;
    @Bind(R.id.tv_loan_interest_tishi)
    TextView mTvLoanInterestTishi;
    @Bind(R.id.right_layout_commercial_loan_interest)
    LinearLayout mRightLayoutCommercialLoanInterest;
    @Bind(R.id.right_layout_cpf_loan_interest)
    LinearLayout mRightLayoutCpfLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_edit_layout)
    LinearLayout mBuyerCommercialLoanInterestEditLayout;
    @Bind(R.id.buyer_cpf_loan_interest_edit_layout)
    LinearLayout mBuyerCpfLoanInterestEditLayout;

    private Activity activity;

    /**
     * Number of buyers, kept between 1 and 4 by reduceCount and addCount; at 1 the single buyer
     * entity is used, above 1 the adapter's list.
     */
    private int count = 1;
    /**
     * Index of the list row last tapped in onItemClick, or -1 for none; selector events write into
     * mListBuyer only when count > 1 and position is not -1, otherwise into buyer.
     */
    private int position = -1;
    /**
     * True while buyerType is 1; decides whether marital status and house count rows show and is
     * passed to the adapter. isNeedUpdata is set only when this flag flips, so updateView runs
     * once per real change.
     */
    private boolean isShowRadioGroup = true;
    private boolean isNeedUpdata = false;
    /**
     * Result of the last limit check in getLoanCount; checkData refuses to save while it is false.
     */
    private boolean isCheckLoan = true;
    /**
     * Working list of buyers: getIsOneHouse and checkData rebuild it as just buyer for one buyer,
     * or replace it with buyerCountListAdapter.getList() for several.
     */
    private List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> mListBuyer = new ArrayList<>();
    private DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
    /**
     * Defaults: buyerType 1, register 1, pay type 2 (commercial loan in updateLoanInfoView), down
     * payment 3 tenths and dknx 30. A buyerDownPayment of 0 selects the getLoanCount branches
     * where loan amounts are typed by hand.
     */
    private int buyerType = 1;
    private int buyerRegister = 1;
    private int buyerPayType = 2;
    private int buyerDownPayment = 3;
    private int dknx = 30;
    private String buyJtjz = "1";
    /**
     * Highest house count level among buyers (1, 2 or 3) as last computed by getIsOneHouse; sent
     * as yyfwts by getRate and compared later to decide whether a new rate is needed.
     */
    private int isOneHouse = 1;
    /**
     * Set true only by a successful RateEvent; until then updateLoanInfoView just requests the
     * rate, because its other branches read mEvent.
     */
    private boolean isHasGetRate = false;
    private BuyerCountListAdapter buyerCountListAdapter;
    private PopupWindow searchWindow;
    private RecyclerView searchListView;
    private CustomerSearchAdapter searchAdapter;
    private RecyclerView searchHistoryListView;
    private CustomerSearchHistoryAdapter searchHistoryAdapter;
    private String searchName;
    private TextView searchTitle;
    /**
     * Results of getLoanCount. When the manual amount rows are hidden, checkData sends
     * commercialLoanCount and cpfLoanCount; pgzj is only recomputed for city names starting with
     * 中山.
     */
    double totalLoanCount;
    private double downPaymentCount;
    double commercialLoanCount;
    double cpfLoanCount;
    double pgzj;
    /**
     * Last successful rate response, whose sydkll and gjjdkll strings getLastRate parses as
     * doubles; null until the first success.
     */
    private RateEvent mEvent;
    /**
     * Record whether the Zk or the Sf adjustment was applied; checkData attaches them only when
     * the matching interest row is visible.
     */
    private DealGuideInfoEntity.DealInfoBuysEntity.Sydkbd sydkbd = new DealGuideInfoEntity.DealInfoBuysEntity.Sydkbd();
    private DealGuideInfoEntity.DealInfoBuysEntity.Gjjdkbd gjjdkbd = new DealGuideInfoEntity.DealInfoBuysEntity.Gjjdkbd();
    /**
     * 0 until a LoanEvent arrives, then 1 when commercialLoanInterestStr is a discount in tenths
     * and 2 when it is a multiplier. Both Str fields default to "1".
     */
    private int commercialLoanInterestType;
    private String commercialLoanInterestStr = "1";
    private String cpfLoanInterestStr = "1";
    /**
     * Final annual rates from getLastRate, sent by checkData.
     */
    double yearRateSydk;
    double yearRateGjjdk;
    private KeyboardChangeListener mKeyboardChangeListener;

    /**
     * Opens the activity's loan selector with code 102 for the cpf rate row; onEvent(LoanEvent)
     * handles type 2 for this row.
     */
    @OnClick(R.id.tv_buyer_cpf_loan_interest)
    void goToCpf() {
        AddBaseActivity baseActivity = (AddBaseActivity) activity;
        baseActivity.showLoanSelecet(mTextBuyerCpfLoanInterest, null, 102, "公积金利率");
    }

    /**
     * Same for the commercial rate row with code 101; onEvent(LoanEvent) handles type 1.
     */
    @OnClick(R.id.tv_buyer_commercial_loan_interest)
    void goToCommercial() {
        AddBaseActivity baseActivity = (AddBaseActivity) activity;
        baseActivity.showLoanSelecet(mTextBuyerCommercialLoanInterest, null, 101, "商贷利率");
    }

    /**
     * Lowering the count clears the working list and asks for the rate again, since the house
     * count level depends on the buyer set. At 1 the list gives way to the single buyer layout,
     * and that buyer's register goes back to 1 with text 大陆 and no family witness value. For
     * example, 2 to 1 hides listviewLayoutBuyer, while 3 to 2 only tells the adapter the new
     * count.
     */
    @OnClick(R.id.imgReduce_buyer)
    void reduceCount() {
        if (count != 1) {
            count--;
            tvBuyerCount.setText(String.valueOf(count));
            clearAllTishi();
            mListBuyer.clear();
            isOneHouse = 1;
            getRate();
            // The row index is dropped because rows may no longer exist after shrinking.
            position = -1;
            if (count == 1) {

                if (buyer == null) {
                    buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
                }
                listviewLayoutBuyer.setVisibility(View.GONE);
                onlyOneBuyerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroup) {
                    buyerRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    buyerMaritalStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    buyerRadiogroupOnlyLayout.setVisibility(View.GONE);
                    buyerMaritalStatusLayout.setVisibility(View.GONE);
                }
                tvBuyerCensusRegister.setText("大陆");
                buyerRegister = 1;
                buyer.setJtjz(null);
                buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                buyerCountListAdapter.setCount(count, isShowRadioGroup);
            }
        }
    }

    /**
     * Capped at 4 buyers. Going from 1 to 2 swaps the single buyer layout for the list, and every
     * increase hands the new count and visibility flag to the adapter.
     */
    @OnClick(R.id.imgAdd_buyer)
    void addCount() {
        if (count != 4) {
            count++;
            tvBuyerCount.setText(String.valueOf(count));
            clearAllTishi();

            mListBuyer.clear();
            isOneHouse = 1;
            getRate();
            if (count == 2) {
                listviewLayoutBuyer.setVisibility(View.VISIBLE);
                onlyOneBuyerLayout.setVisibility(View.GONE);
            }
            buyerCountListAdapter.setCount(count, isShowRadioGroup);
        }
    }

    /**
     * Tapping the name toggles the search popup: an open one is dismissed, otherwise a new one is
     * built. activity is only set in onActivityCreated, hence the null check.
     */
    @OnClick(R.id.tv_buyer_name)
    void showSearchView() {
        try {
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (activity != null) {
                    initPopupWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static AddBuyerInfoFragment newInstance() {
        AddBuyerInfoFragment fragment = new AddBuyerInfoFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound and the fragment registered on EventBus here; onDestroyView undoes both,
        // so the onEvent methods only run while the view exists.
        rootView = inflater.inflate(R.layout.fragment_add_buyer_info, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity has to be set before initView and initData, since both cast and read it.
        activity = getActivity();
        initView();
        initData();
    }

    /**
     * 初始化页面
     */
    private void initView() {
        // Keyboard changes are fed to onKeyboardChange, which commits hand typed interest values
        // when the keyboard closes.
        mKeyboardChangeListener = new KeyboardChangeListener(activity);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // Segment 0 gives buyerType 1 and segment 1 gives buyerType 2. updateView only runs when
        // isShowRadioGroup actually flips, so picking the segment already in force redraws
        // nothing.
        tvBuyerType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) {
                    buyerType = 1;
                    if (!isShowRadioGroup) {
                        isShowRadioGroup = true;
                        isNeedUpdata = true;
                    }
                } else if (newSelectedIndex == 1) {
                    buyerType = 2;
                    if (isShowRadioGroup) {
                        isShowRadioGroup = false;
                        isNeedUpdata = true;
                    }
                }
                if (isNeedUpdata) {
                    updateView(buyerType);
                    isNeedUpdata = false;
                }
            }
        });
        // Each text view opens an AddBaseActivity selector, passing the target view, a numeric
        // code and a title straight through to the activity.
        tvBuyerCensusRegister.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvBuyerCensusRegister, null, 57, "买方户籍"));
        tvBuyerPayType.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvBuyerPayType, null, 58, "买方付款方式"));
        tvDownPayment.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvDownPayment, null, 59, "首付成数"));
        tvBuyerLoanYears.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvBuyerLoanYears, null, 60, "买方贷款年限"));
        tvBuyerLoanType.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvBuyerLoanType, null, 61, "买方月供还款方式"));
        // The adapter starts from the current count and visibility flag and reports row taps back
        // through onItemClick.
        buyerCountListAdapter = new BuyerCountListAdapter(activity, count, isShowRadioGroup, 1);
        buyerCountListAdapter.setItemClickListener(this);
        listviewBuyerCount.setAdapter(buyerCountListAdapter);
        // The house count selector gets a listener only for city names containing 深圳 (code 67) or
        // 中山 (code 68); other cities leave tvMftsBuyer without one here. onEvent(LpNameEntity)
        // sets it again when the city changes.
        if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("深圳")) {
            tvMftsBuyer.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvMftsBuyer, null, 67, "买方套数"));
        } else if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("中山")) {
            tvMftsBuyer.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvMftsBuyer, null, 68, "买方套数"));
        }
        // The switch keeps buyJtjz at "1" or "0" and shows 是 or 否; checkData reads the switch
        // itself again when saving.
        switchCompatFamilyWitnessBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearAllTishi();
                if (isChecked) {
                    buyJtjz = "1";
                    tvFamilyWitnessBuyer.setText("是");
                } else {
                    buyJtjz = "0";
                    tvFamilyWitnessBuyer.setText("否");
                }
            }
        });
        // The amount fields pass 8 and the interest fields pass 4 to GuideTextWatcher;
        // MyTextWatcher reruns getLoanCount only for the two amount fields.
        editBuyerCpfLoan.addTextChangedListener(new MyTextWatcher(editBuyerCpfLoan, 8));
        editBuyerCommercialLoan.addTextChangedListener(new MyTextWatcher(editBuyerCommercialLoan, 8));

        mEditBuyerCommercialLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCommercialLoanInterest, 4));
        mEditBuyerCpfLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCpfLoanInterest, 4));

    }

    /**
     * 页面初始化，请求基准利率
     */
    private void initData() {
        // The single buyer starts with Hyzk and Mfjtwyzz "1", so getIsOneHouse yields 1 before any
        // choice is made.
        if (buyer == null) {
            buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        }
        buyer.setHyzk("1");
        buyer.setMfjtwyzz("1");

        // The starting down payment is cjj * 0.3 to match buyerDownPayment 3; for example cjj 100
        // gives 30. updateLoanInfoView then requests the rate, because none is held yet.
        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.3);
        updateLoanInfoView();
        getRate();
        getLoanCount();
    }

    /**
     * Rows of the buyer list report taps here with the adapter's list and the row index. The index
     * is kept in position so later selector events write into that row. setSelect gets true after
     * the share buttons and the switch, and false after the share edit and the selector taps.
     */
    @Override
    public void onItemClick(View view, List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> list, int position) {
        clearAllTishi();
        this.mListBuyer = list;
        this.position = position;

        if (view.getId() == R.id.imgReduce_buyer) {
            // The share Fe is parsed as an int, moved by 10 and clamped to 0..100; "5" minus 10
            // gives "0" and "95" plus 10 gives "100".
            String s = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(s);
            cheakPortion();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.imgAdd_buyer) {
            String s = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(s);
            cheakPortion();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.edit_portion) {
            cheakPortion();
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.tv_marital_status) {
            AddBaseActivity baseActivity = (AddBaseActivity) activity;
            // Marital status opens against the single buyer view tvMaritalStatusBuyer, while house
            // count and register open against the tapped row's view. In every case the result is
            // written into the row at position.
            baseActivity.showSelecet(tvMaritalStatusBuyer, null, 63, "婚姻状况");
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.tv_mfts_buyer) {
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("深圳")) {
                ((AddBaseActivity) activity).showSelecet((TextView) view, null, 67, "买方套数");
            } else if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("中山")) {
                ((AddBaseActivity) activity).showSelecet((TextView) view, null, 68, "买方套数");
            }
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.tv_buyer_census_register) {
            ((AddBaseActivity) activity).showSelecet((TextView) view, null, 57, "买方户籍");
            buyerCountListAdapter.setSelect(position, false);
        }
        // The switch state is copied straight into the row's Jtjz as "1" or "0".
        if (view.getId() == R.id.switchCompat_family_witness_buyer) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setJtjz("1");
            } else {
                list.get(position).setJtjz("0");
            }
            buyerCountListAdapter.setSelect(position, true);
        }
    }

    private void clearAllTishi() {

    }

    /**
     * Only runs with several buyers: the shares of all rows are summed. The payment type row shows
     * only when the total is at least 100 and buyerType is not 2, and the loan section also needs
     * a pay type other than 1. Otherwise pay type is forced to 1 with text 一次性付款. Example: 60 + 40
     * = 100 shows the rows, while 50 + 40 = 90 hides them.
     */
    private void cheakPortion() {
        if (count != 1) {
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
            }
            if (total >= 100 && buyerType != 2) {
                buyerPayTypeLayout.setVisibility(View.VISIBLE);
                if (buyerPayType != 1) {
                    loanInfoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                buyerPayTypeLayout.setVisibility(View.GONE);
                loanInfoLayout.setVisibility(View.GONE);
                buyerPayType = 1;
                tvBuyerPayType.setText("一次性付款");
            }
        }
    }

    /**
     * Dispatches selector results by event.name, where key is the chosen code and value the
     * display text.
     */
    public void onEvent(BuyerInfoSelectEvent event) {
        clearAllTishi();
        switch (event.name) {
            // Same rule as the segment listener: key 1 shows the radio rows, any other key hides
            // them, and updateView runs only on a flip.
            case "buyerType":
                buyerType = event.key;
                if (event.key == 1) {
                    if (!isShowRadioGroup) {
                        isShowRadioGroup = true;
                        isNeedUpdata = true;
                    }
                } else {
                    if (isShowRadioGroup) {
                        isShowRadioGroup = false;
                        isNeedUpdata = true;
                    }
                }
                if (isNeedUpdata) {
                    updateView(event.key);
                    isNeedUpdata = false;
                }
                break;
            // With several buyers and a selected row, the register goes into that row. Otherwise
            // it goes into the single buyer, where key 1 hides the family witness switch and
            // clears Jtjz, and any other key shows it.
            case "buyerRegister":
                buyerRegister = event.key;
                if (count > 1 && position != -1) {
                    mListBuyer.get(position).setHj(buyerRegister);
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setHj(buyerRegister);

                    if (event.key == 1) {
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        buyer.setJtjz(null);
                    } else {
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Loan inputs go back to defaults before recomputing, so amounts typed for another
            // payment type are not carried over.
            case "buyerPayType":
                buyerPayType = event.key;
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();
                break;
            // clearLoanData resets buyerDownPayment to 3, so event.key has to be assigned after
            // it. Keys 2 to 9 set downPaymentCount to that many tenths of cjj, so key 4 with cjj
            // 100 gives 40. Any other key, including 0, keeps the cjj * 0.3 set by clearLoanData.
            case "buyerDownPayment":
                clearLoanData();
                buyerDownPayment = event.key;

                tvDownPayment.setText(event.value);
                switch (event.key) {
                    case 2:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.2f);
                        break;
                    case 3:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.3f);
                        break;
                    case 4:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.4f);
                        break;
                    case 5:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.5);
                        break;
                    case 6:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.6f);
                        break;
                    case 7:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.7f);
                        break;
                    case 8:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.8f);
                        break;
                    case 9:
                        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.9f);
                        break;

                }
                getLoanCount();
                updateLoanInfoView();
                break;
            case "buyerLoanYears":
                // Only stored; checkData sends dknx when the loan years text is not empty.
                dknx = event.key;
                break;
            case "maritalStatusBuyer":
                if (count > 1 && position != -1) {
                    mListBuyer.get(position).setHyzk(String.valueOf(event.key));
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setHyzk(String.valueOf(event.key));
                }
                break;
            // After the write the house count level is recomputed, and a new rate is requested
            // only when it differs from isOneHouse. For example, one buyer going from "1" to "2"
            // raises the level from 1 to 2 and calls getRate.
            case "buyerHouseCount":
                if (count > 1 && position != -1) {
                    mListBuyer.get(position).setMfjtwyzz(event.key + "");
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setMfjtwyzz(event.key + "");
                }
                if (isOneHouse != getIsOneHouse()) {
                    getRate();
                }
                break;
            // Nothing is stored here; checkData reads the repayment type from the tag of
            // tvBuyerLoanType.
            case "buyerLoanType":
                break;
        }
    }

    /**
     * 展示客户搜索结果
     */
    public void onEvent(CustomerInfoEvent event) {
        // Needs searchTitle, searchListView and searchAdapter, which initPopupWindow creates.
        // searchName is coloured red at its first index in the title; an empty name leaves fstart
        // at -1 and the plain text. A successful result replaces the history list with the result
        // list, and a failure shows errorMsg.
        if (event.success) {
            String text = "共找到 " + searchName + " " + event.list.size() + "个搜索结果";
            int fstart = -1;
            if (!TextUtils.isEmpty(searchName)) {
                fstart = text.indexOf(searchName);
            }
            if (fstart != -1) {
                int fend = fstart + searchName.length();
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                searchTitle.setText(style);
            } else {
                searchTitle.setText(text);
            }
            searchHistoryListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.updateData(event.list);
        } else {
            CommonUtil.alert(activity, event.errorMsg);
        }
    }

    /**
     * 贷款信息展示
     */
    private void updateLoanInfoView() {
        // Without a rate this only requests one; onEvent(RateEvent) calls back here after setting
        // mEvent, so the branches below do not see a null mEvent. Each pay type shows its own loan
        // amount and interest rows, the manual amount rows appear only when buyerDownPayment is 0,
        // and pay type 1 hides the whole loan section.
        if (!isHasGetRate) {
            getRate();
        } else {
            if (buyerPayType == 2) {//商业贷款
                loanInfoLayout.setVisibility(View.VISIBLE);
                buyerCpfLoanLayout.setVisibility(View.GONE);
                buyerCommercialLoanLayout.setVisibility(View.GONE);
                cpfLoanCountLayout.setVisibility(View.GONE);
                commercialLoanCountLayout.setVisibility(View.VISIBLE);
                if (buyerDownPayment == 0) {
                    buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.GONE);
                mLoanInterestTishiLayout.setVisibility(View.VISIBLE);
                // The hint line shows the base rates from mEvent as received, before any discount
                // or multiplier.
                mTvLoanInterestTishi.setText("最新商贷基准利率为：" + mEvent.sydkll + "%");
            } else if (buyerPayType == 4) {//组合贷款
                loanInfoLayout.setVisibility(View.VISIBLE);
                buyerCpfLoanLayout.setVisibility(View.VISIBLE);
                buyerCommercialLoanLayout.setVisibility(View.GONE);
                cpfLoanCountLayout.setVisibility(View.VISIBLE);
                commercialLoanCountLayout.setVisibility(View.VISIBLE);
                if (buyerDownPayment == 0) {
                    buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.VISIBLE);
                mLoanInterestTishiLayout.setVisibility(View.VISIBLE);
                mTvLoanInterestTishi.setText("最新的商贷和公积金基准利率为：" + mEvent.sydkll + "%," + mEvent.gjjdkll + "%");

            } else if (buyerPayType == 3) {//公积金贷款
                loanInfoLayout.setVisibility(View.VISIBLE);
                buyerCpfLoanLayout.setVisibility(View.GONE);
                buyerCommercialLoanLayout.setVisibility(View.GONE);
                cpfLoanCountLayout.setVisibility(View.VISIBLE);
                commercialLoanCountLayout.setVisibility(View.GONE);
                if (buyerDownPayment == 0) {
                    buyerCpfLoanLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.GONE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.VISIBLE);
                mLoanInterestTishiLayout.setVisibility(View.VISIBLE);
                mTvLoanInterestTishi.setText("最新的公积金基准利率为：" + mEvent.gjjdkll + "%");
            } else if (buyerPayType == 1) {
                loanInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据成交价、首付成数计算总贷款，首付，商贷，公积金数据
     */
    private void getLoanCount() {
        // Both loans are zeroed first, so a branch that does not assign one of them reports it as
        // 0. isCheckLoan starts as true and is only set to false by the branches that compare
        // against a limit.
        cpfLoanCount = 0d;
        commercialLoanCount = 0d;
        isCheckLoan = true;
        // For city names starting with 中山, pgzj is Jzmj times pgdj divided by 10000, so Jzmj "100"
        // and pgdj 20000 give 200. The non-zero down payment branches then split pgzj instead of
        // cjj.
        if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().startsWith("中山")) {
            double pgdj = ((AddBaseActivity) activity).pgdj;
            pgzj = Double.valueOf(((AddBaseActivity) activity).addGuideRequest.getJzmj()) * pgdj / 10000;
        }
        // With buyerDownPayment 0 the limit is priceFormat(cjj * 0.7f), amounts come from the edit
        // fields, and nothing is shown until the needed fields are filled. Example: cjj 200 gives
        // a limit of 140. Cpf 80 plus commercial 70 makes 150 and shows the toast with isCheckLoan
        // false, while 60 plus 70 makes 130 and passes with a down payment of 70.
        if (buyerPayType == 4 && buyerDownPayment == 0) {//组合贷款
            totalLoanCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString()) && !TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                if (cpfLoanCount + commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = ((AddBaseActivity) activity).cjj - (cpfLoanCount + commercialLoanCount);
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
                    tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));
                }
            }
        } else if (buyerPayType == 2 && buyerDownPayment == 0) {//商业贷款
            // Commercial only, with the same 0.7 limit against the single commercial field; cjj
            // 100 and 75 typed gives a limit of 70 and fails, while 50 passes with a down payment
            // of 50.
            totalLoanCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                cpfLoanCount = 0;
                if (commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.GONE);
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = ((AddBaseActivity) activity).cjj - commercialLoanCount;
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));

                }
            }
        } else if (buyerPayType == 3 && buyerDownPayment == 0) {//公积金
            // Cpf only, the mirror of the commercial case, with the commercial row hidden.
            totalLoanCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = 0;
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    commercialLoanCountLayout.setVisibility(View.GONE);
                    downPaymentCount = ((AddBaseActivity) activity).cjj - cpfLoanCount;
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
                }
            }
        } else if (buyerPayType == 3 && buyerDownPayment != 0) {//公积金
            // The down payment is buyerDownPayment tenths of the base and the cpf loan is the
            // rest; cjj 100 with 3 gives 30 and 70. The shown down payment is cjj minus the loan,
            // so for 中山 it can differ from downPaymentCount: pgzj 200 with 3 gives a loan of 140,
            // and cjj 250 then shows 110.
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                cpfLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * buyerDownPayment / 10);
                cpfLoanCount = ((AddBaseActivity) activity).cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.GONE);
            tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(((AddBaseActivity) activity).cjj - cpfLoanCount)));
            tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
            commercialLoanCount = 0;
        } else if (buyerPayType == 2 && buyerDownPayment != 0) {//商业贷款
            // Same split as the cpf branch above, assigned to the commercial loan instead.
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                commercialLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * buyerDownPayment / 10);
                commercialLoanCount = ((AddBaseActivity) activity).cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(((AddBaseActivity) activity).cjj - commercialLoanCount)));
            tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));
            cpfLoanCount = 0;

        } else if (buyerPayType == 4 && buyerDownPayment != 0) {//组合贷款
            // The total loan is the base minus the down payment; the cpf part is typed and the
            // commercial part takes the rest. Example: cjj 100 with 3 gives a total of 70, and cpf
            // 30 leaves 40 commercial. Cpf 80 exceeds 70 and shows the toast. An empty cpf field
            // leaves both amounts at 0 from the reset at the top.
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                totalLoanCount = pgzj - downPaymentCount;
                tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(((AddBaseActivity) activity).cjj - totalLoanCount)));
            } else {
                downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * buyerDownPayment / 10);
                totalLoanCount = ((AddBaseActivity) activity).cjj - downPaymentCount;
                tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = totalLoanCount - cpfLoanCount;
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
                    tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(totalLoanCount - cpfLoanCount)));
                }
            }
        }
    }

    /**
     * With several buyers the visibility flag goes to the adapter; with one buyer the single buyer
     * rows are toggled directly. buyerType 1 resets payment to 2 (商业贷款) and redraws the loan
     * figures, while any other type hides the payment and loan sections and sets pay type 1.
     */
    private void updateView(int buyerType) {
        if (count > 1 && buyerCountListAdapter != null) {
            buyerCountListAdapter.updata(isShowRadioGroup);
        } else {
            if (count == 1) {
                if (isShowRadioGroup) {
                    buyerRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    buyerMaritalStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    buyerRadiogroupOnlyLayout.setVisibility(View.GONE);
                    buyerMaritalStatusLayout.setVisibility(View.GONE);
                }
            }
        }

        if (buyerType == 1) {
            buyerPayTypeLayout.setVisibility(View.VISIBLE);
            buyerPayType = 2;
            tvBuyerPayType.setText("商业贷款");
            getLoanCount();
            updateLoanInfoView();
        } else {
            loanInfoLayout.setVisibility(View.GONE);
            buyerPayTypeLayout.setVisibility(View.GONE);
            buyerPayType = 1;
            tvBuyerPayType.setText("");
        }
    }

    /**
     * Setting "0" in the two amount fields fires MyTextWatcher, so getLoanCount runs during the
     * reset; both callers in this class run it again afterwards. The down payment returns to 3
     * tenths, so cjj 100 gives 30.
     */
    private void clearLoanData() {
        editBuyerCpfLoan.setText("0");
        editBuyerCommercialLoan.setText("0");
        tvCpfLoanCount.setText("");
        tvCommercialLoanCount.setText("");
        tvDownPaymentCount.setText("");
        tvDownPayment.setText("3成");
        buyerDownPayment = 3;
        downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * 0.3);
    }

    /**
     * 查找客户
     */
    private void initPopupWindow() {
        // Builds a new full screen popup on each open, with an empty result list, a history list
        // from PreferenceUtils and a search box prefilled with searchName. Each dismiss path
        // inside the popup sets searchWindow to null, so the next tap on the name builds it again.
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_customer_search, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new CustomerSearchAdapter(activity, new ArrayList<CustomerEntity>());
        searchAdapter.setOnItemClickListener(new CustomerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(CustomerEntity bean) {
                tvBuyerName.setText(bean.getSurName() + bean.getName());
                // Hiding the keyboard is posted to the handler, so it runs after the current click
                // has been handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.hideInput(activity);
                    }
                }, 0);
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }

            }
        });
        searchListView.setAdapter(searchAdapter);
        searchHistoryListView = (RecyclerView) searchView.findViewById(R.id.listview_search_history);
        searchHistoryListView.setLayoutManager(new LinearLayoutManager(activity));
        searchHistoryListView.setHasFixedSize(true);
        searchHistoryListView.setItemAnimator(new DefaultItemAnimator());
        searchHistoryAdapter = new CustomerSearchHistoryAdapter(activity, PreferenceUtils.getInstance(activity).getSearchHistory());
        searchHistoryAdapter.setOnItemClickListener(new CustomerSearchHistoryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String bean) {
                searchName = bean;
                getCustomerListData(searchName);
            }
        });
        searchHistoryListView.setAdapter(searchHistoryAdapter);
        // Any touch that reaches the popup's root view dismisses it; returning false leaves the
        // touch unconsumed.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });
        searchWindow = new PopupWindow(searchView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // A negative y offset equal to the title height moves the popup up over the title bar
        // instead of below it.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Toggling the keyboard is posted so it runs after the popup has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        // Puts the cursor at the end of the prefilled text.
        Selection.setSelection(editable, editable.length());
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchName = searchEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchName)) {
                    getCustomerListData(searchName);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.hideInput(activity);
                        }
                    }, 0);
                    searchWindow.dismiss();
                    searchWindow = null;
                }
            }
        });
        // searchName follows every edit, so the next open of the popup is prefilled with the last
        // typed text; cancel clears it.
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString();
                } else {
                    searchDel.setVisibility(View.GONE);
                    searchName = "";
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action with non-blank text runs the query; returning false
                // keeps the default IME handling.
                if (EditorInfo.IME_ACTION_SEARCH == actionId && searchEdt.getText().toString().trim().length() > 0) {
                    searchName = searchEdt.getText().toString().trim();
                    if (searchWindow != null && searchWindow.isShowing()) {
                        getCustomerListData(searchName);
                    }
                }
                return false;
            }
        });
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }

    /**
     * Sends keyWord and workerId to GuideApi.getCustomerInfo; onEvent(CustomerInfoEvent) shows the
     * outcome. History stores searchName, which every caller in this class sets equal to keyWord
     * first, and only when GuideUtil.isSearchHistory reports it absent.
     */
    private void getCustomerListData(String keyWord) {
        String workerId = UserPreferenceUtils.getInstance(activity).getWorkerId();
        Map<String, String> requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("keyWord", keyWord);
        requestParamsSearch.put("workerId", workerId);
        GuideApi.getCustomerInfo(activity, requestParamsSearch);
        if (!GuideUtil.isSearchHistory(keyWord, PreferenceUtils.getInstance(activity).getSearchHistory())) {
            PreferenceUtils.getInstance(activity).setSearchHistory(searchName);
        }
    }

    @OnClick(R.id.tv_marital_status_buyer)
    void showSelectMarital() {
        ((AddBaseActivity) activity).showSelecet(tvMaritalStatusBuyer, null, 63, "婚姻状况");
    }

    /**
     * 数据获取及校验
     */
    public boolean checkData() {
        // Loan figures are recomputed first so isCheckLoan matches the current inputs, and
        // setSelect(-1, false) clears the row selection. The method returns false with an alert
        // when shares exceed 100, the loan check fails or a visible manual amount field is empty.
        // Otherwise it stores the entity in addGuideRequest and returns true.
        clearAllTishi();
        getLoanCount();
        buyerCountListAdapter.setSelect(-1, false);
        DealGuideInfoEntity.DealInfoBuysEntity dealInfoBuysEntity = new DealGuideInfoEntity.DealInfoBuysEntity();
        dealInfoBuysEntity.setBuyLx(buyerType);
        // The single buyer gets share "100"; when the radio rows are hidden, its house count and
        // marital status are dropped. An empty register text falls back to 1. Register 1 sends no
        // family witness value, any other reads the switch, so register 2 with the switch on gives
        // Jtjz "1".
        if (count == 1) {
            mListBuyer.clear();
            if (isShowRadioGroup) {
                buyer.setFe("100");
            } else {
                buyer.setFe("100");
                buyer.setMfjtwyzz(null);
                buyer.setHyzk(null);
            }

            if (!TextUtils.isEmpty(tvBuyerCensusRegister.getText().toString())) {
                buyer.setHj(buyerRegister);
            } else {
                buyerRegister = 1;
                buyer.setHj(buyerRegister);
            }
            if (buyerRegister == 1) {
                buyJtjz = null;
                buyer.setJtjz(null);
            } else {
                buyJtjz = switchCompatFamilyWitnessBuyer.isChecked() ? "1" : "0";
                buyer.setJtjz(buyJtjz);
            }
            mListBuyer.add(buyer);
            dealInfoBuysEntity.setBuyJsons(mListBuyer);
        } else {
            // Rows with Hj 1 lose Jtjz. Only a total above 100 is rejected, so 60 + 50 = 110
            // alerts while 90 passes.
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
                if (mListBuyer.get(i).getHj() == 1) {
                    mListBuyer.get(i).setJtjz(null);
                }
            }
            if (total > 100) {
                CommonUtil.alert(activity, "购买人份额总和不能大于100%");
                return false;
            }

            dealInfoBuysEntity.setBuyJsons(mListBuyer);
        }


        if (!isCheckLoan) {
            CommonUtil.alert(activity, "贷款金额超过贷款最高限额");
            return false;
        } else {
            // buyerType 2 sends payment type 1 whatever buyerPayType holds.
            if (buyerType == 2) {
                dealInfoBuysEntity.setBuyFkfs(1);
            } else {
                dealInfoBuysEntity.setBuyFkfs(buyerPayType);
            }

            // Loan fields are sent only when the loan section is visible and the pay type isn't 1;
            // empty text views fall back to 3, 30 and 1. The repayment type is read from a Bundle
            // stored as the tag of tvBuyerLoanType under "key".
            if (loanInfoLayout.getVisibility() == View.VISIBLE && buyerPayType != 1) {
                if (!TextUtils.isEmpty(tvDownPayment.getText().toString())) {
                    dealInfoBuysEntity.setSfcs(buyerDownPayment);
                } else {
                    dealInfoBuysEntity.setSfcs(3);
                }
                if (!TextUtils.isEmpty(tvBuyerLoanYears.getText().toString())) {
                    dealInfoBuysEntity.setBuyDknx(dknx);
                } else {
                    dealInfoBuysEntity.setBuyDknx(30);
                }
                if (!TextUtils.isEmpty(tvBuyerLoanType.getText().toString())) {
                    dealInfoBuysEntity.setBuyYghkfs(((Bundle) tvBuyerLoanType.getTag()).getInt("key"));
                } else {
                    dealInfoBuysEntity.setBuyYghkfs(1);
                }

                // Visible amount rows, shown only when buyerDownPayment is 0, have to be filled;
                // when a row is hidden, the amount computed by getLoanCount is sent.
                if (buyerCpfLoanLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                        dealInfoBuysEntity.setBuyMfgjjdk(editBuyerCpfLoan.getText().toString());
                    } else {
                        CommonUtil.alert(activity, "请输入买方公积金贷款金额");
                        return false;
                    }
                } else {
                    dealInfoBuysEntity.setBuyMfgjjdk(String.valueOf(cpfLoanCount));
                }

                if (buyerCommercialLoanLayout.getVisibility() == View.VISIBLE) {
                    if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                        dealInfoBuysEntity.setBuyMfsydk(editBuyerCommercialLoan.getText().toString());
                    } else {
                        CommonUtil.alert(activity, "请输入买方商业贷款金额");
                        return false;
                    }
                } else {
                    dealInfoBuysEntity.setBuyMfsydk(String.valueOf(commercialLoanCount));
                }
                // Rates and adjustment objects follow the visibility of the interest rows and are
                // null otherwise.
                if (mBuyerCommercialLoanInterestLayout.getVisibility() == View.VISIBLE) {
                    dealInfoBuysEntity.setYearRateSydk(String.valueOf(yearRateSydk));
                    dealInfoBuysEntity.setSydkbd(sydkbd);
                } else {
                    dealInfoBuysEntity.setYearRateSydk(null);
                    dealInfoBuysEntity.setSydkbd(null);
                }
                if (mBuyerCpfLoanInterestLayout.getVisibility() == View.VISIBLE) {
                    dealInfoBuysEntity.setYearRateGjjdk(String.valueOf(yearRateGjjdk));
                    dealInfoBuysEntity.setGjjdkbd(gjjdkbd);
                } else {
                    dealInfoBuysEntity.setYearRateGjjdk(null);
                    dealInfoBuysEntity.setGjjdkbd(null);
                }
            }

            // The request holds a list of one entity that carries all buyers.
            List<DealGuideInfoEntity.DealInfoBuysEntity> list = new ArrayList<>();
            list.add(dealInfoBuysEntity);
            ((AddBaseActivity) activity).addGuideRequest.setDealInfoBuys(list);
        }
        return true;
    }

    /**
     * Type 1 is the commercial rate row and type 2 the cpf row. selectType 1 is a discount in
     * tenths (unit 折) and 2 a multiplier (unit 倍); the cpf row handles only 2. selectIntro "edit"
     * opens the edit field with the keyboard, and onKeyboardChange commits the value. Otherwise
     * event.select becomes the adjustment string, and getLastRate reruns in both cases.
     */
    public void onEvent(LoanEvent event) {
        switch (event.type) {
            case 1:
                switch (event.selectType) {
                    case 1:
                        commercialLoanInterestType = 1;
                        if (event.selectIntro.equalsIgnoreCase("edit")) {//手动输入利率
                            mEditBuyerCommercialLoanInterest.setFocusableInTouchMode(true);
                            mEditBuyerCommercialLoanInterest.setFocusable(true);
                            mEditBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTextBuyerCommercialLoanInterest.setVisibility(View.GONE);
                            mEditBuyerCommercialLoanInterest.requestFocus();
                            CommonUtil.showInput(activity);
                            mTvDwCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTvDwCommercialLoanInterest.setText("折");
                        } else {
                            commercialLoanInterestStr = event.select;
                            mTextBuyerCommercialLoanInterest.setText(event.selectIntro);
                        }
                        break;
                    case 2:
                        commercialLoanInterestType = 2;
                        if (event.selectIntro.equalsIgnoreCase("edit")) {//手动输入利率
                            mEditBuyerCommercialLoanInterest.setFocusableInTouchMode(true);
                            mEditBuyerCommercialLoanInterest.setFocusable(true);
                            mEditBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTextBuyerCommercialLoanInterest.setVisibility(View.GONE);
                            mEditBuyerCommercialLoanInterest.requestFocus();
                            CommonUtil.showInput(activity);
                            mTvDwCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTvDwCommercialLoanInterest.setText("倍");
                        } else {
                            commercialLoanInterestStr = event.select;
                            mTextBuyerCommercialLoanInterest.setText(event.selectIntro);
                        }
                        break;
                }
                getLastRate();
                break;
            case 2:
                switch (event.selectType) {
                    case 2:
                        if (event.selectIntro.equalsIgnoreCase("edit")) {//手动输入利率
                            mEditBuyerCpfLoanInterest.setFocusableInTouchMode(true);
                            mEditBuyerCpfLoanInterest.setFocusable(true);
                            mEditBuyerCpfLoanInterest.setVisibility(View.VISIBLE);
                            mTextBuyerCpfLoanInterest.setVisibility(View.GONE);
                            mEditBuyerCpfLoanInterest.requestFocus();
                            CommonUtil.showInput(activity);
                            mTvDwCpfLoanInterest.setVisibility(View.VISIBLE);
                            mTvDwCpfLoanInterest.setText("倍");
                        } else {
                            cpfLoanInterestStr = event.select;
                            mTextBuyerCpfLoanInterest.setText(event.selectIntro);
                        }
                        break;
                }
                getLastRate();
                break;
        }
    }

    /**
     * When the keyboard hides, any open rate edit field is committed: its text plus unit is shown,
     * or 无折扣 when empty. The empty defaults leave the rate unchanged: discount "10" gives sydkll *
     * 10 / 10, and multiplier "1" keeps 4.9 at 4.9. The field is then cleared.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (!isShow) {
            if (mEditBuyerCommercialLoanInterest.getVisibility() == View.VISIBLE) {
                mEditBuyerCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString()) ? "无折扣" : mEditBuyerCommercialLoanInterest.getText().toString() + mTvDwCommercialLoanInterest.getText().toString());
                if (TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString())) {
                    if (commercialLoanInterestType == 1) {
                        commercialLoanInterestStr = "10";
                    } else if (commercialLoanInterestType == 2) {
                        commercialLoanInterestStr = "1";
                    }
                } else {
                    commercialLoanInterestStr = mEditBuyerCommercialLoanInterest.getText().toString();
                }
                mEditBuyerCommercialLoanInterest.setText("");
            }
            if (mEditBuyerCpfLoanInterest.getVisibility() == View.VISIBLE) {
                mEditBuyerCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString()) ? "无折扣" : mEditBuyerCpfLoanInterest.getText().toString() + mTvDwCpfLoanInterest.getText().toString());
                if (TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString())) {
                    cpfLoanInterestStr = "1";
                } else {
                    cpfLoanInterestStr = mEditBuyerCpfLoanInterest.getText().toString();
                }
                mEditBuyerCpfLoanInterest.setText("");
            }
            // Runs on every keyboard hide, even when no rate field was open.
            getLastRate();
        }
    }

    /**
     * isOneHouse is refreshed before sending, so the cached level matches the request; cityName is
     * added only when not empty.
     */
    private void getRate() {
        Map<String, String> map = new HashMap<>();
        isOneHouse = getIsOneHouse();
        map.put("yyfwts", "" + isOneHouse);
        if (!TextUtils.isEmpty(((AddBaseActivity) activity).addGuideRequest.getCityName())) {
            map.put("cityName", ((AddBaseActivity) activity).addGuideRequest.getCityName());
        }
        GuideApi.getRate(activity, map);
    }

    /**
     * Also rebuilds mListBuyer, either as just buyer or as the adapter's list. Each Mfjtwyzz is
     * mapped by the first check that matches: containing "1" gives 1, "3" gives 3, "0" or "2"
     * gives 2, and nulls are skipped. The highest value is returned, starting from 1, so "1","2"
     * gives 2, "2","3" gives 3, and an empty list gives 1.
     */
    private int getIsOneHouse() {
        if (count == 1) {
            mListBuyer.clear();
            mListBuyer.add(buyer);
        } else {
            mListBuyer = buyerCountListAdapter.getList();
        }
        int temp = 1;
        for (int i = 0; i < mListBuyer.size(); i++) {
            if (mListBuyer.get(i).getMfjtwyzz() != null) {
                int mIndex = 1;
                if (mListBuyer.get(i).getMfjtwyzz().contains("1")) {
                    mIndex = 1;
                } else if (mListBuyer.get(i).getMfjtwyzz().contains("3")) {
                    mIndex = 3;
                } else if (mListBuyer.get(i).getMfjtwyzz().contains("0") || mListBuyer.get(i).getMfjtwyzz().contains("2")) {
                    mIndex = 2;
                }
                if (temp < mIndex) {
                    temp = mIndex;
                }
            }
        }
        return temp;
    }

    /**
     * 获取当前的基准利率
     */
    public void onEvent(RateEvent event) {
        // On success the event is kept, the rate is marked as fetched, and the loan rows and final
        // rates are redrawn. On failure the flag is cleared, so the next updateLoanInfoView asks
        // again.
        closeLoadDialog();
        if (event.success) {
            mEvent = event;
            isHasGetRate = true;
            updateLoanInfoView();
            getLastRate();
        } else {
            isHasGetRate = false;
            CommonUtil.alert(activity, "基准利率获取失败！");
        }
    }

    private void getLastRate() {
        // 基准利率尚未获取
        if (mEvent == null) {
            return;
        }
        // Commercial rate: type 0 uses the base unchanged and leaves sydkbd alone. Type 1 divides
        // by 10, so 4.9 with "9" gives about 4.41 and Zk is recorded. Type 2 multiplies, so 4.9
        // with "1.1" gives about 5.39 and Sf is recorded.
        double sydkll = Double.valueOf(mEvent.sydkll);
        double zhekou = Double.valueOf(commercialLoanInterestStr);
        yearRateSydk = sydkll;
        if (commercialLoanInterestType == 1) {//折扣
            yearRateSydk = GuideUtil.priceFormat(sydkll * zhekou / 10);
            sydkbd.setZk(commercialLoanInterestStr);
            sydkbd.setSf(null);
        } else if (commercialLoanInterestType == 2) {//倍数
            yearRateSydk = GuideUtil.priceFormat(sydkll * zhekou);
            sydkbd.setZk(null);
            sydkbd.setSf(commercialLoanInterestStr);
        }
        mTvCommercialLoanInterest.setText(yearRateSydk + "%");

        // The cpf rate is multiplied by cpfLoanInterestStr and recorded as Sf; the default "1"
        // keeps the base rate.
        double gjjdkll = Double.valueOf(mEvent.gjjdkll);
        double zk = Double.valueOf(cpfLoanInterestStr);
        yearRateGjjdk = gjjdkll;
        yearRateGjjdk = GuideUtil.priceFormat(gjjdkll * zk);
        mTvCpfLoanInterest.setText(yearRateGjjdk + "%");
        gjjdkbd.setZk(null);
        gjjdkbd.setSf(cpfLoanInterestStr);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, a non-zero down payment is recomputed from the current
        // cjj (cjj 100 with 3 gives 30), then getLoanCount refreshes the shown amounts.
        if (!hidden) {
            if (buyerDownPayment != 0) {
                downPaymentCount = GuideUtil.priceFormat(((AddBaseActivity) activity).cjj * buyerDownPayment / 10);
            }
            getLoanCount();
        }
    }

    public void onEvent(LpNameEntity event) {
        // For a city containing 中山 or 深圳, the house count is reset to "1": the first count entries
        // of mListBuyer with several buyers, or the single buyer with text 首套. The selector is
        // then rebound with code 68 or 67.
        if (event.getCityName() != null && event.getCityName().contains("中山")) {
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    mListBuyer.get(i).setMfjtwyzz("1");
                }
                buyerCountListAdapter.notifyDataSetChanged();
            } else {
                tvMftsBuyer.setText("首套");
                buyer.setMfjtwyzz("1");
            }
            tvMftsBuyer.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvMftsBuyer, null, 68, "买方套数"));
        } else if (event.getCityName() != null && event.getCityName().contains("深圳")) {
            if (count > 1) {
                for (int i = 0; i < count; i++) {
                    mListBuyer.get(i).setMfjtwyzz("1");
                }
                buyerCountListAdapter.notifyDataSetChanged();
            } else {
                tvMftsBuyer.setText("首套");
                buyer.setMfjtwyzz("1");
            }
            tvMftsBuyer.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvMftsBuyer, null, 67, "买方套数"));
        }
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view goes away; then the views are unbound and the
        // fragment leaves EventBus.
        if (searchWindow != null && searchWindow.isShowing()) {
            searchWindow.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Adds to GuideTextWatcher a recompute step chosen by field id: the amount fields rerun
     * getLoanCount on each change, so limits and toasts follow typing. The interest fields do
     * nothing here, because onKeyboardChange commits their values.
     */
    class MyTextWatcher extends GuideTextWatcher {
        private View view;

        public MyTextWatcher(EditText view) {
            super(view);
            this.view = view;
        }

        public MyTextWatcher(EditText view, int length) {
            super(view, length);
            this.view = view;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The superclass handler runs first, then the recompute.
            super.onTextChanged(s, start, before, count);
            switch (view.getId()) {
                case R.id.edit_buyer_cpf_loan:
                case R.id.edit_buyer_commercial_loan:
                    getLoanCount();
                    break;
                case R.id.edit_buyer_cpf_loan_interest:
                case R.id.edit_buyer_commercial_loan_interest:
                    break;
            }
        }
    }
}
