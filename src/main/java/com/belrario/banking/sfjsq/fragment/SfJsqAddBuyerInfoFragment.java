/*
 * Collects the buyer side of a deal and writes it into the hosting SfJsqBaseActivity: number of
 * buyers and their shares, buyer type, registration, family-witness flag, payment method,
 * down-payment ratio, loan amounts and loan rates. The host must be an SfJsqBaseActivity, because
 * many methods cast to it. Input arrives from bound views and as EventBus events
 * (BuyerInfoSelectEvent, LoanEvent, RateEvent, CustomerInfoEvent). Each change flows through
 * getLoanCount, updateLoanInfoView and getLastRate, which share buyerPayType, buyerDownPayment,
 * the loan amounts and the stored base-rate event. The loan section is only laid out after a
 * successful RateEvent has set isHasGetRate. A search popup looks up a customer name by keyword
 * with saved history, and the public checkData validates everything and copies it into the
 * activity's addGuideRequest and sfPeopleList.
 */
package com.belrario.banking.sfjsq.fragment;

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
import com.belrario.banking.guide.adapter.BuyerCountListAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchHistoryAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.CustomerEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.event.BuyerInfoSelectEvent;
import com.belrario.banking.guide.event.CustomerInfoEvent;
import com.belrario.banking.guide.event.LoanEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.guide.util.GuideUtil;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.sfjsq.activity.SfJsqBaseActivity;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.util.JsqUtil;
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
 * 买方信息输入页面
 */
public class SfJsqAddBuyerInfoFragment extends BasicFragment implements BuyerCountListAdapter.ItemClickListener,KeyboardChangeListener.KeyBoardListener {
    /**
     * ButterKnife fills these views in onCreateView and releases them in onDestroyView. Several
     * ids here (imgReduce_buyer, imgAdd_buyer, tv_buyer_census_register,
     * switchCompat_family_witness_buyer) are also the ids onItemClick compares against for views
     * inside the buyer list rows, so renaming one affects both places.
     */
    @Bind(R.id.tv_buyer_count)
    TextView tvBuyerCount;
    @Bind(R.id.tv_buyer_type)
    SegmentControlView tvBuyerType;
    @Bind(R.id.switchCompat_family_witness_buyer)
    SwitchCompat switchCompatFamilyWitnessBuyer;
    @Bind(R.id.listview_buyer_count)
    MyListView listviewBuyerCount;
    @Bind(R.id.tv_buyer_census_register)
    TextView tvBuyerCensusRegister;
    @Bind(R.id.tv_buyer_pay_type)
    TextView tvBuyerPayType;
    @Bind(R.id.tv_buyer_loan_type)
    TextView tvBuyerLoanType;
    @Bind(R.id.tv_buyer_loan_years)
    TextView tvBuyerLoanYears;
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;
    @Bind(R.id.edit_buyer_cpf_loan)
    EditText editBuyerCpfLoan;
    @Bind(R.id.edit_buyer_commercial_loan)
    EditText editBuyerCommercialLoan;
    @Bind(R.id.only_one_buyer_layout)
    LinearLayout onlyOneBuyerLayout;
    @Bind(R.id.buyer_radiogroup_family_witness_layout)
    LinearLayout buyerRadiogroupFamilyWitnessLayout;
    @Bind(R.id.listview_layout_buyer)
    LinearLayout listviewLayoutBuyer;
    @Bind(R.id.buyer_commercial_loan_layout)
    LinearLayout buyerCommercialLoanLayout;
    @Bind(R.id.buyer_cpf_loan_layout)
    LinearLayout buyerCpfLoanLayout;
    @Bind(R.id.commercial_loan_count_layout)
    LinearLayout commercialLoanCountLayout;
    @Bind(R.id.cpf_loan_count_layout)
    LinearLayout cpfLoanCountLayout;
    @Bind(R.id.loan_info_layout)
    LinearLayout loanInfoLayout;
    @Bind(R.id.tv_family_witness_buyer)
    TextView tvFamilyWitnessBuyer;
    @Bind(R.id.buy_name_layout)
    LinearLayout buyNameLayout;
    @Bind(R.id.buyer_marital_status_layout)
    LinearLayout buyerMaritalStatusLayout;
    @Bind(R.id.tv_marital_status_buyer)
    TextView tvMaritalStatusBuyer;
    @Bind(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @Bind(R.id.imgReduce_buyer)
    ImageView imgReduceBuyer;
    @Bind(R.id.imgAdd_buyer)
    ImageView imgAddBuyer;
    @Bind(R.id.buyer_pay_type_layout)
    LinearLayout buyerPayTypeLayout;
    @Bind(R.id.buyer_loan_years_layout)
    LinearLayout buyerLoanYearsLayout;
    @Bind(R.id.down_payment_layout)
    LinearLayout downPaymentLayout;

    /**
     * Each rate row pairs a read-only label (mText...) with an EditText (mEdit...) and a unit
     * label (mTvDw...). LoanEvent swaps the label for the editor and onKeyboardChange swaps it
     * back, while mTv...LoanInterest shows the final percentage from getLastRate.
     */
    @Bind(R.id.cpf_loan_jzlv_tv)
    TextView mCpfLoanJzlvTv;
    @Bind(R.id.tv_cpf_loan_interest)
    TextView mTvCpfLoanInterest;
    @Bind(R.id.text_buyer_cpf_loan_interest)
    TextView mTextBuyerCpfLoanInterest;
    @Bind(R.id.tv_dw_cpf_loan_interest)
    TextView mTvDwCpfLoanInterest;
    @Bind(R.id.tv_buyer_cpf_loan_interest)
    RelativeLayout mTvBuyerCpfLoanInterest;
    @Bind(R.id.right_layout_cpf_loan_interest)
    LinearLayout mRightLayoutCpfLoanInterest;
    @Bind(R.id.buyer_cpf_loan_interest_edit_layout)
    LinearLayout mBuyerCpfLoanInterestEditLayout;
    @Bind(R.id.buyer_cpf_loan_interest_layout)
    LinearLayout mBuyerCpfLoanInterestLayout;
    @Bind(R.id.edit_buyer_cpf_loan_interest)
    EditText mEditBuyerCpfLoanInterest;
    @Bind(R.id.commercial_loan_jzlv_tv)
    TextView mCommercialLoanJzlvTv;
    @Bind(R.id.tv_commercial_loan_interest)
    TextView mTvCommercialLoanInterest;
    @Bind(R.id.text_buyer_commercial_loan_interest)
    TextView mTextBuyerCommercialLoanInterest;
    @Bind(R.id.tv_dw_commercial_loan_interest)
    TextView mTvDwCommercialLoanInterest;
    @Bind(R.id.tv_buyer_commercial_loan_interest)
    RelativeLayout mTvBuyerCommercialLoanInterest;
    @Bind(R.id.right_layout_commercial_loan_interest)
    LinearLayout mRightLayoutCommercialLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_edit_layout)
    LinearLayout mBuyerCommercialLoanInterestEditLayout;
    @Bind(R.id.buyer_commercial_loan_interest_layout)
    LinearLayout mBuyerCommercialLoanInterestLayout;
    @Bind(R.id.edit_buyer_commercial_loan_interest)
    EditText mEditBuyerCommercialLoanInterest;
    @Bind(R.id.buyer_info_root_layout)
    LinearLayout mBuyerInfoRootLayout;

    //购买人数
    private int count = 1;
    //是否显示个人购买相关选项
    private boolean isShowRadioGroup = true;
    //是否需要跟新布局
    private boolean isNeedUpdata = false;
    //贷款金额校验是否通过
    private boolean isCheckLoan = true;
    //当前选中购买人,在List中的位置
    private int position = -1;
    //购买人列表
    private List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> mListBuyer = new ArrayList<>();
    //单个购买人对象（如果购买人数大于1 则不使用此对象）
    private DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
    //购买人类型
    private int buyerType = 1;
    //户籍
    private int buyerRegister = 1;
    //购房款支付方式
    private  int buyerPayType=2;
    //首付成数
    private int buyerDownPayment=3;
    //贷款年限
    private int dknx = 30;
    //是否为家庭见证
    private String buyJtjz="1";
    //是否为首套房
    private boolean isOneHouse = true;
    /**
     * Assigned in onActivityCreated and cast to SfJsqBaseActivity throughout; showSearchView
     * checks it for null before building the popup.
     */
    private Activity activity;
    //评估总价
    double pgzj;
    //贷款总额
    double totalLoanCount;
    //公积金贷款额
    double cpfLoanCount;
    //商业贷款
    double commercialLoanCount;
    //首付款
    private double downPaymentCount;
    //基准利率实体
    private RateEvent mEvent;
    //公积金贷款利率
    double yearRateGjjdk;
    //商业贷款利率
    double yearRateSydk;
    //是否已经获取利率
    private boolean isHasGetRate = false;
    //商业贷款利率数据
    private SfMain.Sydkbd sydkbd = new SfMain.Sydkbd();
    //公积金贷款利率数据
    private SfMain.Gjjdkbd gjjdkbd = new SfMain.Gjjdkbd();

    // 系统键盘变化监听
    private KeyboardChangeListener mKeyboardChangeListener;
    //商业贷款利率折扣类型
    private int commercialLoanInterestType;
    /**
     * Commercial rate factor kept as text and parsed with Double.valueOf in getLastRate. When
     * commercialLoanInterestType is 1 it is a discount in tenths ("9" means 90% of base); when it
     * is 2 it is a multiplier. While the type is still 0 the value is parsed but the base rate is
     * used unchanged.
     */
    private String commercialLoanInterestStr = "1";
    //公积金贷款利率倍数
    private String cpfLoanInterestStr = "1";
 // 点击商业贷款利率
    @OnClick(R.id.buyer_commercial_loan_interest_layout)
    void goToCommercial() {
        ((SfJsqBaseActivity) activity).showLoanSelecet(mTextBuyerCommercialLoanInterest, null, 101, "商贷利率");
    }
    // 点击公积金贷款利率
    @OnClick(R.id.buyer_cpf_loan_interest_layout)
    void goToCpf() {
        ((SfJsqBaseActivity) activity).showLoanSelecet(mTextBuyerCpfLoanInterest, null, 102, "公积金利率");
    }
    //减少
    @OnClick(R.id.imgReduce_buyer)
    void reduceCount() {
        // Nothing happens at the minimum of one buyer. Otherwise the count drops, any selected row
        // is forgotten (position -1) and mListBuyer is emptied so stale entries are not reused.
        if (count == 1) {
        } else {
            count -=1;
            tvBuyerCount.setText(String.valueOf(count));
            clearAllTishi();
            mListBuyer.clear();
            position=-1;
            // Going from two buyers to one switches back to the single-buyer form and resets its
            // registration to mainland (key 1). Like the buyerRegister event for key 1, this
            // clears the family-witness value and hides that switch.
            if (count == 1) {
                if (buyer == null) {
                    buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
                }
                listviewLayoutBuyer.setVisibility(View.GONE);
                onlyOneBuyerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroup) {
                } else {
                }
                tvBuyerCensusRegister.setText("大陆");
                buyerRegister = 1;
                buyer.setJtjz(null);
                buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                // With two or more buyers left, the adapter rebuilds its rows for the new count
                // and the current personal flag.
                buyerCountListAdapter.setCount(count,isShowRadioGroup);
            }
        }
    }

    // 搜索客户
    @OnClick(R.id.tv_buyer_name)
    void showSearchView() {
        // Tapping the name toggles the search popup: a showing popup is closed, otherwise a new
        // one is built. Exceptions are printed and swallowed, so a failed popup leaves the page
        // running.
        try {
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (activity!= null)
                initPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Last keyword typed or picked, kept across popup openings so the search box is pre-filled;
     * the cancel button empties it.
     */
    private String searchName;
    /**
     * Current search popup. Most dismiss paths set it to null, and showSearchView builds a fresh
     * window whenever it is null or not showing.
     */
    private PopupWindow searchWindow;
    private CustomerSearchAdapter searchAdapter;
    private CustomerSearchHistoryAdapter searchHistoryAdapter;
    private RecyclerView searchListView;
    private RecyclerView searchHistoryListView;
    /**
     * Adapter for the multi-buyer list, created in initView; whenever count is above 1 its list is
     * the source of buyer entries.
     */
    private BuyerCountListAdapter buyerCountListAdapter;
    /**
     * searchTitle and the two RecyclerViews exist only after initPopupWindow has run, and the
     * CustomerInfoEvent handler writes into them.
     */
    private TextView searchTitle;

    //增加
    @OnClick(R.id.imgAdd_buyer)
    void addCount() {
        // Four buyers is the upper limit. Each step clears the cached list, so the adapter's rows
        // are the only source of buyer data.
        if (count == 4) {
        } else {
            count +=1;
            tvBuyerCount.setText(String.valueOf(count));
            clearAllTishi();
            mListBuyer.clear();
            // Only the step from one to two buyers swaps the single-buyer form for the list; later
            // steps just resize the adapter.
            if (count == 2) {
                listviewLayoutBuyer.setVisibility(View.VISIBLE);
                onlyOneBuyerLayout.setVisibility(View.GONE);
            }
            buyerCountListAdapter.setCount(count,isShowRadioGroup);
        }
    }

    /**
     * Takes no arguments; all state comes from the hosting activity once the fragment is attached.
     */
    public static SfJsqAddBuyerInfoFragment newInstance() {
        SfJsqAddBuyerInfoFragment fragment = new SfJsqAddBuyerInfoFragment();
        return fragment;
    }

    /**
     * Binds views and registers for EventBus here. onDestroyView undoes both, so each view
     * lifetime has one registration.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_add_buyer_info_sfjsq, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * activity must be assigned before initView, which builds listeners from it. initView must run
     * before initData, because initData's calls read views and the adapter that initView sets up.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initView();
        initData();
    }

    /**
     * Wires every input: the buyer-type segment control, the option selectors, the multi-buyer
     * adapter, the family-witness switch and text watchers on the four loan inputs. Nothing is
     * computed here.
     */
    private void initView() {
        mKeyboardChangeListener = new KeyboardChangeListener(activity);
        mKeyboardChangeListener.setKeyBoardListener(this);
        buyNameLayout.setVisibility(View.GONE);
        buyerMaritalStatusLayout.setVisibility(View.GONE);
        tvBuyerType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Segment index 0 maps to buyerType 1 and shows personal-buyer options; index 1
                // maps to buyerType 2. updateView runs only when isShowRadioGroup actually flips,
                // so re-selecting the same segment keeps the current pay type.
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
        // The numeric codes 57 to 61 and their titles are handed to the activity's
        // TextOnClickListener together with the target TextView. Code 57 is reused in onItemClick
        // for a row's registration field.
        tvBuyerCensusRegister.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvBuyerCensusRegister, null, 57, "买方户籍"));
        tvBuyerPayType.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvBuyerPayType, null, 58, "买方付款方式"));
        tvDownPayment.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvDownPayment, null, 59, "首付成数"));
        tvBuyerLoanYears.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvBuyerLoanYears, null, 60, "买方贷款年限"));
        tvBuyerLoanType.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvBuyerLoanType, null, 61, "买方月供还款方式"));
        buyerCountListAdapter = new BuyerCountListAdapter(activity, count, isShowRadioGroup, 2);
        buyerCountListAdapter.setItemClickListener(this);
        listviewBuyerCount.setAdapter(buyerCountListAdapter);

        //是否为家庭见证 点击事件
        switchCompatFamilyWitnessBuyer.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the single-buyer switch updates buyJtjz and its label here. checkData reads
                // the switch state again at save time, so it recomputes the saved value from the
                // switch rather than reusing this one.
                clearAllTishi();
                if (isChecked) {
                    buyJtjz = "1";
                    tvFamilyWitnessBuyer.setText("是");
                } else {
                    buyJtjz ="0";
                    tvFamilyWitnessBuyer.setText("否");
                }
            }
        });
        // 公积金
        editBuyerCpfLoan.addTextChangedListener(new MyTextWatcher(editBuyerCpfLoan, 8));
        // 商业贷款
        editBuyerCommercialLoan.addTextChangedListener(new MyTextWatcher(editBuyerCommercialLoan,8));
        // 商业贷款利率成数
        mEditBuyerCommercialLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCommercialLoanInterest, 4));
        // 公积金贷款利率折扣
        mEditBuyerCpfLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCpfLoanInterest, 4));
    }

    /**
     * Defaults the single buyer to hyzk "1" and mfjtwyzz "1". mfjtwyzz must be non-null because
     * getIsOneHouse calls equalsIgnoreCase on it during getRate. The starting down payment is 30%
     * of the activity's cjj, matching buyerDownPayment 3. Since no rates have arrived yet,
     * updateLoanInfoView only requests them, and the loan section is drawn when the RateEvent
     * handler runs.
     */
    private void initData() {
        // 初始化购买人数据
        if (buyer == null) {
            buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        }
        buyer.setHyzk("1");
        buyer.setMfjtwyzz("1");
        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.3);
        updateLoanInfoView();
        //获取利率，并计算贷款额
        getRate();
        getLoanCount();
    }

    /**
     * Callback from the buyer list. The adapter's list and row index are remembered so later
     * events, such as a registration choice, can write into the selected row. Shares are
     * whole-percent strings that step by 10 and are clamped to 0..100: "5" minus 10 gives "0", and
     * "95" plus 10 gives "100".
     */
    @Override
    public void onItemClick(View view, List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> list, int position) {
        clearAllTishi();
        mListBuyer = list;
        this.position = position;
        if (view.getId() == R.id.imgReduce_buyer) {
            String newFe = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(newFe);
            cheakPortion();
            clearAllTishi();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.imgAdd_buyer) {
            String newFe = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(newFe);
            cheakPortion();
            clearAllTishi();
            buyerCountListAdapter.setSelect(position, true);
        }
        // A typed share only needs the total re-checked.
        if (view.getId() == R.id.edit_portion) {
            cheakPortion();
            buyerCountListAdapter.setSelect(position, false);
        }
        // Opens the same registration selector as the single-buyer form, with code 57. When count
        // is above 1, the buyerRegister handler writes into mListBuyer at the position stored
        // above.
        if (view.getId() == R.id.tv_buyer_census_register) {
            ((SfJsqBaseActivity) activity).showSelecet((TextView) view, null, 57, "买方户籍");
            buyerCountListAdapter.setSelect(position, false);
        }
        // Row switches write "1" or "0" into the row entity. getIsOneHouse later reads mfjtwyzz to
        // choose the rate request.
        if (view.getId() == R.id.switchCompat_only_buyer) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setMfjtwyzz("1");
            } else {
                list.get(position).setMfjtwyzz("0");
            }
            clearAllTishi();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.switchCompat_family_witness_buyer) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setJtjz("1");
            } else {
                list.get(position).setJtjz("0");
            }
            clearAllTishi();
            buyerCountListAdapter.setSelect(position, true);
        }
    }

    private void clearAllTishi() {
    }


    // 购买人份额改变时调用
    private void cheakPortion() {
        // A single buyer needs no check, because checkData sets its share to 100. With several
        // buyers, the pay-type choice is offered only when the shares total at least 100 and the
        // buyer type is not 2; otherwise payment is forced to one-time (1) and loan info is
        // hidden. Example: 40+30+20 = 90 hides the choice and sets pay type 1. Raising one share
        // to 30 gives 100 and shows it again, but loan info stays hidden while the pay type is
        // still 1.
        if (count == 1) {
        } else {
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
            }
            if (total >= 100 && buyerType!=2) {
                buyerPayTypeLayout.setVisibility(View.VISIBLE);
                if (buyerPayType!=1) {
                    loanInfoLayout.setVisibility(View.VISIBLE);
                }
            } else {
                buyerPayTypeLayout.setVisibility(View.GONE);
                loanInfoLayout.setVisibility(View.GONE);
                buyerPayType=1;
                tvBuyerPayType.setText("一次性付款");
            }
        }

    }

    //点击选择后调用
    public void onEvent(BuyerInfoSelectEvent event) {
        // EventBus delivers selector results here by event.name. event.key is the numeric choice
        // and event.value its display text.
        clearAllTishi();
        switch (event.name) {
            //购买类型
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
            //户籍
            case "buyerRegister":
                // With several buyers and a row selected, the registration goes to that row.
                // Otherwise it goes to the single buyer: key 1 hides the family-witness switch and
                // clears jtjz, and any other key shows the switch.
                buyerRegister = event.key;
                if (count > 1 && position != -1) {
                    mListBuyer.get(position).setHj(buyerRegister);
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setHj(buyerRegister);
                    if (event.key == 1){
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        buyer.setJtjz(null);
                    }else{
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            //付款方式
            case "buyerPayType":
                // Changing the payment method resets the loan inputs and the down payment to 3
                // tenths through clearLoanData before recomputing, so amounts typed for the old
                // method do not carry over.
                buyerPayType = event.key;
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();
                break;
            //首付成数
            case "buyerDownPayment":
                // clearLoanData must run before buyerDownPayment is assigned, because it resets
                // buyerDownPayment to 3 and would overwrite the new choice. Keys 2 to 9 set the
                // down payment to that many tenths of cjj. Key 0 (manual entry) leaves the 30%
                // value until getLoanCount derives it from the typed amounts; with both fields at
                // "0", the down payment becomes the whole cjj.
                clearLoanData();
                buyerDownPayment = event.key;
                tvDownPayment.setText(event.value);
                switch (event.key) {
                    case 2:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.2f);
                        break;
                    case 3:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.3f);
                        break;
                    case 4:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.4f);
                        break;
                    case 5:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.5);
                        break;
                    case 6:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.6f);
                        break;
                    case 7:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.7f);
                        break;
                    case 8:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.8f);
                        break;
                    case 9:
                        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.9f);
                        break;
                }
                getLoanCount();
                updateLoanInfoView();
                break;
            // 贷款年限
            case "buyerLoanYears":
                // Only stored here; checkData sends it when the loan section is visible.
                dknx = event.key;
                break;
            // Loan type and marital status need no state here; checkData reads the loan type from
            // tvBuyerLoanType's tag.
            case "buyerLoanType":
                break;
            case "maritalStatusBuyer":
                break;
        }
    }

    // 搜索事件响应
    public void onEvent(final CustomerInfoEvent event) {
        // On success the title reads "共找到 <keyword> <n>个搜索结果" with the keyword in red. Example:
        // keyword "李" with 3 results gives a span from index 4 to 5, right after the
        // four-character prefix that includes its space. An empty keyword leaves fstart at -1 and
        // the title unstyled, and the results list replaces the history list in the popup.
        if (event.success) {
            String allTitle = "共找到 " + searchName+" "+event.list.size() + "个搜索结果";
            int fstart = -1;
            if (!TextUtils.isEmpty(searchName)) {
                fstart = allTitle.indexOf(searchName);
            }
            if (fstart != -1) {
                int fend = fstart + searchName.length();
                SpannableStringBuilder style = new SpannableStringBuilder(allTitle);
                style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.red)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                searchTitle.setText(style);
            } else {
                searchTitle.setText(allTitle);
            }
            searchHistoryListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.updateData(event.list);
        } else {
            // On failure, event.errorMsg is shown and the popup contents stay as they were.
            CommonUtil.alert(activity, event.errorMsg);
        }
    }

    /**
     * 结合页面更新数据
     * 商贷/公积金/贷款
     */
    private void updateLoanInfoView() {
        // Until a RateEvent succeeds, this only asks for rates and changes no visibility; the
        // RateEvent handler calls back here. After that, the pay type picks the rows: 2 shows
        // commercial only, 3 cpf only, 4 both, and 1 none. buyerDownPayment 0 means amounts are
        // typed by hand, which reveals the amount edit fields. Pay type 4 always shows the cpf
        // amount field, because the commercial part is derived from it.
        if (!isHasGetRate) {
            getRate();
        } else {
            if (buyerPayType == 2) {
                loanInfoLayout.setVisibility(View.VISIBLE);
                // 商业贷款
                buyerCpfLoanLayout.setVisibility(View.GONE);
                buyerCommercialLoanLayout.setVisibility(View.GONE);
                // 贷款额
                cpfLoanCountLayout.setVisibility(View.GONE);
                commercialLoanCountLayout.setVisibility(View.VISIBLE);
                if (buyerDownPayment == 0) {
                    buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.GONE);
            } else if (buyerPayType == 4) {
                //混合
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
            } else if (buyerPayType == 3) {
                //公积金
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
            } else if (buyerPayType == 1) {
                loanInfoLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 贷款额计算
     */
    private void getLoanCount() {
        // Recomputes cpfLoanCount, commercialLoanCount, downPaymentCount and isCheckLoan from
        // buyerPayType and buyerDownPayment. It starts from zero loans and a passing check, so pay
        // type 1, which matches no branch, ends with both loans at 0 and the down payment
        // untouched. An empty amount field is skipped, not flagged.
        cpfLoanCount=0f;
        commercialLoanCount=0f;
        isCheckLoan = true;
        // For a city name starting with 中山, the base becomes pgzj = jzmj × pgdj / 10000; for
        // example, jzmj "90" and pgdj 20000 give 180. The ratio branches then use pgzj instead of
        // cjj, while the manual branches still cap against cjj.
        if (((SfJsqBaseActivity) activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity) activity).addGuideRequest.getCsmc().startsWith("中山")) {
            double pgdj = ((SfJsqBaseActivity) activity).pgdj;
            pgzj = Double.valueOf(((SfJsqBaseActivity) activity).addGuideRequest.getJzmj())*pgdj / 10000;
        }
        //混合贷款，手动输入贷款额
        if (buyerPayType == 4 && buyerDownPayment==0) {
            // Manual mixed loan with a cap of 70% of cjj. Example with cjj 200: the cap is 140.
            // cpf 80 plus commercial 70 is 150, which shows a toast and fails; cpf 80 plus 50
            // passes and leaves a down payment of 70. Both fields must be non-empty to be checked.
            totalLoanCount = GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.7);
            if (TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString()) || TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
            } else {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                if ((cpfLoanCount + commercialLoanCount) > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = ((SfJsqBaseActivity) activity).cjj - (cpfLoanCount + commercialLoanCount);
                }
            }
        }else if (buyerPayType == 2 && buyerDownPayment==0) {
            // Manual commercial-only loan: the same 70% cap applies, and the down payment is
            // whatever part of cjj the loan leaves.
            totalLoanCount = GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.7);
            if (TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
            } else {
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                cpfLoanCount = 0f;
                if (commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.GONE);
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = ((SfJsqBaseActivity) activity).cjj -commercialLoanCount;
                }
            }
        }else if (buyerPayType == 3 && buyerDownPayment==0) {
            totalLoanCount = GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.7);
            if (TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
            } else {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = 0f;
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    commercialLoanCountLayout.setVisibility(View.GONE);
                    downPaymentCount = ((SfJsqBaseActivity) activity).cjj - cpfLoanCount;
                }
            }
        }else if (buyerPayType == 3 && buyerDownPayment != 0) {
            // Ratio cpf loan: the down payment is buyerDownPayment tenths of the base and the loan
            // is the remainder. For example, cjj 200 with 3 tenths gives 60 down and 140 cpf.
            if (((SfJsqBaseActivity) activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity) activity).addGuideRequest.getCsmc().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                cpfLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((((SfJsqBaseActivity) activity).cjj * buyerDownPayment / 10));
                cpfLoanCount = ((SfJsqBaseActivity) activity).cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCount=0f;
        }else if (buyerPayType == 2 && buyerDownPayment != 0) {
            if (((SfJsqBaseActivity) activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity) activity).addGuideRequest.getCsmc().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                commercialLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((((SfJsqBaseActivity) activity).cjj * buyerDownPayment / 10));
                commercialLoanCount = ((SfJsqBaseActivity) activity).cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            cpfLoanCount=0f;
        }else if (buyerPayType == 4 && buyerDownPayment != 0) {
            // Ratio mixed loan: the remainder becomes totalLoanCount, the typed cpf amount is
            // taken from it and the rest is commercial. With a total of 140, cpf 100 leaves 40
            // commercial, while cpf 150 fails the check.
            if (((SfJsqBaseActivity) activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity) activity).addGuideRequest.getCsmc().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                totalLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((((SfJsqBaseActivity) activity).cjj * buyerDownPayment / 10));
                totalLoanCount = ((SfJsqBaseActivity) activity).cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
            } else {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = (totalLoanCount - cpfLoanCount);
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(activity, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                }
            }
        }
    }

    /**
     * 更新RadioGroup 的 显示
     * 更新 RadioGroup 和 buyerPayType
     */
    private void updateView(int buyerType) {
        // Keeps the list rows in step with the personal flag, then resets the pay type. Personal
        // buyers (type 1) default to commercial loan (2), with the loan section recomputed and
        // redrawn. Other types get one-time payment (1), with the pay-type and loan sections
        // hidden and an empty label.
        if (count > 1 && buyerCountListAdapter != null) {
            buyerCountListAdapter.updata(isShowRadioGroup);
        } else if (count == 1) {
            if (isShowRadioGroup) {
            } else {
            }
        }
        if (buyerType == 1) {
            buyerPayTypeLayout.setVisibility(View.VISIBLE);
            buyerPayType=2;
            tvBuyerPayType.setText("商业贷款");
            getLoanCount();
            updateLoanInfoView();
        } else {
            loanInfoLayout.setVisibility(View.GONE);
            buyerPayTypeLayout.setVisibility(View.GONE);
            buyerPayType=1;
            tvBuyerPayType.setText("");
        }
    }

    /**
     * Each setText fires MyTextWatcher, which calls getLoanCount with the values at that moment,
     * before buyerDownPayment is reset; callers therefore call getLoanCount again after their own
     * changes. The down payment returns to 3 tenths and 30% of cjj.
     */
    private void clearLoanData() {
        editBuyerCpfLoan.setText("0");
        editBuyerCommercialLoan.setText("0");
        tvDownPayment.setText("3成");
        buyerDownPayment=3;
        downPaymentCount=GuideUtil.priceFormat(((SfJsqBaseActivity) activity).cjj*0.3);
    }


    /**
     * Builds a new full-screen search popup on each opening; a dismissed one is not reused. The
     * results list starts empty and is filled by the CustomerInfoEvent handler, while the history
     * list is read from PreferenceUtils when the popup is built.
     */
    private void initPopupWindow() {
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_customer_search, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        //  搜索
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new CustomerSearchAdapter(activity, new ArrayList<CustomerEntity>());
        searchAdapter.setOnItemClickListener(new CustomerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(CustomerEntity bean) {
                // Picking a customer fills the name field with surname plus name. Hiding the
                // keyboard is posted, so it runs after the current click has been handled.
                tvBuyerName.setText(bean.getSurName()+bean.getName());
                new Handler().postDelayed(new Runnable() {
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

        // 搜索历史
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

        // Any touch that reaches the popup's root view dismisses the window; returning false lets
        // the touch continue to other handlers.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });

        // focusable true lets the search box take keyboard input. The y offset of minus the title
        // height places the popup over the title bar rather than below it.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Toggling the soft keyboard is posted, so it happens after the popup is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);
        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        // Restores the previous keyword and puts the cursor after it.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());
        // The OK button and the IME search action trim the keyword and ignore empty ones, while
        // the text watcher below stores the untrimmed text on every change.
        okBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchName = searchEdt.getText().toString().trim();
                if (!TextUtils.isEmpty(searchName)) {
                    getCustomerListData(searchName);
                }
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    // Cancel forgets the keyword, so the next popup opens empty.
                    searchName="";
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            CommonUtil.hideInput(activity);
                        }

                    }, 0);
                    searchWindow.dismiss();
                    searchWindow = null;
                }
            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchName = s.toString();
                } else {
                    searchDel.setVisibility(View.GONE);
                    searchName = "";
                }

            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEdt.getText().toString().trim().length() > 0) {
                    searchName = searchEdt.getText().toString().trim();
                    if (searchWindow != null && searchWindow.isShowing()) {
                        getCustomerListData(searchName);
                    }
                }
                return false;
            }
        });

        searchDel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }


    /**
     * Sends the keyword and the workerId from UserPreferenceUtils through
     * GuideApi.getCustomerInfo. If GuideUtil.isSearchHistory does not find the keyword, it is
     * added to history. History stores searchName, which every caller sets to keyWord just before
     * calling.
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

    //数据检查及保存
    public boolean checkData() {
        // Validates and saves this page, returning false after an alert on the first failure.
        // getLoanCount runs first, so isCheckLoan and the amounts reflect the current inputs. The
        // buyer type is written before any check, so it is saved even when the method returns
        // false.
        clearAllTishi();
        getLoanCount();
        buyerCountListAdapter.setSelect(-1, false);
        ((SfJsqBaseActivity) activity).addGuideRequest.setLxBuyer(String.valueOf(buyerType));

        // Single buyer: the share is always 100, and non-personal buyers have mfjtwyzz and hyzk
        // cleared. An empty registration label falls back to mainland (1). Mainland buyers never
        // carry a family-witness value; other buyers take it from the switch at save time.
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
            if (buyerRegister == 1){
                buyJtjz = null;
                buyer.setJtjz(null);
            }else{
                buyJtjz = switchCompatFamilyWitnessBuyer.isChecked() ? "1" : "0";
                buyer.setJtjz(buyJtjz);
            }
            // The activity's sfPeopleList is cleared through JsqUtil.clearDataForJSQ with "1" and
            // then refilled from mListBuyer, converted by changeBuyerDataForJSQ.
            mListBuyer.add(buyer);
            JsqUtil.clearDataForJSQ(((SfJsqBaseActivity) activity).sfPeopleList,"1");
            ((SfJsqBaseActivity) activity).sfPeopleList.addAll(JsqUtil.changeBuyerDataForJSQ(mListBuyer));
            ((SfJsqBaseActivity) activity).addGuideRequest.setGmrs(String.valueOf(count));
        } else {
            ((SfJsqBaseActivity) activity).addGuideRequest.setGmrs(String.valueOf(count));
            // Several buyers: the rows come from the adapter, and mainland rows (hj 1) lose their
            // family-witness value. Only a total above 100 is rejected: 60+50 = 110 fails, while
            // 60+30 = 90 passes. On rejection sfPeopleList is left as before, though gmrs has
            // already been written.
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
                if (mListBuyer.get(i).getHj()==1){
                    mListBuyer.get(i).setJtjz(null);
                }
            }
            if (total > 100) {
                CommonUtil.alert(activity, "购买人份额总和不能大于100%");
                return false;
            }
            JsqUtil.clearDataForJSQ(((SfJsqBaseActivity) activity).sfPeopleList,"1");
            ((SfJsqBaseActivity) activity).sfPeopleList.addAll(JsqUtil.changeBuyerDataForJSQ(mListBuyer));
        }
        if (!isCheckLoan) {
            CommonUtil.alert(activity, "贷款金额超过贷款最高限额");
            return false;
        } else {
            // Buyer type 2 always sends pay type "1", whatever buyerPayType holds.
            if (buyerType == 2) {
                ((SfJsqBaseActivity) activity).addGuideRequest.setFkfsBuyer("1");
            } else {
                ((SfJsqBaseActivity) activity).addGuideRequest.setFkfsBuyer(String.valueOf(buyerPayType));
            }
            // The visibility of loanInfoLayout and its rows, set by updateLoanInfoView and
            // cheakPortion, decides which fields are saved. Empty labels fall back to 3 tenths, 30
            // years and repayment type "1".
            if (loanInfoLayout.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(tvDownPayment.getText().toString())) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSfcsBuyer(String.valueOf(buyerDownPayment));
                } else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSfcsBuyer("3");
                }
                if (!TextUtils.isEmpty(tvBuyerLoanYears.getText().toString())) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setDknxBuyer(String.valueOf(dknx));
                } else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setDknxBuyer("30");
                }
                if (!TextUtils.isEmpty(tvBuyerLoanType.getText().toString())) {
                    // A non-empty loan-type label is read as carrying a Bundle tag with the chosen
                    // int under "key".
                    Bundle bundle = (Bundle) tvBuyerLoanType.getTag();
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYghkfsBuyer(String.valueOf(bundle.getInt("key")));
                } else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYghkfsBuyer("1");
                }
                // 公积金贷款金额
                if(buyerCpfLoanLayout.getVisibility()== View.VISIBLE){
                    // A visible amount field means manual entry, so the typed text is required and
                    // sent as is; a hidden field sends the amount computed by getLoanCount.
                    // Likewise, rates and their adjustment objects are sent only for visible rate
                    // rows and set to null otherwise.
                    if (TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())){
                        CommonUtil.alert(activity, "请输入买方公积金贷款金额");
                        return false;
                    }
                    ((SfJsqBaseActivity) activity).addGuideRequest.setGjjdkjeBuyer(editBuyerCpfLoan.getText().toString());
                }else{
                    ((SfJsqBaseActivity) activity).addGuideRequest.setGjjdkjeBuyer(String.valueOf(cpfLoanCount));
                }
                // 商业贷款金额
                if (buyerCommercialLoanLayout.getVisibility()== View.VISIBLE){
                    if (TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())){
                        CommonUtil.alert(activity, "请输入买方商业贷款金额");
                        return false;
                    }
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSydkjeBuyer(editBuyerCommercialLoan.getText().toString());
                }else{
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSydkjeBuyer(String.valueOf(commercialLoanCount));
                }
                // 商业贷款利率
                if (mBuyerCommercialLoanInterestLayout.getVisibility() == View.VISIBLE) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYearRateSydk(String.valueOf(yearRateSydk));
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSydkbd(sydkbd);
                } else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYearRateSydk(null);
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSydkbd(null);
                }
                // 公积金贷款利率
                if (mBuyerCpfLoanInterestLayout.getVisibility() == View.VISIBLE) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYearRateGjjdk(String.valueOf(yearRateGjjdk));
                    ((SfJsqBaseActivity) activity).addGuideRequest.setGjjdkbd(gjjdkbd);
                } else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYearRateGjjdk(null);
                    ((SfJsqBaseActivity) activity).addGuideRequest.setGjjdkbd(null);
                }
            }
        }
        return true;
    }

    // 贷款事件
    public void onEvent(LoanEvent event) {
        // Type 1 is the commercial rate and type 2 the cpf rate. selectType 1 is a discount in
        // tenths (unit 折) and 2 a multiplier (unit 倍); the cpf rate only handles 2. When
        // selectIntro is "edit", the label is swapped for an editor with the keyboard shown, and
        // the value is taken when the keyboard closes. Otherwise event.select becomes the factor
        // and selectIntro the label. getLastRate runs either way, so preset choices refresh the
        // shown rate at once.
        switch (event.type) {
            case 1:
                switch (event.selectType) {
                    case 1:// 折扣
                        commercialLoanInterestType = 1;
                        if (event.selectIntro.equalsIgnoreCase("edit")) {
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
                    case 2:// 倍数
                        commercialLoanInterestType = 2;
                        if (event.selectIntro.equalsIgnoreCase("edit")) {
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
                        if (event.selectIntro.equalsIgnoreCase("edit")) {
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
     * Only hiding the keyboard matters: it ends any open rate edit. Example: a discount edit with
     * "9.5" shows "9.5折" and sets the factor to "9.5". An empty edit shows "无折扣" and resets to the
     * neutral factor, "10" for a discount or "1" for a multiplier, so getLastRate reproduces the
     * base rate. The editor is cleared so the next edit starts empty, and rates are recomputed
     * even when no editor was open.
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (isShow) {

        } else {
            // 键盘关闭时，结束利率的编辑状态
            if (mEditBuyerCommercialLoanInterest.getVisibility() == View.VISIBLE) {
                mEditBuyerCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString()) ? "无折扣" : (mEditBuyerCommercialLoanInterest.getText().toString() + mTvDwCommercialLoanInterest.getText().toString()));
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
                mTextBuyerCpfLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString()) ? "无折扣" : (mEditBuyerCpfLoanInterest.getText().toString() + mTvDwCpfLoanInterest.getText().toString()));
                // The cpf rate is always a multiplier, so an empty edit resets it to "1".
                if (TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString())) {
                    cpfLoanInterestStr = "1";
                } else {
                    cpfLoanInterestStr = mEditBuyerCpfLoanInterest.getText().toString();
                }
                mEditBuyerCpfLoanInterest.setText("");
            }
            getLastRate();

        }

    }

    /**
     * Requests base rates with yyfwts "1" when every buyer has mfjtwyzz "1" and "2" otherwise,
     * adding the city name when one is set. GuideApi.getRate sends the request; base rates are
     * stored only by the RateEvent handler.
     */
    private void getRate() {
        Map<String, String> rateParams = new HashMap<>();
        if (getIsOneHouse()) {
            isOneHouse = true;
            rateParams.put("yyfwts", "1");
        } else {
            isOneHouse = false;
            rateParams.put("yyfwts", "2");
        }
        if (!TextUtils.isEmpty(((SfJsqBaseActivity) activity).addGuideRequest.getCsmc())) {
            rateParams.put("cityName", ((SfJsqBaseActivity) activity).addGuideRequest.getCsmc());
        }
        GuideApi.getRate(activity, rateParams);
    }

    /**
     * Returns false as soon as any buyer has mfjtwyzz "0"; for example, "1","0","1" stops at the
     * second entry, and an empty list returns true. For a single buyer it also resets mListBuyer
     * to hold just buyer, and for several it points mListBuyer at the adapter's list. Every
     * buyer's mfjtwyzz must be non-null, since equalsIgnoreCase is called on it.
     */
    private boolean getIsOneHouse() {
        boolean isOneHouse = true;
        if (count == 1) {
            mListBuyer.clear();
            mListBuyer.add(buyer);
        } else {
            mListBuyer = buyerCountListAdapter.getList();
        }
        for (int i = 0; i < mListBuyer.size(); i++) {
            if (mListBuyer.get(i).getMfjtwyzz().equalsIgnoreCase("0")) {
                isOneHouse = false;
                return isOneHouse;
            } else {
                isOneHouse = true;
            }
        }
        return isOneHouse;
    }

    // 利率通知
    public void onEvent(final RateEvent event) {
        // The loading dialog closes whatever the result. Success keeps the event as the base-rate
        // source, marks rates as loaded, then draws the loan section and computes the final rates.
        // Failure clears the flag, so the next updateLoanInfoView asks again.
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

    // 计算最后利率
    private void getLastRate() {
        // 尚未获取到基准利率
        if (mEvent == null) {
            // Without base rates nothing can be computed; a successful RateEvent calls this again.
            return;
        }
        // Commercial rate: type 1 applies a discount in tenths (base 4.9 with "9" gives 4.41), and
        // type 2 applies a multiplier (4.9 with "1.1" gives 5.39). Type 0 keeps the base and
        // leaves sydkbd unchanged. sydkbd records the factor under zk for a discount or under sf
        // for a multiplier, never both. The cpf rate always uses its multiplier, recorded under
        // sf. Results pass through GuideUtil.priceFormat before being shown with a percent sign.
        double sydk = Double.valueOf(mEvent.sydkll);
        double syDiscount = Double.valueOf(commercialLoanInterestStr);
        yearRateSydk = sydk;
        if (commercialLoanInterestType == 1) {
            yearRateSydk = GuideUtil.priceFormat(sydk * syDiscount / 10);
            sydkbd.setZk(commercialLoanInterestStr);
            sydkbd.setSf(null);
        } else if (commercialLoanInterestType == 2) {
            yearRateSydk = GuideUtil.priceFormat(sydk * syDiscount);
            sydkbd.setZk(null);
            sydkbd.setSf(commercialLoanInterestStr);
        }
        mTvCommercialLoanInterest.setText(String.valueOf(yearRateSydk) + "%");
        double gjjdk = Double.valueOf(mEvent.gjjdkll);
        double gjjDiscount = Double.valueOf(cpfLoanInterestStr);
        yearRateGjjdk = gjjdk;
        yearRateGjjdk = GuideUtil.priceFormat(gjjdk * gjjDiscount);
        mTvCpfLoanInterest.setText(String.valueOf(yearRateGjjdk) + "%");
        gjjdkbd.setZk(null);
        gjjdkbd.setSf(cpfLoanInterestStr);
    }

    /**
     * When the fragment is shown again, a ratio down payment is recomputed from the activity's
     * current cjj and the loan amounts are refreshed. A manual down payment (0) is left for
     * getLoanCount to derive.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(buyerDownPayment!=0){
                downPaymentCount=GuideUtil.priceFormat((((SfJsqBaseActivity) activity).cjj*buyerDownPayment/10));
            }
            getLoanCount();
        }
    }

    /**
     * The popup is dismissed before the views are unbound, and EventBus is unregistered to match
     * the registration in onCreateView, so handlers stop receiving events once the views are gone.
     */
    @Override
    public void onDestroyView() {
        if (searchWindow != null && searchWindow.isShowing()) {
            searchWindow.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    // EditText 输入框监听者
    class MyTextWatcher extends GuideTextWatcher {

        /**
         * Kept to tell which field changed, since one class serves all four inputs; the optional
         * length is passed on to GuideTextWatcher.
         */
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
            // The base watcher runs first. Amount fields recompute the loans on every change,
            // which can show the over-limit toast while typing. Rate fields are applied only when
            // the keyboard closes, in onKeyboardChange.
            super.onTextChanged(s, start, before, count);
            switch (view.getId()) {
                case R.id.edit_buyer_commercial_loan:
                case R.id.edit_buyer_cpf_loan:// 金额
                    getLoanCount();
                    break;
                case R.id.edit_buyer_commercial_loan_interest:// 折扣数
                case R.id.edit_buyer_cpf_loan_interest:// 公积金利率
                    break;
            }
        }
    }


}
