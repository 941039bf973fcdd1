/*
 * Loads a saved tax-and-fee calculation record by the id passed in the intent and fills the
 * building, seller and buyer sections of the form with it. The user then edits those sections
 * through pickers, switches and number fields, and the activity sends the updated record back. The
 * query result arrives on the RxBus subscription, lands in beanInfo and is copied into views and
 * working fields by bindDataToView. Later picker choices come back as EventBus onEvent callbacks
 * that update the same fields and rerun getLoanCount and the layout updates. On commit, checkData
 * validates the sections in order and writes the form back into beanInfo and sfPeopleList before
 * updateSfDetail posts the record as JSON. beanInfo stays null until the query returns, and many
 * handlers dereference it, so they depend on that load having finished.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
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

import com.alibaba.fastjson.JSON;
import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.api.RxEvent.SfjsqEvent;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.activity.BuildingListActivity;
import com.belrario.banking.guide.adapter.LpSearchAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.event.BuyerInfoSelectEvent;
import com.belrario.banking.guide.event.LoanEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;
import com.belrario.banking.guide.util.GuideUtil;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.util.JsqUtil;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.GuideCommonSelectFragment;
import com.belrario.banking.widget.GuideLoanSelectFragment;
import com.belrario.banking.widget.KeyboardChangeListener;
import com.belrario.banking.widget.MyListView;
import com.belrario.banking.widget.segmentcontrolview.library.SegmentControlView;
import com.belrario.rx.RxBus;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * The activity registers itself as the focus listener for the seller fee fields, so focusing them
 * can show or hide the hint row. It also registers as the keyboard listener, so the inline rate
 * editors fold back into read-only labels when the soft keyboard closes.
 */
public class ModifySfjsqActivity extends BasicFragmentActivity implements
        View.OnFocusChangeListener, KeyboardChangeListener.KeyBoardListener {
    private static final int MAXCOUNT = 4;
    private static final int REGISTER_TIME = 111;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_search)
    ImageView titleSearch;
    @Bind(R.id.title_more)
    ImageView titleMore;
    @Bind(R.id.titleRight)
    TextView titleRight;
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;
    @Bind(R.id.tv_lp_name)
    TextView tvLpName;
    @Bind(R.id.tv_fh)
    TextView tvFh;
    @Bind(R.id.edit_mj)
    EditText editMj;
    @Bind(R.id.tv_wylx)
    TextView tvWylx;
    @Bind(R.id.edit_cjj)
    EditText editCjj;
    @Bind(R.id.edit_yfczj)
    EditText editYfczj;
    @Bind(R.id.edit_ghj)
    EditText editGhj;
    @Bind(R.id.tishi4_sellers)
    TextView tishi4Sellers;

    @Bind(R.id.cpf_loan_count_layout)
    LinearLayout cpfLoanCountLayout;
    @Bind(R.id.listview_cqrrs)
    MyListView listviewCqrrs;
    @Bind(R.id.tv_cqrrs)
    TextView tvCqrrs;

    @Bind(R.id.sellers_census_register_layout)
    LinearLayout sellersCensusRegisterLayout;
    @Bind(R.id.sellers_radiogroup_family_witness_layout)
    LinearLayout sellersRadiogroupFamilyWitnessLayout;
    @Bind(R.id.buy_name_layout)
    LinearLayout buyNameLayout;
    @Bind(R.id.sellers_radiogroup_only_layout)
    LinearLayout sellersRadiogroupOnlyLayout;
    @Bind(R.id.sellers_marital_status_layout)
    LinearLayout sellersMaritalStatusLayout;

    @Bind(R.id.listview_buyer_count)
    MyListView listviewBuyerCount;
    @Bind(R.id.tv_buyer_count)
    TextView tvBuyerCount;

    @Bind(R.id.buyer_marital_status_layout)
    LinearLayout buyerMaritalStatusLayout;

    @Bind(R.id.buyer_radiogroup_family_witness_layout)
    LinearLayout buyerRadiogroupFamilyWitnessLayout;
    @Bind(R.id.buyer_loan_years_layout)
    LinearLayout buyerLoanYearsLayout;
    @Bind(R.id.buyer_commercial_loan_layout)
    LinearLayout buyerCommercialLoanLayout;
    @Bind(R.id.tv_marital_status_buyer)
    TextView tvMaritalStatusBuyer;
    @Bind(R.id.tv_family_witness_buyer)
    TextView tvFamilyWitnessBuyer;
    @Bind(R.id.switchCompat_family_witness_buyer)
    SwitchCompat switchCompatFamilyWitnessBuyer;
    @Bind(R.id.buyer_cpf_loan_layout)
    LinearLayout buyerCpfLoanLayout;
    @Bind(R.id.edit_buyer_cpf_loan)
    EditText editBuyerCpfLoan;
    @Bind(R.id.edit_buyer_commercial_loan)
    EditText editBuyerCommercialLoan;
    @Bind(R.id.listview_layout_seller)
    LinearLayout listviewLayoutSeller;
    @Bind(R.id.only_one_seller_layout)
    LinearLayout onlyOneSellerLayout;
    @Bind(R.id.listview_layout_buyer)
    LinearLayout listviewLayoutBuyer;
    @Bind(R.id.only_one_buyer_layout)
    LinearLayout onlyOneBuyerLayout;


    /**
     * Record id read from the "id" intent extra in onCreate; initData sends it as the only
     * parameter of the detail query.
     */
    private String id;

    /*********************** 楼盘信息start *********************/
    protected LpNameEntity lpNameInfo;// 楼盘信息

    private int propertyType = 1;// 物业类型
    private int zrfs = 1;// 转让方式
    private int tdyt = 2;// 土地用途
    /**
     * Read only for cities whose name starts with "中山". getLoanCount multiplies it by the stored
     * jzmj area to get pgzj. A blank field resets it to 0, and clearDgFhInfo also sets it to 0
     * when the building changes.
     */
    public double pgdj;// 评估单价
    /**
     * Derived in getLoanCount as pgdj * jzmj / 10000. For example, pgdj 20000 and jzmj 90 give
     * 180, which then replaces cjj as the base for down payment and loan amounts in the "中山"
     * branches.
     */
    double pgzj;// 评估总价

    /*********************** 楼盘信息End ***********************/

    /*********************** 卖方信息start *********************/
    private int countSellers = 1;// 卖方数目，默认一个卖方
    /**
     * Paired with isNeedUpdataSellers so that updateViewSellers runs only when the single/multiple
     * seller mode really changes. Picking the segment that is already selected leaves both flags
     * as they are and does no layout work.
     */
    private boolean isShowRadioGroupSellers = true;// 是否显示Radiogroup
    private int positionSellers = -1;// 被选中的人的index
    private boolean isNeedUpdataSellers = false;
    /**
     * Scratch list that checkDataSellers empties and refills with propertyOwner alone, just before
     * handing it to JsqUtil.changeSellerDataForJSQ.
     */
    private List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> mList = new ArrayList<>();
    /**
     * The single seller entity the form edits. initData creates it with defaults, and
     * bindSellersView may replace it with the converted seller from the loaded people list. The
     * register-time segment and the only-home switch write directly into it, so it must exist
     * before the user touches them.
     */
    private DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity propertyOwner;// 卖方
    private int sellersType = 1;// 单人卖 = 1 多人卖 = 2
    private int sellersRegister = 1;// 户籍 本市居民=1
    /**
     * The record being edited, set from the query response. bindDataToView reads it, and checkData
     * and the pickers write into it. The whole object is serialised as the "data" parameter on
     * commit.
     */
    private SfMain beanInfo;
    /**
     * Outstanding balance parsed from editYzqkye. A value above zero shows the redemption section,
     * and in checkDataSellers it makes a redemption method mandatory.
     */
    private double oweAmount = 0;// 欠款余额
    private int shulouType = 1;// 赎楼方式
    private int shulouFaxi;
    /**
     * Kept in step with the seller witness switch. checkDataSellers resets it to null when
     * sellersRegister is 1 and otherwise derives it from the switch state, so a local-resident
     * seller never submits a witness value.
     */
    private String sellerMfjtjz = "1";// 卖方家庭见证 1=是，0=否
    /**
     * Combined seller and buyer people list sent with the record. checkDataSellers and
     * checkDataBuyer each call JsqUtil.clearDataForJSQ with the person-type code ("2" seller, "1"
     * buyer) that the bind loops match on, then append freshly converted entries.
     */
    public List<SfMain.SfPeopleListEntity> sfPeopleList = new ArrayList<>();
    /**
     * Commercial-loan rate adjustment filled by getLastRate, with either zk or sf set. It is
     * attached to beanInfo only when the commercial rate row is visible at submit time.
     */
    private SfMain.Sydkbd sydkbd = new SfMain.Sydkbd();
    /**
     * Provident-fund rate adjustment filled by getLastRate, with sf always set and zk always null.
     * It is attached to beanInfo only when the fund rate row is visible at submit time.
     */
    private SfMain.Gjjdkbd gjjdkbd = new SfMain.Gjjdkbd();
    /*********************** 卖方信息end ***********************/
    /*********************** 买方信息start *********************/
    private int countBuyer = 1;// 买方数目，默认一个买方
    private boolean isShowRadioGroupBuyer = true;// 是否显示Radiogroup
    private boolean isNeedUpdataBuyer = false;
    /**
     * Cleared by getLoanCount whenever entered loan amounts exceed the computed limit and set
     * again when they fit. checkDataBuyer refuses to submit while it is false, unless buyerPayType
     * is 1.
     */
    private boolean isCheckLoan = true;// 贷款金额是否在限额内

    private int positionBuyer = -1;// 被选中的人的index
    private List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> mListBuyer = new ArrayList<>();
    private DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity buyer;// 买方
    private int buyerType = 1;// 单人买 = 1 多人买 = 2
    private int buyerRegister = 1;// 户籍 本市居民=1
    private int buyerPayType = 2;// 付款方式 全款=1 商贷=2 公积金=3 商贷+公积金=4

    /**
     * Zero means the buyer types the loan amounts and the down payment is whatever remains of cjj.
     * Any other value N means a down payment of N tenths of the base price, so 3 with cjj 300
     * gives 90.
     */
    private int buyerDownPayment = 3;// 首付成数 其他=0 2成=2 3成=3 ...

    /**
     * The value -1 marks "not chosen". clearLoanData and updateView replace it with 30,
     * bindBuyerView resets it for any value outside 5, 10, 15, 20, 25 or 30, and checkDataBuyer
     * blocks submission while it is still -1 and the loan section is visible.
     */
    private int buyerDknx = -1;// 贷款年限 5/10/15/20/25/30

    private int buyerHkfs = 1;// 月供还款方式

    private String buyJtjz = "1";// 买方家庭见证 1=是，0=否
    /*********************** 买方信息end ***********************/
    double cpfLoanCount;// 公积金贷款金额
    double commercialLoanCount;// 商贷金额
    double totalLoanCount;// 商贷＋公积金贷款总金额
    private double downPaymentCount;// 首付金额
    private double cjj;// 成交价

    /**
     * Guards commit against a second request while one is in flight. Both submit result paths
     * reset it, so a failed update lets the user try again.
     */
    private boolean isCommit = false;// 是否已提交网络请求

    private boolean isOneHouse = true;// 是否家庭唯一住宅，默认为true
    /**
     * updateLoanInfoView only lays out the loan rows once this is true; before that it requests
     * the base rates instead. onEvent(RateEvent) sets it on success and clears it on failure.
     */
    private boolean isHasGetRate = false;// 是否已获取基准利率

    @Bind(R.id.tv_buyer_name)
    TextView tvBuyerName;
    @Bind(R.id.tv_buyer_census_register)
    TextView tvBuyerCensusRegister;
    @Bind(R.id.tv_buyer_pay_type)
    TextView tvBuyerPayType;
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;

    @Bind(R.id.down_payment_layout)
    LinearLayout downPaymentLayout;
    @Bind(R.id.buyer_pay_type_layout)
    LinearLayout buyerPayTypeLayout;
    @Bind(R.id.loan_info_layout)
    LinearLayout loanInfoLayout;

    @Bind(R.id.ygfqs_layout)
    LinearLayout ygfqsLayout;
    @Bind(R.id.edit_ygfqs)
    EditText editYgfqs;
    @Bind(R.id.pgdj_layout)
    LinearLayout pgdjLayout;
    @Bind(R.id.edit_pgdj)
    EditText editPgdj;
    @Bind(R.id.switchCompat_only_sellers)
    SwitchCompat switchCompatOnlySellers;
    @Bind(R.id.tv_sellers_census_register)
    TextView tvSellersCensusRegister;
    @Bind(R.id.tv_register_time)
    SegmentControlView tvRegisterTime;
    @Bind(R.id.edit_qthf)
    EditText editQthf;
    @Bind(R.id.edit_fcs)
    EditText editFcs;
    @Bind(R.id.edit_glylx)
    EditText editGlylx;
    @Bind(R.id.fcs_layout)
    LinearLayout fcsLayout;
    @Bind(R.id.yzqkye_layout)
    LinearLayout yzqkyeLayout;
    @Bind(R.id.edit_yzqkye)
    EditText editYzqkye;
    @Bind(R.id.tv_slfs)
    TextView tvSlfs;
    @Bind(R.id.select_time_seller)
    RelativeLayout selectTimeSeller;
    @Bind(R.id.qthf_layout)
    LinearLayout qthfLayout;
    @Bind(R.id.qthf_tishi_layout)
    RelativeLayout qthfTishiLayout;
    @Bind(R.id.slxx_layout)
    LinearLayout slxxLayout;

    private TextView registTimeTv;

    // 楼盘搜索
    private PopupWindow searchWindowLpName;
    private RecyclerView searchListViewLpName;
    private LpSearchAdapter searchAdapterLpName;
    /**
     * Last search text typed or submitted. It is passed to the adapter together with each result
     * list, and the cancel button empties it.
     */
    private String searchNameLpName;

    @Bind(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @Bind(R.id.tv_family_witness_sellers)
    TextView tvFamilyWitnessSellers;
    @Bind(R.id.switchCompat_family_witness_sellers)
    SwitchCompat switchCompatFamilyWitnessSellers;
    @Bind(R.id.tv_seller_only)
    TextView tvSellerOnly;
    @Bind(R.id.tv_sellers_type)
    SegmentControlView tvSellersType;
    @Bind(R.id.imgAdd_sellers)
    ImageView imgAddSellers;
    @Bind(R.id.imgReduce_sellers)
    ImageView imgReduceSellers;
    @Bind(R.id.buyer_info_root_layout)
    LinearLayout mBuyerInfoRootLayout;
    @Bind(R.id.tv_buyer_loan_type)
    TextView tvBuyerLoanType;
    @Bind(R.id.tv_buyer_loan_years)
    TextView tvBuyerLoanYears;
    @Bind(R.id.commercial_loan_count_layout)
    LinearLayout commercialLoanCountLayout;
    @Bind(R.id.tv_buyer_type)
    SegmentControlView tvBuyerType;
    @Bind(R.id.imgAdd_buyer)
    ImageView imgAddBuyer;
    @Bind(R.id.imgReduce_buyer)
    ImageView imgReduceBuyer;
    @Bind(R.id.tv_dw_commercial_loan_interest)
    TextView mTvDwCommercialLoanInterest;
    @Bind(R.id.text_buyer_cpf_loan_interest)
    TextView mTextBuyerCpfLoanInterest;
    @Bind(R.id.tv_slfx)
    TextView mTvSlfx;
    @Bind(R.id.switchCompat_slfx)
    SwitchCompat mSwitchCompatSlfx;
    @Bind(R.id.slfx_layout)
    LinearLayout mSlfxLayout;
    @Bind(R.id.tv_cpf_loan_interest)
    TextView mTvCpfLoanInterest;
    @Bind(R.id.tv_commercial_loan_interest)
    TextView mTvCommercialLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_layout)
    LinearLayout mBuyerCommercialLoanInterestLayout;
    @Bind(R.id.buyer_cpf_loan_interest_layout)
    LinearLayout mBuyerCpfLoanInterestLayout;

    @Bind(R.id.right_layout_commercial_loan_interest)
    LinearLayout mRightLayoutCommercialLoanInterest;
    @Bind(R.id.right_layout_cpf_loan_interest)
    LinearLayout mRightLayoutCpfLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_edit_layout)
    LinearLayout mBuyerCommercialLoanInterestEditLayout;
    @Bind(R.id.buyer_cpf_loan_interest_edit_layout)
    LinearLayout mBuyerCpfLoanInterestEditLayout;
    @Bind(R.id.tv_dw_cpf_loan_interest)
    TextView mTvDwCpfLoanInterest;
    @Bind(R.id.edit_buyer_commercial_loan_interest)
    EditText mEditBuyerCommercialLoanInterest;
    @Bind(R.id.text_buyer_commercial_loan_interest)
    TextView mTextBuyerCommercialLoanInterest;
    @Bind(R.id.tv_buyer_commercial_loan_interest)
    RelativeLayout mTvBuyerCommercialLoanInterest;
    @Bind(R.id.edit_buyer_cpf_loan_interest)
    EditText mEditBuyerCpfLoanInterest;
    @Bind(R.id.tv_buyer_cpf_loan_interest)
    RelativeLayout mTvBuyerCpfLoanInterest;
    private KeyboardChangeListener mKeyboardChangeListener;
    @Bind(R.id.commercial_loan_jzlv_tv)
    TextView mCommercialLoanJzlvTv;
    @Bind(R.id.cpf_loan_jzlv_tv)
    TextView mCpfLoanJzlvTv;

    /**
     * Starts at 0, a state in which getLastRate uses the plain base commercial rate. Binding a
     * stored adjustment or choosing from the picker sets it to 1 for a discount or 2 for a
     * multiple, which selects how commercialLoanInterestStr is applied.
     */
    private int commercialLoanInterestType;// 商业贷款利率类型 1折扣 2倍数


    double yearRateSydk;// 商业贷款利率
    double yearRateGjjdk;// 公积金贷款利率

    /**
     * Commercial adjustment as text and parsed in getLastRate. In discount mode "10" means no
     * discount, because the formula divides by 10; in multiple mode "1" means no change.
     */
    private String commercialLoanInterestStr ="1";
    /**
     * Provident-fund multiple as text; "1" leaves the base rate unchanged. onKeyboardChange
     * restores it to "1" when the inline editor is left empty.
     */
    private String cpfLoanInterestStr = "1";
    /**
     * Last successful base-rate response. getLastRate returns early while this is null, so rate
     * adjustments picked before it arrives only take effect once onEvent(RateEvent) calls
     * getLastRate.
     */
    private RateEvent mEvent;
    private GuideCommonSelectFragment mGuideCommonSelectFragment;
    private GuideLoanSelectFragment mGuideLoanSelectFragment;

    @OnClick(R.id.title_back)
    void back() {
        finish();
    }

    /**
     * The title search icon toggles the building popup: a showing window is dismissed, otherwise a
     * fresh one is built and shown. Any exception during popup setup is only printed.
     */
    @OnClick(R.id.title_search)
    void showSearchViewLp() {
        try {
            if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
                searchWindowLpName.dismiss();
            } else {
                initPopupWindowLpName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unit selection needs a chosen building. The check reads the building label rather than
     * lpNameInfo, and the chosen building entity goes to BuildingListActivity under the
     * "seachCommunity" extra.
     */
    @OnClick(R.id.tv_fh)
    void goToSelectFh() {
        CommonUtil.hideInput(this);
        if (TextUtils.isEmpty(tvLpName.getText().toString().trim())) {
            ToastUtil.showToast(this, "请选择楼盘");
        } else {
            Intent houseIntent = new Intent(this, BuildingListActivity.class);
            houseIntent.putExtra("seachCommunity", lpNameInfo);
            startActivity(houseIntent);
        }
    }

    /**
     * Opens the rate-adjustment picker for the commercial loan, with the label that shows the
     * chosen adjustment as its target view.
     */
    @OnClick(R.id.tv_buyer_commercial_loan_interest)
    void goToCommercial() {
        showLoanSelecet(mTextBuyerCommercialLoanInterest, null, 101, "商贷利率");
    }

    /**
     * Opens the same rate-adjustment picker with a different type code, targeting the
     * provident-fund adjustment label.
     */
    @OnClick(R.id.tv_buyer_cpf_loan_interest)
    void goToCpf() {
        showLoanSelecet(mTextBuyerCpfLoanInterest, null,
                102, "公积金利率");
    }

    /**
     * checkData runs before the in-flight guard, and it is more than a check: it writes the form
     * into beanInfo and rebuilds sfPeopleList. An invalid form therefore alerts the user on every
     * tap, while a valid one is sent at most once per outstanding request.
     */
    @OnClick(R.id.btn_commit)
    void commit() {
        if (checkData()) {
            if (!isCommit) {
                isCommit = true;
                showLoadDialog(this, "正在提交");
                // sfPeopleList was just rebuilt by checkDataSellers and checkDataBuyer, so it is
                // reattached here together with the worker id and name from user preferences.
                beanInfo.setSfPeopleList(sfPeopleList);
                beanInfo.setGxr(UserPreferenceUtils.getInstance(this).getWorkerId());
                beanInfo.setGxrmc(UserPreferenceUtils.getInstance(this).getWorkerName());
                Map map = new HashMap<>();
                // The server receives the whole record as one JSON string under the "data" key.
                map.put("data", JSON.toJSONString(beanInfo));
                Log.e("SfjsqLog", "data="+JSON.toJSONString(beanInfo));
                GuideApi.updateSfDetail(this, map);
            }
        }
    }


    /**
     * Views are bound before any listener is set. The EventBus registration and the RxBus
     * subscription are both in place before initData sends the detail query, so neither response
     * path can fire before this activity is listening.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_sfjsq);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("id");
        bindRxBus();
        initView();
        initData();
    }

    /**
     * Sets up the keyboard listener and the title bar, then wires the building, seller and buyer
     * sections. These calls only attach listeners; values come later from bindDataToView.
     */
    private void initView() {
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        // findViewById和点击事件监听以及属性改变监听等
        titleBack.setVisibility(View.VISIBLE);
        title.setText("修改税费信息");
        titleMore.setVisibility(View.GONE);
        initLPView();
        initSellersView();
        initBuyerView();


    }

    /**
     * Each number field gets a MyTextWatcher whose second argument is passed to GuideTextWatcher
     * as a length. The property-type label opens the common picker with type code 50.
     */
    private void initLPView() {
        // 物业类型
        tvWylx.setOnClickListener(new TextOnClickListener(tvWylx, null, 50, "物业类型"));
        editCjj.addTextChangedListener(new MyTextWatcher(editCjj, 8));
        editYfczj.addTextChangedListener(new MyTextWatcher(editYfczj, 8));
        editGhj.addTextChangedListener(new MyTextWatcher(editGhj, 9));
        editMj.addTextChangedListener(new MyTextWatcher(editMj, 8));
        editPgdj.addTextChangedListener(new MyTextWatcher(editPgdj, 9));

    }

    /**
     * The marital-status, ygfqs and qthf rows start hidden, and nothing in this class shows them
     * again. The other seller controls write their state into propertyOwner or the seller fields
     * as the user changes them.
     */
    private void initSellersView() {
        sellersMaritalStatusLayout.setVisibility(View.GONE);
        ygfqsLayout.setVisibility(View.GONE);
        qthfLayout.setVisibility(View.GONE);

        // Segment 0 means one seller (sellersType 1) and segment 1 means several (2). The layout
        // refresh only happens when this flips isShowRadioGroupSellers.
        tvSellersType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) {
                    sellersType = 1;
                    if (!isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = true;
                        isNeedUpdataSellers = true;
                    }
                } else if (newSelectedIndex == 1) {
                    sellersType = 2;
                    if (isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = false;
                        isNeedUpdataSellers = true;
                    }
                }
                if (isNeedUpdataSellers) {
                    updateViewSellers(sellersType);
                    isNeedUpdataSellers = false;
                }
            }
        });

        // 户籍登记
        tvSellersCensusRegister.setOnClickListener(new TextOnClickListener(tvSellersCensusRegister, null,
                53, "卖方户籍"));

        // 赎楼方式
        tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));

        // Maps segment positions to stored fcznx codes: 0 to "1", 1 to "4", 2 to "5".
        // bindSellersView applies the reverse mapping when it selects a segment from a loaded
        // record.
        tvRegisterTime.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                int fcznx = 1;
                if (newSelectedIndex == 0) {
                    fcznx = 1;
                } else if (newSelectedIndex == 1) {
                    fcznx = 4;
                } else if (newSelectedIndex == 2) {
                    fcznx = 5;
                }
                propertyOwner.setFcznx(String.valueOf(fcznx));
            }
        });

        // 卖方是否名下家庭唯一住宅
        switchCompatOnlySellers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearAllTishi();
                if (isChecked) {
                    propertyOwner.setMfjtwyzz("1");
                    tvSellerOnly.setText("是");
                } else {
                    propertyOwner.setMfjtwyzz("0");
                    tvSellerOnly.setText("否");
                }
            }
        });

        // 卖方家庭见证
        switchCompatFamilyWitnessSellers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearAllTishi();
                if (isChecked) {
                    sellerMfjtjz = "1";
                    tvFamilyWitnessSellers.setText("是");
                } else {
                    sellerMfjtjz = "0";
                    tvFamilyWitnessSellers.setText("否");
                }
            }
        });

        // 有无赎楼分析
        mSwitchCompatSlfx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                clearAllTishi();
                if (isChecked) {
                    mTvSlfx.setText("有");
                } else {
                    mTvSlfx.setText("无");
                }

            }
        });

        editQthf.addTextChangedListener(new MyTextWatcher(editQthf, 11));
        editYgfqs.addTextChangedListener(new MyTextWatcher(editYgfqs, 11));
        editFcs.addTextChangedListener(new MyTextWatcher(editFcs, 11));
        editGlylx.addTextChangedListener(new MyTextWatcher(editGlylx, 11));
        editYzqkye.addTextChangedListener(new MyTextWatcher(editYzqkye, 11));

        // These seller fields share onFocusChange, which hides the qthf hint row or, for editQthf,
        // shows it.
        editYgfqs.setOnFocusChangeListener(this);
        editQthf.setOnFocusChangeListener(this);
        editFcs.setOnFocusChangeListener(this);
        editGlylx.setOnFocusChangeListener(this);
        editYzqkye.setOnFocusChangeListener(this);
    }

    /**
     * The buyer name and marital-status rows start hidden. The segment switches between single and
     * multiple buyers, and each label opens the common picker with its own type code from 57 to
     * 61.
     */
    private void initBuyerView() {
        buyNameLayout.setVisibility(View.GONE);
        buyerMaritalStatusLayout.setVisibility(View.GONE);
        // 买方单人或多人切换
        tvBuyerType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) {
                    buyerType = 1;
                    if (!isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = true;
                        isNeedUpdataBuyer = true;
                    }
                } else if (newSelectedIndex == 1) {
                    buyerType = 2;
                    if (isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = false;
                        isNeedUpdataBuyer = true;
                    }
                }
                if (isNeedUpdataBuyer) {
                    updateView(buyerType);
                    isNeedUpdataBuyer = false;
                }
            }
        });

        // 户籍登记
        tvBuyerCensusRegister.setOnClickListener(new TextOnClickListener(tvBuyerCensusRegister, null,
                57, "买方户籍"));

        // 支付方式
        tvBuyerPayType.setOnClickListener(new TextOnClickListener(tvBuyerPayType, null,
                58, "买方付款方式"));

        // 首付成数
        tvDownPayment.setOnClickListener(new TextOnClickListener(tvDownPayment, null,
                59, "首付成数"));

        // 贷款年限
        tvBuyerLoanYears.setOnClickListener(new TextOnClickListener(tvBuyerLoanYears, null,
                60, "买方贷款年限"));

        // 月供还款方式
        tvBuyerLoanType.setOnClickListener(new TextOnClickListener(tvBuyerLoanType, null,
                61, "买方月供还款方式"));

        // 买方家庭见证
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

        // Besides enforcing a length, the two loan-amount watchers call getLoanCount on every
        // change, focused or not.
        editBuyerCpfLoan.addTextChangedListener(new MyTextWatcher(editBuyerCpfLoan, 8));
        editBuyerCommercialLoan.addTextChangedListener(new MyTextWatcher(editBuyerCommercialLoan, 8));
        mEditBuyerCommercialLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCommercialLoanInterest,4));
        mEditBuyerCpfLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCpfLoanInterest,4));

    }

    /**
     * Gives the seller and buyer entities defaults ("1" for hyzk and mfjtwyzz, and fcznx "1" for
     * the seller) so the listeners have objects to write into before the record arrives. It then
     * shows the loading dialog and requests the record.
     */
    private void initData() {
        if (propertyOwner == null) {
            propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();

        }
        propertyOwner.setHyzk("1");
        propertyOwner.setMfjtwyzz("1");
        propertyOwner.setFcznx("1");

        if (buyer == null) {
            buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        }
        buyer.setHyzk("1");
        buyer.setMfjtwyzz("1");

        // cjj has not been loaded yet here; the down payment is computed again once bindBuyerView
        // or a picker sets the down-payment rate.
        downPaymentCount = GuideUtil.priceFormat(cjj * 0.3);
        showLoadDialog(this, "数据请求中");
        Map map = new HashMap<>();
        map.put("id", id);
        GuideApi.querySfMainById(this, map);
    }

    // rx回调；
    private void bindRxBus() {
        RxBus.getDefault().addSubscription(
                this,
                RxBus.getDefault().doSubscribe(SfjsqEvent.class,
                        new Action1<SfjsqEvent>() {
                            public void call(SfjsqEvent event) {
                                // Query response: the dialog closes whatever the outcome, but
                                // beanInfo is set and the form filled only on success. On failure
                                // the form keeps its empty defaults.
                                if (event.TAG.contains("querySfMainById")) {
                                    closeLoadDialog();
                                    if (event.isSuccess) {
                                        beanInfo = event.mSfMain;
                                        bindDataToView();
                                    }
                                } else if (event.TAG.contains("updateSfDetail")) {
                                    closeLoadDialog();
                                    isCommit = false;
                                    if (event.isSuccess) {
                                        Intent intent = new Intent(ModifySfjsqActivity.this, WebViewActivity.class);
                                        intent.putExtra("url", event.data);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Stream errors of either request type only show the generic
                                // network error text; the loading dialog is not closed on this
                                // path.
                                CommonUtil.alert(getString(R.string.common_net_error_msg));
                            }
                        }));

    }

    /**
     * EventBus path for a submit result. Unlike the RxBus path it prefixes the returned path with
     * HttpUtil.BASE_DEAL_URL, and it shows the server message when the call fails.
     */
    public void onEvent(DealBaseEvent event) {
        closeLoadDialog();
        isCommit = false;
        if (event.success) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", HttpUtil.BASE_DEAL_URL + event.data);
            startActivity(intent);
            finish();
        } else {
            CommonUtil.alert(this, event.responseMsg);
        }
    }

    /**
     * 数据回填
     */
    private void bindDataToView() {
        bindLPView();
        bindSellersView();
        bindBuyerView();
    }

    /**
     * 数据回填
     */
    private void bindLPView() {
        if (!TextUtils.isEmpty(beanInfo.getLpmc())) {
            if (lpNameInfo == null) {
                lpNameInfo = new LpNameEntity();
            }
            if(!TextUtils.isEmpty(beanInfo.getCsmc())){
                // City and building names are joined with a full-width space, matching the label
                // format the search popup uses.
                tvLpName.setText(beanInfo.getCsmc() + "　" + beanInfo.getLpmc());
            }else{
                tvLpName.setText(beanInfo.getLpmc());
            }
            lpNameInfo.setCityName(beanInfo.getCsmc());
            lpNameInfo.setName(beanInfo.getLpmc());
            lpNameInfo.setId(beanInfo.getLpid());
            lpNameInfo.setAreaName(beanInfo.getCqmc());
            lpNameInfo.setCubageRate(beanInfo.getRjl());
        }
        if (!TextUtils.isEmpty(beanInfo.getDgmc()) && !TextUtils.isEmpty(beanInfo.getFhmc())) {
            tvFh.setText(beanInfo.getDgmc() + "　" + beanInfo.getFhmc());
        }
        if (!TextUtils.isEmpty(beanInfo.getJzmj())) {
            editMj.setText(beanInfo.getJzmj());
        }
        //物业类型
        switch (beanInfo.getWylx()) {
            case "1":
            case "2":
            case "3":
                tvWylx.setText(getResources().getStringArray(R.array.property_type_deal_guide)[Integer
                        .valueOf(beanInfo.getWylx()) - 1]);
                propertyType = Integer.valueOf(beanInfo.getWylx());
                break;
            default:
                tvWylx.setText("");
                break;
        }
        // 土地用途
        if (beanInfo.getTdyt() != null) {
            switch (beanInfo.getTdyt()) {
                case 1:
                case 2:
                case 3:
                    tdyt = beanInfo.getTdyt();
                    break;
            }
        }
        if (!TextUtils.isEmpty(beanInfo.getCjj())) {
            editCjj.setText(beanInfo.getCjj());
            // cjj is parsed here so that the down-payment and loan amounts bound later start from
            // the stored price.
            cjj = Double.valueOf(beanInfo.getCjj());
        }
        if (!TextUtils.isEmpty(beanInfo.getYfczj())) {
            editYfczj.setText(beanInfo.getYfczj());
        }
        if (!TextUtils.isEmpty(beanInfo.getGhdj())) {
            editGhj.setText(beanInfo.getGhdj());
        }
        // 转让方式
        zrfs = Integer.valueOf(beanInfo.getZrfs());
        // 评估单价
        if (lpNameInfo != null && lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
            pgdjLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(beanInfo.getPgdj())) {
                editPgdj.setText(beanInfo.getPgdj());
                pgdj = Double.valueOf(beanInfo.getPgdj());
            }
        }
    }


    /**
     * 数据回填，卖方单人联动填充
     */
    private void bindSellersView() {
        // 卖方单人或多人
        switch (beanInfo.getLxSeller()) {
            case "1":// 单人、多人 联动
            case "2":
                sellersType = Integer.valueOf(beanInfo.getLxSeller());
                if (sellersType == 1) {
                    if (!isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = true;
                        isNeedUpdataSellers = true;
                    }
                } else {
                    if (isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = false;
                        isNeedUpdataSellers = true;
                    }
                }
                if (isNeedUpdataSellers) {
                    updateViewSellers(sellersType);
                    isNeedUpdataSellers = false;
                }
                tvSellersType.setSelectedIndex(Integer.valueOf(beanInfo.getLxSeller()) - 1);
                break;
        }
        // 卖方人数，默认1
        if (Integer.valueOf(beanInfo.getCqrs()) <= 1) {
            for (int i = 0; i < beanInfo.getSfPeopleList().size(); i++) {
                if (beanInfo.getSfPeopleList().get(i).getRylx().equals("2")) {
                    propertyOwner = JsqUtil.rechangeSellerDataForJSQ(beanInfo.getSfPeopleList().get(i));
                }
            }
            listviewLayoutSeller.setVisibility(View.GONE);
            onlyOneSellerLayout.setVisibility(View.VISIBLE);
            sellersMaritalStatusLayout.setVisibility(View.GONE);
            // Reverse of the segment mapping: "1" selects 0, "4" selects 1, "5" selects 2, and any
            // other non-empty code falls back to 0.
            if (!TextUtils.isEmpty(propertyOwner.getFcznx())) {
                switch (propertyOwner.getFcznx()) {
                    case "1":
                        tvRegisterTime.setSelectedIndex(0);
                        break;
                    case "4":
                        tvRegisterTime.setSelectedIndex(1);
                        break;
                    case "5":
                        tvRegisterTime.setSelectedIndex(2);
                        break;
                    default:
                        tvRegisterTime.setSelectedIndex(0);
                        break;
                }
            }
            // 卖方户籍
            sellersRegister = propertyOwner.getHj();
            tvSellersCensusRegister.setText(getResources().getStringArray(R.array.sellers_census_register_deal_guide)[propertyOwner
                    .getHj() - 1]);
            if (sellersRegister == 1) {
                sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                sellersRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                if (propertyOwner.getJtjz().equalsIgnoreCase("1")) {
                    switchCompatFamilyWitnessSellers.setChecked(true);
                    tvFamilyWitnessSellers.setText("是");
                } else {
                    switchCompatFamilyWitnessSellers.setChecked(false);
                    tvFamilyWitnessSellers.setText("否");
                }
            }
            // 是否是名下家庭唯一住宅
            if (isShowRadioGroupSellers) {
                sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(propertyOwner.getMfjtwyzz())) {
                    switch (propertyOwner.getMfjtwyzz()) {
                        case "0":
                            switchCompatOnlySellers.setChecked(false);
                            tvSellerOnly.setText("否");
                            break;
                        case "1":
                            switchCompatOnlySellers.setChecked(true);
                            tvSellerOnly.setText("是");
                            break;
                    }

                } else {
                    switchCompatOnlySellers.setChecked(true);
                    tvSellerOnly.setText("是");
                    propertyOwner.setMfjtwyzz("1");
                }
            }
        }
        if (!TextUtils.isEmpty(beanInfo.getQthf())) {
            editQthf.setText(beanInfo.getQthf());
        }
        if (!TextUtils.isEmpty(beanInfo.getYgfqs())) {
            editYgfqs.setText(beanInfo.getYgfqs());
        }
        if (!TextUtils.isEmpty(beanInfo.getFcs())) {
            editFcs.setText(beanInfo.getFcs());
        }
        // 欠款余额
        if (!TextUtils.isEmpty(beanInfo.getYzqkye())) {
            oweAmount = Double.valueOf(beanInfo.getYzqkye());
            editYzqkye.setText(beanInfo.getYzqkye());
        }

        // 赎楼方式
        if (beanInfo.getCsmc() != null && beanInfo.getCsmc().contains("深圳")) {
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));
            if (oweAmount > 0) {
                slxxLayout.setVisibility(View.VISIBLE);
                int slfsIndex = -1;
                switch (beanInfo.getSlfs()) {
                    case "1":
                        slfsIndex = 0;
                        break;
                    case "2":
                        slfsIndex = 1;
                        break;
                    case "3":
                        slfsIndex = 2;
                        break;
                    case "4":
                        slfsIndex = 3;
                        break;
                    default:
                        break;
                }
                switch (slfsIndex) {
                    case 0:// 深圳赎楼方式
                    case 1:
                    case 2:
                    case 3:
                        shulouType = Integer.valueOf(beanInfo.getSlfs());
                        tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_sz)[Integer.valueOf(beanInfo
                                .getSlfs()) - 1]);
                        break;

                }
                mSlfxLayout.setVisibility(View.VISIBLE);
                mSwitchCompatSlfx.setChecked(Integer.valueOf(1).equals(beanInfo.getYwslfx()));
            } else {
                slxxLayout.setVisibility(View.GONE);
            }

        } else if (beanInfo.getCsmc() != null && beanInfo.getCsmc().contains("中山")) {
            slxxLayout.setVisibility(View.VISIBLE);
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs, null, 66, "赎楼方式"));
            int slfsIndex;
            switch (beanInfo.getSlfs()) {
                case "1":
                    slfsIndex = 0;
                    break;
                case "2":
                    slfsIndex = 1;
                    break;
                case "4":
                    slfsIndex = 2;
                    break;
                case "5":
                    slfsIndex = 3;
                    break;
                case "6":
                    slfsIndex = 4;
                    break;
                case "7":
                    slfsIndex = 5;
                    break;
                default:
                    slfsIndex = -1;
                    break;
            }
            switch (slfsIndex) {
                case 0:// 中山赎楼方式
                case 1:
                    shulouType = Integer.valueOf(beanInfo.getSlfs());
                    tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[Integer.valueOf(beanInfo
                            .getSlfs()) - 1]);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    shulouType = Integer.valueOf(beanInfo.getSlfs());
                    tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[Integer.valueOf(beanInfo
                            .getSlfs()) - 3]);
                    break;
                default:
                    tvSlfs.setText("无赎楼");
                    shulouType = 5;
                    beanInfo.setSlfs("5");
                    break;

            }
            // Zhongshan records hide the redemption-analysis switch and clear ywslfx, so
            // checkDataSellers submits null for it.
            mSlfxLayout.setVisibility(View.GONE);
            beanInfo.setYwslfx(null);
        }
        // Runs last so the fcs row and the only-home row reflect both the seller mode and the
        // property type loaded above.
        updateViewSellers(sellersType);
    }

    /**
     * 数据回填，买方单人联动填充
     */
    private void bindBuyerView() {
        // 买方单人或多人
        switch (beanInfo.getLxBuyer()) {
            case "1":// 单人、多人 联动
            case "2":
                buyerType = Integer.valueOf(beanInfo.getLxBuyer());
                if (buyerType == 1) {
                    if (!isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = true;
                        isNeedUpdataBuyer = true;
                    }
                } else {
                    if (isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = false;
                        isNeedUpdataBuyer = true;
                    }
                }
                if (isNeedUpdataBuyer) {
                    updateView(buyerType);
                    isNeedUpdataBuyer = false;
                }
                tvBuyerType.setSelectedIndex(buyerType - 1);
                break;
        }
        // For zero or one buyer, the entity comes from the people list entry with person type "1",
        // the last match winning. Its hj indexes the shared register labels at hj minus 1, and any
        // non-1 value shows the witness switch.
        if (Integer.valueOf(beanInfo.getGmrs()) <= 1) {
            for (int i = 0; i < beanInfo.getSfPeopleList().size(); i++) {
                if (beanInfo.getSfPeopleList().get(i).getRylx().equals("1")) {
                    buyer = JsqUtil.rechangeBuyerDataForJSQ(beanInfo.getSfPeopleList().get(i));
                }
            }
            listviewLayoutBuyer.setVisibility(View.GONE);
            onlyOneBuyerLayout.setVisibility(View.VISIBLE);
            buyerMaritalStatusLayout.setVisibility(View.GONE);
            // 买方户籍
            buyerRegister = buyer.getHj();

            tvBuyerCensusRegister
                    .setText(getResources().getStringArray(R.array.sellers_census_register_deal_guide)[buyerRegister - 1]);
            if (buyerRegister == 1) {
                buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                buyerRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                if (buyer.getJtjz().equalsIgnoreCase("1")) {
                    switchCompatFamilyWitnessBuyer.setChecked(true);
                    tvFamilyWitnessBuyer.setText("是");
                } else {
                    switchCompatFamilyWitnessBuyer.setChecked(false);
                    tvFamilyWitnessBuyer.setText("否");
                }
            }
        }

        // 买方付款方式
        switch (beanInfo.getFkfsBuyer()) {
            case "1":// 全款、商贷、公积金、商贷+公积金 联动
            case "2":
            case "3":
            case "4":
                buyerPayType = Integer.valueOf(beanInfo.getFkfsBuyer());
                tvBuyerPayType.setText(getResources().getStringArray(R.array.buyer_pay_type_deal_guide)[buyerPayType - 1]);
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();

                break;
        }
        if (buyerPayType != 1) {
            // 首付成数
            if (Integer.valueOf(beanInfo.getSfcsBuyer()) >= 0) {// 0代表其他
                buyerDownPayment = Integer.valueOf(beanInfo.getSfcsBuyer());
                switch (buyerDownPayment) {
                    case 0:
                        tvDownPayment.setText("其他");
                        break;
                    case 2:
                        tvDownPayment.setText("2成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.2f);
                        break;
                    case 3:
                        tvDownPayment.setText("3成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.3f);
                        break;
                    case 4:
                        tvDownPayment.setText("4成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.4f);
                        break;
                    case 5:
                        tvDownPayment.setText("5成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.5f);
                        break;
                    case 6:
                        tvDownPayment.setText("6成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.6f);
                        break;
                    case 7:
                        tvDownPayment.setText("7成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.7f);
                        break;
                    case 8:
                        tvDownPayment.setText("8成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.8f);
                        break;
                    case 9:
                        tvDownPayment.setText("9成");
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.9f);
                        break;
                }

                getLoanCount();
                updateLoanInfoView();
            }

            // 公积金贷款金额
            if (!TextUtils.isEmpty(beanInfo.getGjjdkjeBuyer())) {
                buyerCpfLoanLayout.setVisibility(View.VISIBLE);
                editBuyerCpfLoan.setText(beanInfo.getGjjdkjeBuyer());
            } else {
                buyerCpfLoanLayout.setVisibility(View.GONE);
            }
            // 商业贷款金额
            if (!TextUtils.isEmpty(beanInfo.getSydkjeBuyer())) {
                buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                editBuyerCommercialLoan.setText(beanInfo.getSydkjeBuyer());
            } else {
                buyerCommercialLoanLayout.setVisibility(View.GONE);
            }
            // 公积金贷款利率
            if (!TextUtils.isEmpty(beanInfo.getYearRateGjjdk())) {
                yearRateGjjdk = Double.valueOf(beanInfo.getYearRateGjjdk());
                mBuyerCpfLoanInterestLayout.setVisibility(View.VISIBLE);
                mTvCpfLoanInterest.setText(String.valueOf(yearRateGjjdk) + "%");
            } else {
                mBuyerCpfLoanInterestLayout.setVisibility(View.GONE);
            }
            // A provident-fund multiple that is missing or "1" shows "无折扣" and leaves
            // cpfLoanInterestStr at "1". Otherwise the label shows the multiple with "倍" and
            // getLastRate will use it.
            if(beanInfo.getGjjdkbd()!=null){
                String gjjsf = beanInfo.getGjjdkbd().getSf();
                if(TextUtils.isEmpty(gjjsf)||gjjsf.equalsIgnoreCase("1")){
                    mTextBuyerCpfLoanInterest.setText("无折扣");
                }else{
                    mTextBuyerCpfLoanInterest.setText(gjjsf+"倍");
                    cpfLoanInterestStr = gjjsf;
                }

            }

            // 商业贷款利率
            if (!TextUtils.isEmpty(beanInfo.getYearRateSydk())) {
                yearRateSydk = Double.valueOf(beanInfo.getYearRateSydk());
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mTvCommercialLoanInterest.setText(String.valueOf(yearRateSydk) + "%");
            } else {
                mBuyerCommercialLoanInterestLayout.setVisibility(View.GONE);
            }
            // A stored commercial multiple (sf) takes precedence over a discount (zk). Neutral
            // values ("1" for sf, "10" for zk) show "无折扣" but still set the type and value, so
            // getLastRate reproduces the same rate.
            if(beanInfo.getSydkbd()!=null){
                String sydksf = beanInfo.getSydkbd().getSf();
                String sydkzk = beanInfo.getSydkbd().getZk();
                if(!TextUtils.isEmpty(sydksf)){// 有倍数就优先使用倍数
                    if(!sydksf.equalsIgnoreCase("1")){
                        mTextBuyerCommercialLoanInterest.setText(sydksf+"倍");
                    }else{
                        mTextBuyerCommercialLoanInterest.setText("无折扣");
                    }
                    commercialLoanInterestType = 2;
                    commercialLoanInterestStr = sydksf;
                }else if(!TextUtils.isEmpty(sydkzk)){
                    if(!sydkzk.equalsIgnoreCase("10")){
                        mTextBuyerCommercialLoanInterest.setText(sydkzk+"折");
                    }else{
                        mTextBuyerCommercialLoanInterest.setText("无折扣");
                    }
                    commercialLoanInterestStr = sydkzk;
                    commercialLoanInterestType = 1;
                }else{
                    mTextBuyerCommercialLoanInterest.setText("无折扣");
                }


            }

            // 贷款年限
            if (Integer.valueOf(beanInfo.getDknxBuyer()) > 0) {
                buyerDknx = Integer.valueOf(beanInfo.getDknxBuyer());
                if (buyerDknx == 5 || buyerDknx == 10 || buyerDknx == 15 || buyerDknx == 20 || buyerDknx == 25 || buyerDknx == 30) {
                    tvBuyerLoanYears.setText(buyerDknx + "年");
                } else {
                    buyerDknx = -1;
                    tvBuyerLoanYears.setText("请选择");
                }
            } else {
                buyerDknx = -1;
                tvBuyerLoanYears.setText("请选择");
            }
            // 月供还款方式
            if (Integer.valueOf(beanInfo.getYghkfsBuyer()) > 0) {
                buyerHkfs = Integer.valueOf(beanInfo.getYghkfsBuyer());
                tvBuyerLoanType.setText(getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[buyerHkfs - 1]);
            } else {
                buyerHkfs = 1;
                tvBuyerLoanType.setText(getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[buyerHkfs - 1]);
            }
            getLoanCount();
            updateLoanInfoView();
        }
    }


    /**
     * Seller picker results, dispatched by event name. Each one first hides the qthf hint, and the
     * seller-level updates go into propertyOwner.
     */
    public void onEvent(SellersInfoSelectEvent event) {
        clearAllTishi();
        switch (event.name) {
            case "sellersType":
                sellersType = event.key;
                if (event.key == 1) {// 单个人
                    if (!isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = true;
                        isNeedUpdataSellers = true;
                    }
                } else {// 多个人
                    if (isShowRadioGroupSellers) {
                        isShowRadioGroupSellers = false;
                        isNeedUpdataSellers = true;
                    }
                }
                if (isNeedUpdataSellers) {
                    updateViewSellers(event.key);
                    isNeedUpdataSellers = false;
                }
                break;
            // Register code 1 hides the family-witness row and clears jtjz on the seller, so a
            // previous non-resident witness value is not kept.
            case "sellersRegister":
                sellersRegister = event.key;
                if (countSellers > 1 && positionSellers != -1) {
                    break;
                }
                propertyOwner.setHj(sellersRegister);
                if (event.key == 1) {// 本市居民
                    sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                    propertyOwner.setJtjz(null);
                } else {// 家庭见证
                    sellersRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                }
                break;
            case "shulouType":
                shulouType = event.key;
                if (event.key == 1) {

                }
                break;
            case "shulouFaxi":
                shulouFaxi = event.key;
                break;
            case "maritalStatusSellers":
                if (countSellers > 1 && positionSellers != -1) {
                    break;
                }
                propertyOwner.setHyzk(String.valueOf(event.key));
                break;
            case "fcznx":
                if (countSellers > 1 && positionSellers != -1) {
                    break;
                }
                propertyOwner.setFcznx(String.valueOf(event.key));
                break;
        }
    }

    /**
     * In single-seller mode the only-home row is shown and fcs is shown only for property types 2
     * or 3. Multiple sellers hide the only-home row and always show fcs.
     */
    private void updateViewSellers(int sellersType) {
        // 根据操作更改布局显示
        if (countSellers == 1) {
            if (isShowRadioGroupSellers) {
                sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
            } else {
                sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
            }
        }
        if (sellersType == 1) {// 单人卖
            sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
            if (propertyType == 2 || propertyType == 3) {
                fcsLayout.setVisibility(View.VISIBLE);
            } else {
                fcsLayout.setVisibility(View.GONE);
            }
        } else {// 多人卖
            sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
            fcsLayout.setVisibility(View.VISIBLE);
        }
        if (oweAmount > 0) {
        }
    }


    /**
     * Focusing editQthf shows its hint row after hiding any other; focusing the other bound fields
     * only hides the hint. The handler reacts to both gaining and losing focus.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edit_qthf:
                clearAllTishi();
                qthfTishiLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.edit_ygfqs:
            case R.id.edit_fcs:
            case R.id.edit_glylx:
            case R.id.edit_yzqkye:
            case R.id.edit_buyer_commercial_loan:
            case R.id.edit_buyer_cpf_loan:
                clearAllTishi();
                break;
            case R.id.edit_sldqdksj:
                clearAllTishi();
                break;
        }
    }


    /**
     * Building-level picker results. Changing the property type reruns updateViewSellers, because
     * the fcs row depends on it.
     */
    public void onEvent(SelectLpEvent event) {
        switch (event.name) {
            case "propertyType":
                propertyType = event.key;
                updateViewSellers(sellersType);
                break;
            case "tdytType":
                tdyt = event.key;
                break;
            case "transferType":
                zrfs = event.key;
                break;
        }
    }

    /**
     * Buyer picker results, dispatched by event name. Payment and down-payment changes reset the
     * loan fields and recompute the figures; the years and repayment choices only store the code.
     */
    public void onEvent(BuyerInfoSelectEvent event) {
        clearAllTishi();
        switch (event.name) {
            case "buyerType":
                buyerType = event.key;
                if (event.key == 1) {// 单个人
                    if (!isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = true;
                        isNeedUpdataBuyer = true;
                    }
                } else {// 多个人
                    if (isShowRadioGroupBuyer) {
                        isShowRadioGroupBuyer = false;
                        isNeedUpdataBuyer = true;
                    }
                }
                if (isNeedUpdataBuyer) {
                    updateView(event.key);
                    isNeedUpdataBuyer = false;
                }
                break;
            case "buyerRegister":
                buyerRegister = event.key;
                if (countBuyer > 1 && positionBuyer != -1) {
                    break;
                }
                buyer.setHj(buyerRegister);
                if (event.key == 1) {// 本市居民
                    buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                    buyer.setJtjz(null);
                } else {// 非本市居民
                    buyerRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                }
                break;
            // A new payment type clears the loan inputs and resets the down payment to 3 before
            // the figures and rows are rebuilt for that type.
            case "buyerPayType":
                buyerPayType = event.key;
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();

                break;
            // clearLoanData runs first and sets the down payment to 3 and the amount to 30% of
            // cjj. The event key then replaces the code, and keys 2 to 9 replace the amount with
            // cjj * key/10. Key 0 keeps the 30% amount until getLoanCount derives it from the
            // typed loans.
            case "buyerDownPayment":
                clearLoanData();
                buyerDownPayment = event.key;
                tvDownPayment.setText(event.value);
                switch (event.key) {
                    case 2:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.2f);
                        break;
                    case 3:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.3f);
                        break;
                    case 4:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.4f);
                        break;
                    case 5:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.5f);
                        break;
                    case 6:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.6f);
                        break;
                    case 7:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.7f);
                        break;
                    case 8:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.8f);
                        break;
                    case 9:
                        downPaymentCount = GuideUtil.priceFormat(cjj * 0.9f);
                        break;
                }
                getLoanCount();
                updateLoanInfoView();
                break;
            case "buyerLoanYears":
                buyerDknx = event.key;
                break;
            case "buyerLoanType":
                buyerHkfs = event.key;
                break;
            case "maritalStatusBuyer":
                if (countBuyer > 1 && positionBuyer != -1) {
                    break;
                }
                buyer.setHyzk(String.valueOf(event.key));
                break;
        }
    }

    /**
     * A single buyer defaults to commercial loan (2) with a 30-year term when none was chosen, and
     * recomputes. Several buyers are forced to full payment (1) with the loan and payment-type
     * rows hidden.
     */
    private void updateView(int buyerType) {
        // 根据操作更改布局显示
        if (countBuyer == 1 && !isShowRadioGroupBuyer) {
            buyerMaritalStatusLayout.setVisibility(View.GONE);
        }
        if (buyerType == 1) {// 单人买
            buyerPayTypeLayout.setVisibility(View.VISIBLE);
            buyerPayType = 2;
            tvBuyerPayType.setText("商业贷款");
            if (buyerDknx == -1) {
                buyerDknx = 30;
            }
            getLoanCount();
            updateLoanInfoView();
        } else {// 多人买
            loanInfoLayout.setVisibility(View.GONE);
            buyerPayTypeLayout.setVisibility(View.GONE);
            buyerPayType = 1;
            tvBuyerPayType.setText("");
        }
    }

    /**
     * 付款方式变更后重置贷款信息数据
     */
    private void clearLoanData() {
        if (buyerDknx == -1) {// 未选择时默认30年
            buyerDknx = 30;
        }
        editBuyerCpfLoan.setText("0");
        editBuyerCommercialLoan.setText("0");
        tvDownPayment.setText("3成");
        buyerDownPayment = 3;
        downPaymentCount = GuideUtil.priceFormat(cjj * 0.3);
    }

    /**
     * update贷款信息布局
     */
    private void updateLoanInfoView() {
        // 需要调用基本利率接口
        if (!isHasGetRate) {
            getRate();
        } else {
            if (buyerPayType == 2) {// 商贷
                loanInfoLayout.setVisibility(View.VISIBLE);
                buyerCpfLoanLayout.setVisibility(View.GONE);// 公积金贷款
                buyerCommercialLoanLayout.setVisibility(View.GONE);// 商贷
                cpfLoanCountLayout.setVisibility(View.GONE);// 公积金汇总
                commercialLoanCountLayout.setVisibility(View.VISIBLE);// 商贷汇总
                if (buyerDownPayment == 0) {
                    buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.GONE);
            } else if (buyerPayType == 4) {// 商贷+公积金
                loanInfoLayout.setVisibility(View.VISIBLE);
                buyerCpfLoanLayout.setVisibility(View.VISIBLE);// 公积金贷款
                buyerCommercialLoanLayout.setVisibility(View.GONE);// 商贷
                cpfLoanCountLayout.setVisibility(View.VISIBLE);// 公积金汇总
                commercialLoanCountLayout.setVisibility(View.VISIBLE);// 商贷汇总
                if (buyerDownPayment == 0) {
                    buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                }
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mBuyerCpfLoanInterestLayout.setVisibility(View.VISIBLE);
            } else if (buyerPayType == 3) {// 公积金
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
            } else if (buyerPayType == 1) {// 全款.
                loanInfoLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets both loan amounts and then derives them from buyerPayType and buyerDownPayment. With
     * code 0 the typed amounts are checked against a limit of 70% of cjj. With a code N the down
     * payment is N tenths of the base price and the loan takes the rest. Full payment matches no
     * branch and leaves both amounts at 0.
     */
    private void getLoanCount() {
        cpfLoanCount = 0;
        commercialLoanCount = 0;
        if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
            // jzmj is parsed from beanInfo on every call for "中山" cities, so that record field
            // must hold a number by then; the area watcher writes "0" when the field is emptied.
            pgzj = pgdj * Double.valueOf(beanInfo.getJzmj()) / 10000;
        }
        // Code 0 with combined loans: cjj 300 gives a limit of 210. Typing 150 commercial and 80
        // fund (230) shows the toast, clears isCheckLoan and returns before downPaymentCount is
        // updated; 150 and 50 instead leave 100 as the down payment.
        if (buyerPayType == 4 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())
                    && !TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());

                if (cpfLoanCount + commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(this, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                    return;
                } else {
                    isCheckLoan = true;
                }
                commercialLoanCountLayout.setVisibility(View.VISIBLE);
                cpfLoanCountLayout.setVisibility(View.VISIBLE);
                downPaymentCount = cjj - (cpfLoanCount + commercialLoanCount);
            }
        } else if (buyerPayType == 2 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                cpfLoanCount = 0;

                if (commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(this, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                    return;
                } else {
                    isCheckLoan = true;
                }
                cpfLoanCountLayout.setVisibility(View.GONE);
                commercialLoanCountLayout.setVisibility(View.VISIBLE);
                downPaymentCount = cjj - commercialLoanCount;
            }
        } else if (buyerPayType == 3 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7);
            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = 0;

                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(this, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                    return;
                } else {
                    isCheckLoan = true;
                }
                cpfLoanCountLayout.setVisibility(View.VISIBLE);
                commercialLoanCountLayout.setVisibility(View.GONE);
                downPaymentCount = cjj - cpfLoanCount;
            }
        } else if (buyerPayType == 3 && buyerDownPayment != 0) {
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat((pgzj * buyerDownPayment) / 10);
                cpfLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((cjj * buyerDownPayment) / 10);
                cpfLoanCount = cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCount = 0;
        } else if (buyerPayType == 2 && buyerDownPayment != 0) {
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat((pgzj * buyerDownPayment) / 10);
                commercialLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((cjj * buyerDownPayment) / 10);
                commercialLoanCount = cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            cpfLoanCount = 0;
        } else if (buyerPayType == 4 && buyerDownPayment != 0) {
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat((pgzj * buyerDownPayment) / 10);
                totalLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat((cjj * buyerDownPayment) / 10);
                totalLoanCount = cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = totalLoanCount - cpfLoanCount;

                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(this, "贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                    return;
                } else {
                    isCheckLoan = true;
                }

            }
        }
    }

    /**
     * 显示通用选择对话框
     *
     * @param view    显示选择结果的控件
     * @param tvClear 清除控件
     * @param type    选择的type
     * @param title   对话框title
     */
    public void showSelecet(TextView view, TextView tvClear, int type, String title) {
        mGuideCommonSelectFragment = new GuideCommonSelectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putString("title", title);
        mGuideCommonSelectFragment.setArguments(mBundle);
        mGuideCommonSelectFragment.setView2(view, tvClear);
        mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
    }
    /**
     * 显示利率选择对话框
     *
     * @param view    显示选择结果的控件
     * @param tvClear 清除控件
     * @param type    选择的type
     * @param title   对话框title
     */
    public void showLoanSelecet(TextView view, TextView tvClear, int type, String title) {

        mGuideLoanSelectFragment = new GuideLoanSelectFragment();
        Bundle mBundle = new Bundle();
        mBundle.putInt("type", type);
        mBundle.putString("title", title);
        mGuideLoanSelectFragment.setArguments(mBundle);
        mGuideLoanSelectFragment.setView2(view, tvClear);
        mGuideLoanSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * After choosing another building, the unit, areas and appraised price belong to the old
     * building, so the labels and the matching beanInfo fields are cleared.
     */
    private void clearDgFhInfo() {
        tvFh.setText("");
        editMj.setText("");
        beanInfo.setDgid(null);
        beanInfo.setDgmc(null);
        beanInfo.setFhid(null);
        beanInfo.setFhmc(null);
        beanInfo.setTnmj(null);
        editPgdj.setText("");
        beanInfo.setPgdj(null);
        pgdj = 0;
    }

    /**
     * 楼盘搜索弹窗
     */
    private void initPopupWindowLpName() {
        View searchView = getLayoutInflater().inflate(R.layout.popwindow_lp_name_search, null);
        searchListViewLpName = (RecyclerView) searchView.findViewById(R.id.listview_search_lp);
        searchListViewLpName.setLayoutManager(new LinearLayoutManager(this));
        searchListViewLpName.setHasFixedSize(true);
        searchListViewLpName.setItemAnimator(new DefaultItemAnimator());
        searchAdapterLpName = new LpSearchAdapter(this, new ArrayList<LpNameEntity>(), null);
        searchAdapterLpName.setOnItemClickListener(new LpSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(LpNameEntity bean) {
                lpNameInfo = bean;
                if (TextUtils.isEmpty(bean.getCityName())) {
                    tvLpName.setText(bean.getName());
                } else {
                    tvLpName.setText(bean.getCityName() + "\u3000" + bean.getName());
                }
                if (!TextUtils.isEmpty(bean.getCityName()) && lpNameInfo.getCityName().startsWith("中山")) {
                    pgdjLayout.setVisibility(View.VISIBLE);
                } else {
                    pgdjLayout.setVisibility(View.GONE);
                }
                clearDgFhInfo();
                // EventBus delivers this to this activity's own onEvent(LpNameEntity), because the
                // activity is registered. That handler copies lpNameInfo into beanInfo and resets
                // the redemption defaults for the new city.
                EventBus.getDefault().post(lpNameInfo);
                // Hiding the keyboard is posted with no delay so it runs after the current click
                // has been handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.hideInput(ModifySfjsqActivity.this);
                    }
                }, 0);
                searchWindowLpName.dismiss();
            }
        });
        searchListViewLpName.setAdapter(searchAdapterLpName);
        searchWindowLpName = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindowLpName.setOutsideTouchable(true);
        searchWindowLpName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindowLpName.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // A y offset equal to minus the title bar height places the popup's top over the title bar
        // instead of below it.
        searchWindowLpName.showAsDropDown(findViewById(R.id.title_layout), 0,
                -findViewById(R.id.title_layout).getHeight());
        searchWindowLpName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Toggles the soft keyboard once the popup is on screen so the user can type the search at
        // once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        View contentView = searchWindowLpName.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo_lp);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        // Cancel empties the search text, hides the keyboard and dismisses the window, then drops
        // the reference so the next title search builds a new popup.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
                    searchNameLpName = "";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.hideInput(ModifySfjsqActivity.this);
                        }
                    }, 0);
                    searchWindowLpName.dismiss();
                    searchWindowLpName = null;
                }
            }
        });
        // Every non-empty change sends a search request. Clearing the text only hides the delete
        // icon and keeps searchNameLpName, so the list keeps its last results.
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                    searchNameLpName = s.toString();
                    getLpListData(searchNameLpName);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
        });
        // The keyboard search action resends the trimmed text while the popup is open. Returning
        // false leaves the editor's default action handling in place.
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH && searchEdt.getText().toString().trim().length() > 0) {
                    searchNameLpName = searchEdt.getText().toString().trim();
                    if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
                        getLpListData(searchNameLpName);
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

    private void getLpListData(String searchName) {
        Map requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("context", searchName);
        GuideApi.queryDicInfoByContex(this, requestParamsSearch);
    }

    /**
     * Results are applied only while the popup is showing and its adapter exists, otherwise they
     * are dropped. A failure without a message shows nothing.
     */
    public void onEvent(LpListEvent event) {
        if (event.success) {
            if (searchWindowLpName != null && searchWindowLpName.isShowing() && searchAdapterLpName != null) {
                searchAdapterLpName.updateData(event.list, searchNameLpName);
            }
        } else if (!TextUtils.isEmpty(event.errorMsg)) {
            CommonUtil.alert(this, event.errorMsg);
        }
    }

    private void getDgFhListData(String searchName) {
        showLoadDialog(this, "正在请求信息");
        Map requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("comId", searchName);
        GuideApi.queryDgFhInfoByComId(this, requestParamsSearch);
    }

    /**
     * Fills the unit label, area and ids into the record; the area and yfczj fields fall back to
     * empty text when the event carries null.
     */
    public void onEvent(BuildHouseEvent event) {
        tvFh.setText(event.buildingName + "\u3000" + event.houseNoName);
        editMj.setText(event.buildArea == null ? "" : event.buildArea);
        beanInfo.setDgid(String.valueOf(event.buildingId));
        beanInfo.setDgmc(event.buildingName);
        beanInfo.setFhid(String.valueOf(event.houseNoId));
        beanInfo.setFhmc(event.houseNoName);
        beanInfo.setTnmj(event.indoorArea);
        editYfczj.setText(TextUtils.isEmpty(event.yfczj) ? "" : event.yfczj);
    }

    //==============================================================================================================================
    // 提交前校验
    public boolean checkData() {
        return checkDataLpView() && checkDataSellers() && checkDataBuyer();
    }

    /**
     * Copies the chosen building into the record first, with plot ratio "1" when none is known. It
     * then requires unit, area, price, original certificate price and transfer price, plus the
     * appraised unit price for "中山" cities.
     */
    public boolean checkDataLpView() {
        if (lpNameInfo == null) {
            CommonUtil.alert(this, "请选择楼盘");
            return false;
        }
        beanInfo.setCsmc(lpNameInfo.getCityName());
        beanInfo.setLpmc(lpNameInfo.getName());
        beanInfo.setLpid(lpNameInfo.getId());
        beanInfo.setCqmc(lpNameInfo.getAreaName());
        if (TextUtils.isEmpty(lpNameInfo.getCubageRate())) {
            beanInfo.setRjl("1");
        } else {
            beanInfo.setRjl(lpNameInfo.getCubageRate());
        }
        if (TextUtils.isEmpty(tvFh.getText().toString())) {
            CommonUtil.alert(this, "请选择栋阁房号");
            return false;
        }
        if (TextUtils.isEmpty(editMj.getText().toString())) {
            CommonUtil.alert(this, "请输入建筑面积");
            return false;
        }
        beanInfo.setJzmj(editMj.getText().toString());
        beanInfo.setWylx(String.valueOf(propertyType));
        beanInfo.setTdyt(tdyt);
        beanInfo.setZrfs(String.valueOf(zrfs));
        if (TextUtils.isEmpty(editCjj.getText().toString())) {
            CommonUtil.alert(this, "请输入成交价");
            return false;
        }
        // cjj is refreshed from the field here, so the buyer check's getLoanCount uses the price
        // as currently typed.
        cjj = Double.valueOf(editCjj.getText().toString());
        beanInfo.setCjj(editCjj.getText().toString());
        if (TextUtils.isEmpty(editYfczj.getText().toString())) {
            CommonUtil.alert(this, "请输入原房产证价");
            return false;
        }
        beanInfo.setYfczj(editYfczj.getText().toString());
        if (TextUtils.isEmpty(editGhj.getText().toString())) {
            CommonUtil.alert(this, "请输入过户单价");
            return false;
        }
        beanInfo.setGhdj(editGhj.getText().toString());
        if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
            if (TextUtils.isEmpty(editPgdj.getText().toString())) {
                ToastUtil.showSingletonToast(this, "请输入评估单价");
                return false;
            }
            beanInfo.setPgdj(editPgdj.getText().toString());
            pgdj = Double.valueOf(editPgdj.getText().toString());
        }
        return true;
    }

    /**
     * Always submits a single seller owning share "100". In multiple-seller mode the marital and
     * only-home values are cleared. An empty register label counts as code 1, which also clears
     * the witness value.
     */
    public boolean checkDataSellers() {
        boolean result = true;
        clearAllTishi();
        beanInfo.setLxSeller(String.valueOf(sellersType));
        beanInfo.setCqrs(String.valueOf(1));
        propertyOwner.setFe("100");
        if (!isShowRadioGroupSellers) {
            propertyOwner.setHyzk(null);
            propertyOwner.setMfjtwyzz(null);
        }
        if (!TextUtils.isEmpty(tvSellersCensusRegister.getText().toString())) {
            propertyOwner.setHj(sellersRegister);
        } else {
            sellersRegister = 1;
            propertyOwner.setHj(sellersRegister);
        }
        if (sellersRegister == 1) {
            sellerMfjtjz = null;
            propertyOwner.setJtjz(null);
        } else {
            sellerMfjtjz = switchCompatFamilyWitnessSellers.isChecked() ? "1" : "0";
            propertyOwner.setJtjz(sellerMfjtjz);
        }
        mList.clear();
        mList.add(propertyOwner);
        JsqUtil.clearDataForJSQ(sfPeopleList, "2");
        sfPeopleList.addAll(JsqUtil.changeSellerDataForJSQ(mList));
        // Optional seller fees are sent only when typed and visible; hidden or empty fields are
        // sent as null so stale values do not survive in the record.
        if (!TextUtils.isEmpty(editQthf.getText().toString()) && editQthf.getVisibility() == View.VISIBLE) {
            beanInfo.setQthf(editQthf.getText().toString());
        } else {
            beanInfo.setQthf(null);
        }
        if (!TextUtils.isEmpty(editYgfqs.getText().toString()) && editYgfqs.getVisibility() == View.VISIBLE) {
            beanInfo.setYgfqs(editYgfqs.getText().toString());
        } else {
            beanInfo.setYgfqs(null);
        }
        if (!TextUtils.isEmpty(editFcs.getText().toString()) && fcsLayout.getVisibility() == View.VISIBLE) {
            beanInfo.setFcs(editFcs.getText().toString());
        } else {
            beanInfo.setFcs(null);
        }
        // A blank balance is sent as "0". With a positive balance a redemption method is required:
        // the missing-method alert does not return early, it sets result false. A zero balance in
        // "中山" requires the method and fails fast.
        if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
            oweAmount = Double.valueOf(editYzqkye.getText().toString());
            beanInfo.setYzqkye(editYzqkye.getText().toString());
        } else {
            oweAmount = 0;
            beanInfo.setYzqkye("0");
        }
        if (oweAmount > 0) {
            if (!TextUtils.isEmpty(tvSlfs.getText().toString())) {
                beanInfo.setSlfs(String.valueOf(shulouType));
                if (mSlfxLayout.getVisibility() == View.VISIBLE) {
                    beanInfo.setYwslfx(mSwitchCompatSlfx.isChecked() ? 1 : 2);
                } else {
                    beanInfo.setYwslfx(null);
                }
            } else {
                CommonUtil.alert(this, "请选择赎楼方式");
                result = false;
            }
        } else {
            if (beanInfo.getCsmc() != null && beanInfo.getCsmc().contains("中山")) {
                if (TextUtils.isEmpty(tvSlfs.getText().toString())) {
                    ToastUtil.showSingletonToast(this, "请选择赎楼方式");
                    return false;
                }
                beanInfo.setSlfs(String.valueOf(shulouType));
            }
            beanInfo.setYwslfx(null);
        }
        return result;
    }

    /**
     * getLoanCount runs first so isCheckLoan reflects the amounts as they are now, not as they
     * were at the last keystroke. The buyer entity is rebuilt and merged into sfPeopleList before
     * the limit check can fail.
     */
    public boolean checkDataBuyer() {
        clearAllTishi();
        getLoanCount();
        beanInfo.setLxBuyer(String.valueOf(buyerType));
        mListBuyer.clear();
        if (isShowRadioGroupBuyer) {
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
        JsqUtil.clearDataForJSQ(sfPeopleList, "1");
        sfPeopleList.addAll(JsqUtil.changeBuyerDataForJSQ(mListBuyer));
        beanInfo.setGmrs(String.valueOf(1));
        // The limit check is skipped for full payment, because getLoanCount never clears
        // isCheckLoan on that path.
        if (!isCheckLoan && buyerPayType != 1) {
            CommonUtil.alert(this, "贷款金额超过贷款最高限额");
            return false;
        }
        // With several buyers the payment type is submitted as "1" no matter what buyerPayType
        // holds.
        if (buyerType == 2) {
            beanInfo.setFkfsBuyer("1");
        } else {
            beanInfo.setFkfsBuyer(String.valueOf(buyerPayType));
        }
        // Loan details are validated and written only while the loan section is visible. A missing
        // term blocks submission, while missing down-payment or repayment labels fall back to "3"
        // and "1".
        if (loanInfoLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(tvDownPayment.getText().toString())) {
                beanInfo.setSfcsBuyer(String.valueOf(buyerDownPayment));
            } else {
                beanInfo.setSfcsBuyer("3");
            }
            if (TextUtils.isEmpty(tvBuyerLoanYears.getText().toString()) || buyerDknx == -1) {
                CommonUtil.alert(this, "请选择贷款年限");
                return false;
            }
            beanInfo.setDknxBuyer(String.valueOf(buyerDknx));
            if (!TextUtils.isEmpty(tvBuyerLoanType.getText().toString())) {
                beanInfo.setYghkfsBuyer(String.valueOf(buyerHkfs));
            } else {
                beanInfo.setYghkfsBuyer("1");
            }
            // A visible amount field must be filled and is sent as typed; a hidden one sends the
            // amount computed by getLoanCount.
            if (buyerCpfLoanLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                    CommonUtil.alert(this, "请输入买方公积金贷款金额");
                    return false;
                }
                beanInfo.setGjjdkjeBuyer(editBuyerCpfLoan.getText().toString());
            } else {
                beanInfo.setGjjdkjeBuyer(String.valueOf(cpfLoanCount));
            }
            if (buyerCommercialLoanLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                    CommonUtil.alert(this, "请输入买方商业贷款金额");
                    return false;
                }
                beanInfo.setSydkjeBuyer(editBuyerCommercialLoan.getText().toString());
            } else {
                beanInfo.setSydkjeBuyer(String.valueOf(commercialLoanCount));
            }
            // The rate and its adjustment object go with the record only for visible rate rows;
            // hidden rows send null for both.
            if (mBuyerCommercialLoanInterestLayout.getVisibility() == View.VISIBLE) {
                beanInfo.setYearRateSydk(String.valueOf(yearRateSydk));
                beanInfo.setSydkbd(sydkbd);
            } else {
                beanInfo.setYearRateSydk(null);
                beanInfo.setSydkbd(null);
            }
            if (mBuyerCpfLoanInterestLayout.getVisibility() == View.VISIBLE) {
                beanInfo.setYearRateGjjdk(String.valueOf(yearRateGjjdk));
                beanInfo.setGjjdkbd(gjjdkbd);
            } else {
                beanInfo.setYearRateGjjdk(null);
                beanInfo.setGjjdkbd(null);
            }
        }
        return true;
    }

    /**
     * Opens the common picker for the listed type codes; any other code makes the click do
     * nothing. Each click creates a new fragment and keeps it in mGuideCommonSelectFragment.
     */
    private class TextOnClickListener implements View.OnClickListener {

        public TextOnClickListener(TextView view, TextView tvClear, int type, String title) {
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }

        TextView view;
        int type;
        String title;
        TextView tvClear;

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (type) {
                case 50:// 物业类型
                case 51:
                case 52:
                case 53:// 卖方户籍
                case 54:// 赎楼方式
                case 55:
                case 56:
                case 57:// 买方户籍
                case 58:// 买方付款方式
                case 59:// 首付成数
                case 60:// 买方贷款年限
                case 61:// 买方月供还款方式
                case 64:
                case 65:
                case 66:// 赎楼方式-中山
                    mGuideCommonSelectFragment = new GuideCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    mGuideCommonSelectFragment.setArguments(bundle);
                    mGuideCommonSelectFragment.setView2(view, tvClear);
                    mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
            }

        }
    }

    /**
     * Adds per-field reactions on top of GuideTextWatcher's handling. Most branches act only while
     * their field has focus, so text set from code during binding, with the field unfocused, does
     * not recompute anything.
     */
    class MyTextWatcher extends GuideTextWatcher {
        private EditText view;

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
            super.onTextChanged(s, start, before, count);
            switch (view.getId()) {
                case R.id.edit_mj:
                    if (editMj.hasFocus()) {
                        if (!TextUtils.isEmpty(editMj.getText().toString())) {
                            beanInfo.setJzmj(editMj.getText().toString());
                        } else {
                            beanInfo.setJzmj("0");
                        }
                        getLoanCount();
                    }
                case R.id.edit_qthf:
                    if (editQthf.hasFocus() && qthfTishiLayout.getVisibility() == View.GONE) {
                        clearAllTishi();
                        qthfTishiLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                // A positive balance shows the redemption section. A zero or blank balance hides
                // it only for "深圳" records and refreshes the seller layout.
                case R.id.edit_yzqkye:
                    if (editYzqkye.hasFocus()) {
                        if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
                            oweAmount = Double.valueOf(editYzqkye.getText().toString());
                        } else {
                            oweAmount = 0;
                        }
                        if (oweAmount > 0) {
                            slxxLayout.setVisibility(View.VISIBLE);
                        } else {
                            if (beanInfo.getCsmc() != null && beanInfo.getCsmc().contains("深圳")) {
                                slxxLayout.setVisibility(View.GONE);
                            }
                            updateViewSellers(sellersType);
                        }
                    }
                    break;
                // Price changes update cjj (0 when blank) and rerun the loan maths, so the limit
                // and amounts follow the typed price.
                case R.id.edit_cjj:
                    if (editCjj.hasFocus()) {
                        if (!TextUtils.isEmpty(editCjj.getText().toString())) {
                            cjj = Double.valueOf(editCjj.getText().toString());
                        } else {
                            cjj = 0;
                        }
                        getLoanCount();
                    }
                    break;
                case R.id.edit_pgdj:
                    if (editPgdj.hasFocus()) {
                        if (!TextUtils.isEmpty(editPgdj.getText().toString())) {
                            pgdj = Double.valueOf(editPgdj.getText().toString());
                        } else {
                            pgdj = 0;
                        }
                        getLoanCount();
                    }
                    break;
                // Loan amount fields recompute with or without focus, which includes the "0"
                // values clearLoanData writes into them.
                case R.id.edit_buyer_cpf_loan:
                case R.id.edit_buyer_commercial_loan:
                    getLoanCount();
                    break;

            }
        }
    }

    /**
     * Hides the qthf hint row; nearly every seller and buyer change calls it first so only the
     * current hint is visible.
     */
    private void clearAllTishi() {
        qthfTishiLayout.setVisibility(View.GONE);

    }
    // 选择利率

    public void onEvent(LoanEvent event) {
        switch (event.type) {
            case 1:// 商贷折扣
                switch (event.selectType) {
                    case 1:// 折扣
                        commercialLoanInterestType = 1;
                        if (event.selectIntro.equalsIgnoreCase("edit")) {
                            mEditBuyerCommercialLoanInterest.setFocusableInTouchMode(true);
                            mEditBuyerCommercialLoanInterest.setFocusable(true);
                            mEditBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTextBuyerCommercialLoanInterest.setVisibility(View.GONE);
                            mEditBuyerCommercialLoanInterest.requestFocus();
                            CommonUtil.showInput(this);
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
                            CommonUtil.showInput(this);
                            mTvDwCommercialLoanInterest.setVisibility(View.VISIBLE);
                            mTvDwCommercialLoanInterest.setText("倍");
                        } else {
                            commercialLoanInterestStr = event.select;
                            mTextBuyerCommercialLoanInterest.setText(event.selectIntro);
                        }

                        break;
                }
                // Recomputes the displayed rates straight away for a preset choice. For an "edit"
                // choice this uses the previous value until the keyboard closes.
                getLastRate();
                break;
            case 2:// 公积金折扣
                switch (event.selectType) {
                    case 2:// 倍数
                        if (event.selectIntro.equalsIgnoreCase("edit")) {
                            mEditBuyerCpfLoanInterest.setFocusableInTouchMode(true);
                            mEditBuyerCpfLoanInterest.setFocusable(true);
                            mEditBuyerCpfLoanInterest.setVisibility(View.VISIBLE);
                            mTextBuyerCpfLoanInterest.setVisibility(View.GONE);
                            mEditBuyerCpfLoanInterest.requestFocus();
                            CommonUtil.showInput(this);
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
     * When the keyboard closes, each visible inline editor folds back into its label, with the
     * typed value plus unit or "无折扣". An empty commercial editor restores "10" in discount mode or
     * "1" in multiple mode. Typing "9" with unit "折" gives label "9折" and value "9".
     */
    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {
        if (!isShow) {
            if (mEditBuyerCommercialLoanInterest.getVisibility() == View.VISIBLE) {
                // 不展示编辑框

                mEditBuyerCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString()) ? "无折扣" :
                        mEditBuyerCommercialLoanInterest.getText().toString() + mTvDwCommercialLoanInterest.getText().toString());
                if (TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString())) {
                    if(commercialLoanInterestType==1){
                        commercialLoanInterestStr = "10";
                    }else if(commercialLoanInterestType==2){
                        commercialLoanInterestStr = "1";
                    }

                } else {
                    commercialLoanInterestStr = mEditBuyerCommercialLoanInterest.getText().toString();
                }
                // The editor is emptied after its value has been copied, so reopening it starts
                // blank.
                mEditBuyerCommercialLoanInterest.setText("");
            }
            if (mEditBuyerCpfLoanInterest.getVisibility() == View.VISIBLE) {
                // 不展示编辑框
                mEditBuyerCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString()) ? "无折扣" :
                        mEditBuyerCpfLoanInterest.getText().toString() + mTvDwCpfLoanInterest.getText().toString());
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

    // 获取利率
    private void getRate() {
        Map map = new HashMap<>();
        if (getIsOneHouse()) {
            isOneHouse = true;
            map.put("yyfwts", "1");
        } else {
            isOneHouse = false;
            map.put("yyfwts", "2");
        }
        if(!TextUtils.isEmpty(beanInfo.getCsmc())){
            map.put("cityName",beanInfo.getCsmc());
        }

        GuideApi.getRate(this, map);
    }

    /**
     * Returns false as soon as any buyer has mfjtwyzz "0"; a null value counts as yes. In
     * single-buyer mode it first rebuilds mListBuyer to hold just the current buyer.
     */
    private boolean getIsOneHouse() {
        boolean needshow = true;
        if (countBuyer == 1) {
            mListBuyer.clear();
            mListBuyer.add(buyer);
        }
        for (int i = 0; i < mListBuyer.size(); i++) {
            if (mListBuyer.get(i).getMfjtwyzz() != null && mListBuyer.get(i).getMfjtwyzz().equalsIgnoreCase("0")) {
                needshow = false;
                break;
            }
        }
        return needshow;
    }

    /**
     * On success it keeps the response and lays out the loan rows before applying the current
     * adjustments. On failure the flag stays false, so the next updateLoanInfoView call asks
     * again.
     */
    public void onEvent(RateEvent event) {
        closeLoadDialog();
        if (event.success) {
            // 基准利率请求成功，可以获取参考利率
            mEvent = event;
            isHasGetRate = true;
            updateLoanInfoView();
            getLastRate();
        } else {
            isHasGetRate = false;
            CommonUtil.alert(this, "基准利率获取失败！");
        }
    }

    /**
     * Commercial: base 4.9 with discount "9" gives 4.9*9/10 = 4.41, and with multiple "1.1" gives
     * 5.39; with the type still 0 the base rate is shown and sydkbd is left unchanged. Fund: the
     * base times cpfLoanInterestStr. Each product goes through GuideUtil.priceFormat.
     */
    private void getLastRate() {
        if (mEvent == null) {
            return;
        }
        double sydkll = Double.valueOf(mEvent.sydkll);
        double zhekou = Double.valueOf(commercialLoanInterestStr);
        yearRateSydk = sydkll;
        if(commercialLoanInterestType==1){
            yearRateSydk = GuideUtil.priceFormat(sydkll * zhekou/10);
            sydkbd.setZk(commercialLoanInterestStr);
            sydkbd.setSf(null);
        }else if(commercialLoanInterestType==2){
            yearRateSydk = GuideUtil.priceFormat(sydkll * zhekou);
            sydkbd.setZk(null);
            sydkbd.setSf(commercialLoanInterestStr);
        }

        mTvCommercialLoanInterest.setText(String.valueOf(yearRateSydk) + "%");

        double gjjdkll = Double.valueOf(mEvent.gjjdkll);
        double zk = Double.valueOf(cpfLoanInterestStr);
        yearRateGjjdk = gjjdkll;
        yearRateGjjdk = GuideUtil.priceFormat(gjjdkll * zk);
        mTvCpfLoanInterest.setText(String.valueOf(yearRateGjjdk) + "%");

        gjjdkbd.setZk(null);
        gjjdkbd.setSf(cpfLoanInterestStr);
    }


    /**
     * Copies lpNameInfo, not the event, into beanInfo, because the popup set lpNameInfo to the
     * same entity before posting it. For "中山" it defaults to "无赎楼" (5) with the Zhongshan picker;
     * for "深圳" to "担保赎楼" (1) with the balance deciding visibility. Other cities leave the
     * redemption section unchanged.
     */
    public void onEvent(LpNameEntity event) {
        if (lpNameInfo != null) {
            beanInfo.setCsmc(lpNameInfo.getCityName());
            beanInfo.setLpmc(lpNameInfo.getName());
            beanInfo.setLpid(lpNameInfo.getId());
            beanInfo.setCqmc(lpNameInfo.getAreaName());
            if(TextUtils.isEmpty(lpNameInfo.getCubageRate())){
                beanInfo.setRjl("1");
            }else{
                beanInfo.setRjl(lpNameInfo.getCubageRate());
            }
        }
        if(event.getCityName() != null && event.getCityName().contains("中山")){
            mSlfxLayout.setVisibility(View.GONE);
            slxxLayout.setVisibility(View.VISIBLE);
            beanInfo.setYwslfx(null);
            shulouType = 5;
            tvSlfs.setText("无赎楼");
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs, null, 66, "赎楼方式"));
        }else if(event.getCityName() != null && event.getCityName().contains("深圳")){
            tvSlfs.setText("担保赎楼");
            shulouType = 1;
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));
            if (oweAmount > 0) {
                slxxLayout.setVisibility(View.VISIBLE);
                mSlfxLayout.setVisibility(View.VISIBLE);
            } else {
                slxxLayout.setVisibility(View.GONE);
                updateViewSellers(sellersType);
            }
        }

    }

    /**
     * Dismisses an open search popup while the window still exists, then unbinds views and leaves
     * both buses, so responses arriving later do not reach the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
            searchWindowLpName.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        RxBus.getDefault().unSubscribe(this);
    }
}
