/*
 * Loads one existing deal guide by the "id" intent extra, shows its property, seller and buyer
 * data in editable views, and sends the edited record back to the server. The onEvent overloads
 * receive server answers and selection results from EventBus and write plain fields such as
 * propertyType, sellersType, buyerPayType and shulouType. beanInfo, the record returned by the
 * load request, is both the source for binding and the object that checkData fills before submit,
 * so it must be set before any edit handler touches it. getLoanCount recomputes the down payment
 * and loan amounts whenever price, area, payment type or loan inputs change, and the base rates
 * come from a separate request whose answer is cached in mEvent. Submitting runs the property,
 * seller and buyer checks in that order, and a successful update opens a web page built from the
 * returned path.
 */
package com.belrario.banking.guide.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.adapter.BuyerCountListAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchAdapter;
import com.belrario.banking.guide.adapter.CustomerSearchHistoryAdapter;
import com.belrario.banking.guide.adapter.LpSearchAdapter;
import com.belrario.banking.guide.adapter.PropertyOwnerListAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.CustomerEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.entity.SearchGuideInfoRequest;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.event.BuyerInfoSelectEvent;
import com.belrario.banking.guide.event.CustomerInfoEvent;
import com.belrario.banking.guide.event.GuiInfoEvent;
import com.belrario.banking.guide.event.LoanEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;
import com.belrario.banking.guide.util.GuideUtil;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.DatePickerPopWindow;
import com.belrario.banking.widget.GuideCommonSelectFragment;
import com.belrario.banking.widget.GuideLoanSelectFragment;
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
 * Implements the row-click callbacks of the seller and buyer list adapters (onSellerItemClick and
 * onItemClick), focus changes of the tax and loan inputs, and keyboard show or hide from
 * KeyboardChangeListener, which is what commits free-typed interest adjustments.
 */
public class ModifyGuideActivity extends BasicFragmentActivity
        implements PropertyOwnerListAdapter.ItemClickListener, View.OnFocusChangeListener, BuyerCountListAdapter.ItemClickListener ,
        KeyboardChangeListener.KeyBoardListener{

    //产权人或买方最多人数
    private static final int MAXCOUNT = 4;

    @Bind(R.id.titleRight)
    TextView titleRight;

    /**
     * 修改委托单-主页面相关内容
     */

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.title_more)
    ImageView titleMore;
    @Bind(R.id.title_search)
    ImageView titleSearch;
    @Bind(R.id.content_main)
    RelativeLayout contentMain;//主页面布局
    @Bind(R.id.lpinfo_layout)
    LinearLayout mLpinfoLayout;
    @Bind(R.id.tv_lp_name)
    TextView tvLpName;//楼盘名称
    @Bind(R.id.edit_mj)
    EditText editMj;//建筑面积
    @Bind(R.id.tv_fh)
    TextView tvFh;//幢号-房号信息
    @Bind(R.id.tv_wylx)
    TextView tvWylx;//物业类型
    @Bind(R.id.edit_cjj)
    EditText editCjj;//成交价
    @Bind(R.id.edit_yfczj)
    EditText editYfczj;//原房产证价
    @Bind(R.id.edit_ghj)
    EditText editGhj;//报备过户价
    @Bind(R.id.tv_zrfs)
    TextView tvZrfs;//转让方式
    @Bind(R.id.pgdj_layout)
    LinearLayout pgdjLayout;//中山评估单价布局
    @Bind(R.id.edit_pgdj)
    EditText editPgdj;//中山评估单价
    /**
     * Indoor-area label of the property block; onEvent(BuildHouseEvent) fills it with a " m²"
     * suffix and clearDgFhInfo empties it when another estate is chosen.
     */
    @Bind(R.id.tnmj_count)
    TextView mTnmjCount;
    @Bind(R.id.tnmj_title)
    TextView mTnmjTitle;

    /**
     * 修改委托单-卖方信息相关内容
     */

    @Bind(R.id.imgReduce_sellers)
    ImageView imgReduceSellers;//减卖方人数
    @Bind(R.id.tv_cqrrs)
    TextView tvCqrrs;//产权人人数
    @Bind(R.id.imgAdd_sellers)
    ImageView imgAddSellers;//加卖方人数
    @Bind(R.id.tv_register_time)
    TextView tvRegisterTime;//选择注册时间
    @Bind(R.id.select_time_seller)
    RelativeLayout selectTimeSeller;//注册时间
    @Bind(R.id.tv_sellers_type)
    SegmentControlView tvSellersType;//卖方类型选择器
    @Bind(R.id.listview_layout_seller)
    LinearLayout listviewLayoutSeller;//产权人人数大于1时显示，反之隐藏
    @Bind(R.id.only_one_seller_layout)
    LinearLayout onlyOneSellerLayout;//产权人人数为1
    @Bind(R.id.listview_cqrrs)
    MyListView listviewCqrrs;  //多人产权人适配器
    /**
     * 产权人人数为1时使用
     */
    @Bind(R.id.switchCompat_only_sellers)
    SwitchCompat switchCompatOnlySellers;//独卖
    @Bind(R.id.tv_seller_only)
    TextView tvSellerOnly;//独卖文字
    @Bind(R.id.switchCompat_family_witness_sellers)
    SwitchCompat switchCompatFamilyWitnessSellers;//家庭见证选择
    @Bind(R.id.tv_family_witness_sellers)
    TextView tvFamilyWitnessSellers;//家庭见证文字提示
    @Bind(R.id.sellers_radiogroup_family_witness_layout)
    LinearLayout sellersRadiogroupFamilyWitnessLayout;//家庭见证选择布局
    @Bind(R.id.tv_marital_status)
    TextView tvMaritalStatus;//婚姻状况提示文字
    @Bind(R.id.sellers_marital_status_layout)
    LinearLayout sellersMaritalStatusLayout;
    @Bind(R.id.sellers_radiogroup_only_layout)
    LinearLayout sellersRadiogroupOnlyLayout;//独卖选择，显示时获取数据，反之不获取
    @Bind(R.id.tv_sellers_census_register)
    TextView tvSellersCensusRegister;//户籍
    @Bind(R.id.tishi4_sellers)
    TextView tishi4Sellers;
    @Bind(R.id.qthf_layout)
    LinearLayout qthfLayout;//其他税费布局
    @Bind(R.id.edit_qthf)
    EditText editQthf;//其他税费
    @Bind(R.id.qthf_tishi_layout)
    RelativeLayout qthfTishiLayout;//其他税费提示布局
    @Bind(R.id.ygfqs_layout)
    LinearLayout ygfqsLayout;//预估房契税布局
    @Bind(R.id.edit_ygfqs)
    EditText editYgfqs;//预估房契税

    /**
     *
     * 其他物业类型使用
     */
    @Bind(R.id.fcs_layout)
    LinearLayout fcsLayout;//房产税布局
    @Bind(R.id.edit_fcs)
    EditText editFcs;//房产税
    @Bind(R.id.glylx_layout)
    LinearLayout glylxLayout;//管理费利息
    @Bind(R.id.edit_glylx)
    EditText editGlylx;//管理费利息

    /**
     *
     * 赎楼相关
     */
    @Bind(R.id.yzqkye_layout)
    LinearLayout yzqkyeLayout;//原按揭贷余额布局
    @Bind(R.id.edit_yzqkye)
    EditText editYzqkye;//原按揭贷余额
    @Bind(R.id.slxx_layout)
    LinearLayout slxxLayout;//赎楼信息布局
    @Bind(R.id.tv_slfs)
    TextView tvSlfs;//赎楼方式
    @Bind(R.id.yzslfx_layout)
    LinearLayout yzslfxLayout;//业主赎楼罚息布局
    @Bind(R.id.tv_yzslfx)
    TextView tvYzslfx;//业主赎楼罚息
    @Bind(R.id.sldqdksj_layout)
    LinearLayout sldqdksjLayout;//赎楼短期贷款时间布局
    @Bind(R.id.edit_sldqdksj)
    EditText editSldqdksj;//赎楼短期贷款时间
    @Bind(R.id.sldqdksj_tishi_layout)
    RelativeLayout sldqdksjTishiLayout;//赎楼短期贷款时间提示布局
    @Bind(R.id.tishi_sldqdksj)
    TextView tishiSldqdksj;

    @Bind(R.id.lp_bottom_layout)
    LinearLayout mLpBottomLayout;//修改委托单-修改信息底部布局
    /**
     * 提交委托单使用
     */
    @Bind(R.id.btn_next)
    Button btnNext;//下一步
    /**
     *土地用途
     */
    @Bind(R.id.tv_tdyt)
    TextView tvTdyt;

    /**
     * Shows the estate's cubage rate after a pick in the estate search popup, falling back to "1"
     * when the entity has none, the same default that checkDataLpView submits.
     */
    @Bind(R.id.rjl_count)
    TextView mRjlCount;
    @Bind(R.id.rjl_layout)
    LinearLayout mRjlLayout;
    @Bind(R.id.rjl_title)
    TextView mRjlTitle;

    /**
     * 修改委托单-买方信息选择和相关布局
     */

    @Bind(R.id.imgReduce_buyer)
    ImageView imgReduceBuyer;
    @Bind(R.id.tv_buyer_count)
    TextView tvBuyerCount;
    @Bind(R.id.imgAdd_buyer)
    ImageView imgAddBuyer;
    @Bind(R.id.only_one_buyer_layout)
    LinearLayout onlyOneBuyerLayout;
    @Bind(R.id.title_only_buyer)
    TextView titleOnlyBuyer;
    @Bind(R.id.tv_buyer_name)
    TextView tvBuyerName;//买方姓名
    @Bind(R.id.tv_mfts_buyer)
    TextView tvMftsBuyer;//买方套数
    @Bind(R.id.tv_buyer_type)
    SegmentControlView tvBuyerType;//买方类型切换--个人或企业
    @Bind(R.id.switchCompat_family_witness_buyer)
    SwitchCompat switchCompatFamilyWitnessBuyer;
    @Bind(R.id.tv_family_witness_buyer)
    TextView tvFamilyWitnessBuyer;
    @Bind(R.id.buyer_radiogroup_family_witness_layout)
    LinearLayout buyerRadiogroupFamilyWitnessLayout;
    @Bind(R.id.tv_marital_status_buyer)
    TextView tvMaritalStatusBuyer;
    @Bind(R.id.buyer_marital_status_layout)
    LinearLayout buyerMaritalStatusLayout;
    @Bind(R.id.buyer_radiogroup_only_layout)
    LinearLayout buyerRadiogroupOnlyLayout;
    @Bind(R.id.tv_buyer_census_register)
    TextView tvBuyerCensusRegister;//买方户籍
    @Bind(R.id.listview_layout_buyer)
    LinearLayout listviewLayoutBuyer;
    @Bind(R.id.listview_buyer_count)
    MyListView listviewBuyerCount;
    /**
     * 买方付款方式
     */
    @Bind(R.id.buyer_pay_type_layout)
    LinearLayout buyerPayTypeLayout;
    @Bind(R.id.tv_buyer_pay_type)
    TextView tvBuyerPayType;
    @Bind(R.id.down_payment_layout)
    LinearLayout downPaymentLayout;//买方首付成数布局
    @Bind(R.id.tv_down_payment)
    TextView tvDownPayment;//买方首付成数
    /**
     * 贷款信息
     */
    @Bind(R.id.loan_info_layout)
    LinearLayout loanInfoLayout;
    @Bind(R.id.buyer_loan_years_layout)
    LinearLayout buyerLoanYearsLayout;
    @Bind(R.id.tv_buyer_loan_years)
    TextView tvBuyerLoanYears;
    @Bind(R.id.buyer_loan_type_layout)
    LinearLayout buyerLoanTypeLayout;
    @Bind(R.id.tv_buyer_loan_type)
    TextView tvBuyerLoanType;
    @Bind(R.id.buyer_cpf_loan_layout)
    LinearLayout buyerCpfLoanLayout;//公积金贷款布局
    @Bind(R.id.buyer_commercial_loan_layout)
    LinearLayout buyerCommercialLoanLayout;
    @Bind(R.id.edit_buyer_cpf_loan)
    EditText editBuyerCpfLoan;//公积金贷款
    @Bind(R.id.edit_buyer_commercial_loan)
    EditText editBuyerCommercialLoan;//商业贷款
    /**
     * 首付和贷款金额
     */
    @Bind(R.id.down_payment_count_layout)
    LinearLayout downPaymentCountLayout;
    @Bind(R.id.down_payment_title)
    TextView downPaymentTitle;
    @Bind(R.id.tv_down_payment_count)
    TextView tvDownPaymentCount;//首付金额
    @Bind(R.id.cpf_loan_count_layout)
    LinearLayout cpfLoanCountLayout;
    @Bind(R.id.cpf_loan_title)
    TextView cpfLoanTitle;
    @Bind(R.id.tv_cpf_loan_count)
    TextView tvCpfLoanCount;//公积金贷款额度
    @Bind(R.id.commercial_loan_count_layout)
    LinearLayout commercialLoanCountLayout;
    @Bind(R.id.commercial_loan_title)
    TextView commercialLoanTitle;
    @Bind(R.id.tv_commercial_loan_count)
    TextView tvCommercialLoanCount; //商业贷款额度
    @Bind(R.id.title_layout)
    LinearLayout titleLayout;//标题栏布局




    //选择物业类型
    private int propertyType = 1;
    //选择转让方式
    private int zrfs = 1;
    //选择土地用途
    private int tdyt = 3;


    /**
     *卖方信息内容
     */

    //卖方产权人人数
    private int countSellers = 1;
    //卖方是否能选择婚姻状况和家庭见证，默认显示
    private boolean isShowRadioGroupSellers = true;
    //当前产权人列表位置
    private int positionSellers = -1;
    //是否需要关注卖方数据刷新
    private boolean isNeedUpdataSellers = false;
    //卖方产权人信息列表
    private List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> mList = new ArrayList<>();
    //卖方类型选择，默认是个人
    private int sellersType = 1;
    //卖方户籍，默认大陆
    private int sellersRegister = 1;
    //原按揭贷余额
    private double oweAmount = 0;
    //赎楼方式
    private int shulouType = 1;
    //业主赎楼罚息
    private int shulouFaxi;
    //卖方家庭见证，默认是，即1
    private String sellerMfjtjz = "1";
    //多人产权人适配器
    private PropertyOwnerListAdapter propertyOwnerListAdapter;

    /***买方信息内容
     ***/

    //买方产权人人数
    private int countBuyer = 1;
    //买方是否能选择婚姻状况和家庭见证，默认显示
    private boolean isShowRadioGroupBuyer = true;
    //是否需要关注买方数据刷新
    private boolean isNeedUpdataBuyer = false;
    //是否能提交贷款相关属性
    private boolean isCheckLoan = true;
    //当前买方列表位置
    private int positionBuyer = -1;
    //买方产权人信息列表
    private List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> mListBuyer = new ArrayList<>();
    //买方类型选择，默认是个人
    private int buyerType = 1;
    //买方户籍，默认大陆
    private int buyerRegister = 1;
    //买方付款方式，默认是商业贷款
    private int buyerPayType = 2;
    //买方首付成数，默认是3成
    private int buyerDownPayment = 3;
    //买方贷款年限
    private int buyerDknx = -1;
    //贷款还款方式
    private int buyerHkfs = 1;
    //买方家庭见证，默认是，即1
    private String buyJtjz = "1";
    //多人买方适配器
    private BuyerCountListAdapter buyerCountListAdapter;

    /**
     * Blocks a second update while one is pending; commit sets it just before the request and
     * onEvent(DealBaseEvent) clears it whatever the outcome.
     */
    private boolean isCommit = false;

    //Bean类
    private DealGuideInfoEntity beanInfo;
    /**
     * Estate chosen for the deal. It stays null until bindLPView finds an estate name in the
     * loaded record or the user picks one in the search popup; checkDataLpView refuses to submit
     * while it is null, and getLoanCount reads its city name to decide whether appraisal-based
     * amounts apply.
     */
    protected LpNameEntity lpNameInfo;  //获取楼盘信息
    /**
     * Seller entry used while countSellers is 1. initData gives it default values, and
     * bindSellersView replaces it with the server's entry whenever the record carries a single
     * seller, so those defaults are then gone.
     */
    private DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity propertyOwner;//卖方信息
    /**
     * Buyer entry used while countBuyer is 1; getIsOneHouse wraps it into mListBuyer, so it must
     * exist whenever the rate is requested. Created in initData and replaced in bindBuyerView by
     * the server's entry when the record has exactly one buyer.
     */
    private DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity buyer;

    //成交价
    private double cjj;
    // 中山评估价
    public double pgdj;
    // 中山评估总价
    double pgzj;
    // 买方购房套数，1为首套
    private int isOneHouse = 1;
    //是否已经获得基准利率
    private boolean isHasGetRate = false;
    /**
     * Last successful base-rate answer. updateLoanInfoView reads its sydkll and gjjdkll strings
     * for the hint text and getLastRate parses them; it is set in the same step that sets
     * isHasGetRate to true.
     */
    private RateEvent mEvent;
    //首付金额
    private double downPaymentCount;
    //可贷款总数
    double totalLoanCount;
    //商业贷款额
    double commercialLoanCount;
    //商业贷款利率
    double yearRateSydk;
    /**
     * Commercial-rate adjustment sent with the buyer data. getLastRate fills one of its two
     * fields, zk for a discount (type 1) or sf for a multiplier (type 2), and leaves it as it was
     * while the type is 0.
     */
    private DealGuideInfoEntity.DealInfoBuysEntity.Sydkbd sydkbd = new DealGuideInfoEntity.DealInfoBuysEntity.Sydkbd();
    //1是折扣，2是倍数
    private int commercialLoanInterestType;
    /**
     * Chosen adjustment for the commercial base rate, kept as text because it is submitted as-is.
     * Under type 1 it counts tenths of the rate, so "10" means no change; under type 2 it is a
     * factor, so "1" means no change.
     */
    private String commercialLoanInterestStr = "1";
    //公积金贷款
    double cpfLoanCount;
    //公积金贷款利率
    double yearRateGjjdk;
    /**
     * Provident-fund rate adjustment; getLastRate always stores the factor in sf and clears zk.
     */
    private DealGuideInfoEntity.DealInfoBuysEntity.Gjjdkbd gjjdkbd = new DealGuideInfoEntity.DealInfoBuysEntity.Gjjdkbd();
    /**
     * Factor applied to the provident-fund base rate in getLastRate; "1" leaves the rate
     * unchanged, and the keyboard-hide handler restores "1" when the free input is left empty.
     */
    private String cpfLoanInterestStr = "1";

    /**
     * Views of the buyer search popup; each initPopupWindow call creates them anew, and
     * onEvent(CustomerInfoEvent) needs them set, so customer results can only be shown after the
     * popup has been opened.
     */
    private TextView searchTitle;
    private RecyclerView searchListView;
    private CustomerSearchAdapter searchAdapter;
    private CustomerSearchHistoryAdapter searchHistoryAdapter;
    private RecyclerView searchHistoryListView;
    /**
     * Buyer search popup; closing it through its own buttons, a result row or the background also
     * sets this to null, so showSearchViewBuyer builds a fresh one next time.
     */
    private PopupWindow searchWindow;
    /**
     * Current buyer search term, kept across openings of the popup: it prefills the search box,
     * follows each keystroke, is cleared by cancel, and is both the highlighted query in the
     * result title and the value stored in the search history.
     */
    private String searchName;
    /**
     * Created in initView; its callback onKeyboardChange turns free-typed interest adjustments
     * back into labels when the keyboard closes.
     */
    private KeyboardChangeListener mKeyboardChangeListener;

    //楼盘
    private LpSearchAdapter searchAdapterLpName;
    /**
     * Estate search popup. A row pick only dismisses it and leaves this field set, which still
     * works because showSearchView tests isShowing, not null, before building a new one.
     */
    private PopupWindow searchWindowLpName;
    private RecyclerView searchListViewLpName;
    /**
     * Last estate query typed; onEvent(LpListEvent) passes it to the adapter together with each
     * result list.
     */
    private String searchNameLpName;

    /**
     * 选择弹窗
     */
    private GuideLoanSelectFragment mGuideLoanSelectFragment;
    /**
     * Holds only the most recently shown selection dialog; showSelecet and TextOnClickListener
     * each replace it with a new instance.
     */
    private GuideCommonSelectFragment mGuideCommonSelectFragment;


    /**
     * 商业贷款基准利率布局
     */
    @Bind(R.id.tv_commercial_loan_interest)
    TextView mTvCommercialLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_layout)
    LinearLayout mBuyerCommercialLoanInterestLayout;
    @Bind(R.id.text_buyer_commercial_loan_interest)
    TextView mTextBuyerCommercialLoanInterest;
    @Bind(R.id.tv_dw_commercial_loan_interest)
    TextView mTvDwCommercialLoanInterest;
    @Bind(R.id.edit_buyer_commercial_loan_interest)
    EditText mEditBuyerCommercialLoanInterest;
    @Bind(R.id.buyer_commercial_loan_interest_edit_layout)
    LinearLayout mBuyerCommercialLoanInterestEditLayout;
    @Bind(R.id.commercial_loan_interest_layout)
    LinearLayout mCommercialLoanInterestLayout;
    @Bind(R.id.commercial_loan_jzlv_tv)
    TextView mCommercialLoanJzlvTv;
    @Bind(R.id.tv_buyer_commercial_loan_interest)
    RelativeLayout mTvBuyerCommercialLoanInterest;
    @Bind(R.id.commercial_loan_interest_title)
    TextView mCommercialLoanInterestTitle;
    @Bind(R.id.right_layout_commercial_loan_interest)
    LinearLayout mRightLayoutCommercialLoanInterest;

    @Bind(R.id.tv_cpf_loan_interest)
    TextView mTvCpfLoanInterest;
    @Bind(R.id.buyer_cpf_loan_interest_layout)
    LinearLayout mBuyerCpfLoanInterestLayout;
    @Bind(R.id.text_buyer_cpf_loan_interest)
    TextView mTextBuyerCpfLoanInterest;
    @Bind(R.id.tv_dw_cpf_loan_interest)
    TextView mTvDwCpfLoanInterest;
    @Bind(R.id.edit_buyer_cpf_loan_interest)
    EditText mEditBuyerCpfLoanInterest;
    @Bind(R.id.buyer_cpf_loan_interest_edit_layout)
    LinearLayout mBuyerCpfLoanInterestEditLayout;
    @Bind(R.id.cpf_loan_interest_layout)
    LinearLayout mCpfLoanInterestLayout;
    @Bind(R.id.cpf_loan_jzlv_tv)
    TextView mCpfLoanJzlvTv;
    @Bind(R.id.tv_buyer_cpf_loan_interest)
    RelativeLayout mTvBuyerCpfLoanInterest;
    @Bind(R.id.cpf_loan_interest_title)
    TextView mCpfLoanInterestTitle;
    @Bind(R.id.right_layout_cpf_loan_interest)
    LinearLayout mRightLayoutCpfLoanInterest;
    @Bind(R.id.loan_interest_tishi_layout)
    RelativeLayout mLoanInterestTishiLayout;
    @Bind(R.id.tv_loan_interest_tishi)
    TextView mTvLoanInterestTishi;
    /**
     * Cubage and indoor-area rows under the buyer block; bindLPView fills the cubage count and the
     * indoor area from the loaded record.
     */
    @Bind(R.id.buyer_bottom_rjl_layout)
    LinearLayout mBuyerBottomRjlLayout;
    @Bind(R.id.buyer_bottom_rjl_title)
    TextView mBuyerBottomRjlTitle;
    @Bind(R.id.buyer_bottom_rjl_count)
    TextView mBuyerBottomRjlCount;
    @Bind(R.id.buyer_bottom_tnmj_rjl_layout)
    LinearLayout mBuyerBottomTnmjRjlLayout;
    @Bind(R.id.buyer_bottom_tnmj_title)
    TextView mBuyerBottomTnmjTitle;
    @Bind(R.id.buyer_bottom_tnmj_count)
    TextView mBuyerBottomTnmjCount;
    @Bind(R.id.buyer_bottom_lpinfo_layout)
    LinearLayout mBuyerBottomLpinfoLayout;
    @Bind(R.id.buyer_info_root_layout)
    LinearLayout mBuyerInfoRootLayout;


    /**
     * Opens the loan-rate dialog with code 101, targeting mTextBuyerCommercialLoanInterest;
     * commercial adjustments are applied in onEvent(LoanEvent) under event.type 1.
     */
    @OnClick(R.id.buyer_commercial_loan_interest_layout)
    void goToCommercial(){
        showLoanSelecet(mTextBuyerCommercialLoanInterest, null, 101, "商贷利率");
    }

    /**
     * Same as goToCommercial but with code 102 for the provident-fund rate label;
     * onEvent(LoanEvent) handles these under event.type 2.
     */
    @OnClick(R.id.buyer_cpf_loan_interest_layout)
    void goToCpf(){
        showLoanSelecet(mTextBuyerCpfLoanInterest, null, 102, "公积金利率");
    }
    /**
     * Closes the screen without sending anything; edits not yet submitted are dropped with the
     * activity.
     */
    @OnClick(R.id.title_back)
    void goBack() {
        finish();
    }

    /**
     * Toggles the estate search popup: a visible one is dismissed, otherwise initPopupWindowLpName
     * builds and shows a new one; any exception while building is only printed.
     */
    @OnClick(R.id.title_search)
    void showSearchView() {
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

    @OnClick(R.id.tv_fh)
    void goToSelectFh() {
        // The keyboard is hidden first so it does not stay over the next screen. The building list
        // needs an estate, so an empty estate label stops here with a toast; otherwise lpNameInfo
        // goes along as the "seachCommunity" extra, and tvFh itself is later filled by
        // onEvent(BuildHouseEvent).
        CommonUtil.hideInput(ModifyGuideActivity.this);
        if (TextUtils.isEmpty(tvLpName.getText().toString().trim())) {
            ToastUtil.showToast(ModifyGuideActivity.this, "请选择楼盘");
        } else {
            Intent houseIntent = new Intent(ModifyGuideActivity.this, BuildingListActivity.class);
            houseIntent.putExtra("seachCommunity", lpNameInfo);
            startActivity(houseIntent);
        }
    }

    /**
     * 底部布局卖方信息选择模块
     */
    @OnClick(R.id.imgReduce_sellers)
    void reduceCount() {
        // The seller count never drops below 1. Any change throws away the per-owner entries:
        // mList is emptied, the selected row is reset and the remembered date view is dropped,
        // then the adapter is resized with setCount. Dropping to 1 switches to the single-owner
        // layout instead, where propertyOwner is reused and its census register is reset to 1 with
        // no family-witness value.
        if (countSellers != 1) {
            countSellers--;
            tvCqrrs.setText(String.valueOf(countSellers));
            clearAllTishi();
            positionSellers = -1;
            mList.clear();
            // With registTimeTv null the date handler ignores a date picked for a row of the old
            // list, because it writes into a row only while this view is set.
            registTimeTv = null;
            if (countSellers == 1) {
                if (propertyOwner == null)
                    propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
                listviewLayoutSeller.setVisibility(View.GONE);
                onlyOneSellerLayout.setVisibility(View.VISIBLE);
                // The marital-status and sole-seller rows apply only while isShowRadioGroupSellers
                // is true, which the seller segment sets for its first option.
                if (isShowRadioGroupSellers) {
                    sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                    sellersMaritalStatusLayout.setVisibility(View.GONE);
                }
                // Register 1 is the default; it hides the family-witness switch, matching
                // checkDataSellers, which clears jtjz whenever the register is 1.
                sellersRegister = 1;
                tvSellersCensusRegister.setText("大陆");
                propertyOwner.setJtjz(null);
                sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                propertyOwnerListAdapter.setCount(countSellers, isShowRadioGroupSellers);
            }
        }
    }

    @OnClick(R.id.imgAdd_sellers)
    void addCount() {
        // Adds an owner up to MAXCOUNT, so with 4 owners the button does nothing. Like reduceCount
        // it discards the current entries; only the step from 1 to 2 swaps the single-owner layout
        // for the list, and from then on checkDataSellers reads the adapter's list instead of
        // propertyOwner.
        if (countSellers != MAXCOUNT) {
            countSellers++;
            tvCqrrs.setText(String.valueOf(countSellers));
            clearAllTishi();
            positionSellers = -1;
            mList.clear();
            registTimeTv = null;
            if (countSellers == 2) {
                listviewLayoutSeller.setVisibility(View.VISIBLE);
                onlyOneSellerLayout.setVisibility(View.GONE);
            }
            propertyOwnerListAdapter.setCount(countSellers, isShowRadioGroupSellers);
        }
    }

    @OnClick(R.id.select_time_seller)
    void getTime() {
        // Opens the date picker for the single-owner case; the picked date comes back through
        // handler under REGISTER_TIME, which writes it to tvRegisterTime and propertyOwner while
        // countSellers is 1.
        clearAllTishi();
        showTimeSelect();
    }

    @OnClick(R.id.tv_marital_status)
    void showSelectMaritalSellers() {
        // Code 62 opens the common selection dialog for marital status with tvMaritalStatus as its
        // target label.
        showSelecet(tvMaritalStatus, null, 62, "婚姻状况");
    }

    /**
     * 底部布局买方信息选择模块
     */
    @OnClick(R.id.title_search_buyer)
    void showSearchViewBuyer() {
        // Same toggle as the estate search, but for the buyer search popup built by
        // initPopupWindow.
        try {
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                initPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.imgReduce_buyer)
    void reduceCountBuyer() {
        // Removing a buyer also resets the cached house count to 1 and calls getRate, since the
        // rate request depends on the buyers' house counts and getRate derives that count from the
        // entries at hand. The rest mirrors reduceCount: the list is emptied, the row selection
        // cleared, and dropping to one buyer restores the single-buyer layout with register 1 and
        // no family-witness value.
        if (countBuyer != 1) {
            countBuyer--;
            tvBuyerCount.setText(String.valueOf(countBuyer));
            clearAllTishi();
            mListBuyer.clear();
            isOneHouse = 1;
            getRate();
            positionBuyer = -1;
            if (countBuyer == 1) {
                if (buyer == null)
                    buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
                listviewLayoutBuyer.setVisibility(View.GONE);
                onlyOneBuyerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroupBuyer) {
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
                buyerCountListAdapter.setCount(countBuyer, isShowRadioGroupBuyer);
            }
        }
    }

    @OnClick(R.id.imgAdd_buyer)
    void addCountBuyer() {
        // Adds a buyer up to MAXCOUNT; as in reduceCountBuyer the entries are discarded and the
        // rate is requested again, here before the adapter is resized to the new count.
        if (countBuyer != MAXCOUNT) {
            countBuyer++;
            tvBuyerCount.setText(String.valueOf(countBuyer));
            clearAllTishi();
            mListBuyer.clear();
            isOneHouse = 1;
            getRate();
            if (countBuyer == 2) {
                listviewLayoutBuyer.setVisibility(View.VISIBLE);
                onlyOneBuyerLayout.setVisibility(View.GONE);
            }
            buyerCountListAdapter.setCount(countBuyer, isShowRadioGroupBuyer);
        }
    }

    @OnClick(R.id.tv_marital_status_buyer)
    void showSelectMaritalBuyer() {
        // Code 63 opens the marital-status dialog for the single buyer with tvMaritalStatusBuyer
        // as target.
        showSelecet(tvMaritalStatusBuyer, null, 63, "婚姻状况");
    }


    /**
     * 修改委托单相关
     */
    @OnClick(R.id.btn_next)
    void commit() {
        // checkData is evaluated before isCommit, so a second tap while waiting still re-validates
        // and rewrites beanInfo but sends nothing. When validation passes, the worker id and name
        // from the user preferences are stamped on the record and the update is sent; its answer
        // arrives in onEvent(DealBaseEvent), which closes the dialog shown here.
        if (checkData() && !isCommit) {
            isCommit = true;
            showLoadDialog(ModifyGuideActivity.this, "正在提交");
            beanInfo.setUpdateWorkerId(UserPreferenceUtils.getInstance(this).getWorkerId());
            beanInfo.setUpdateWorkerName(UserPreferenceUtils.getInstance(this).getWorkerName());
            GuideApi.updateDealGuideInfoById(this, beanInfo);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and EventBus is registered before initData sends the load request, so
        // its GuiInfoEvent answer has a subscriber, and initView creates both list adapters before
        // bindDataToView hands them data.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_guide);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // The deal id from the launching intent is sent by initData as the dealId of the query.
        id=getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private String id;

    /**
     * Wires the title bar and registers this activity for keyboard show and hide, then sets up the
     * three sections with listeners only; their values arrive later from bindDataToView.
     */
    private void initView() {
        mKeyboardChangeListener = new KeyboardChangeListener(this);
        mKeyboardChangeListener.setKeyBoardListener(this);
        titleBack.setVisibility(View.VISIBLE);
        title.setText("修改税费信息");
        titleMore.setVisibility(View.GONE);

        initLPView();//楼盘信息
        initSellersView();//卖方信息
        initBuyerView();//买方信息
    }


    private void initLPView() {
        // The bottom block of the property section stays hidden on this screen. Each picker label
        // gets a TextOnClickListener with its own dialog code and title, and each numeric input
        // gets a MyTextWatcher whose second argument is passed on to GuideTextWatcher.
        mLpBottomLayout.setVisibility(View.GONE);
        //楼盘内容
        tvWylx.setOnClickListener(new TextOnClickListener(tvWylx,null,50,"物业类型"));
        tvZrfs.setOnClickListener(new TextOnClickListener(tvZrfs,null,51,"转让方式"));
        tvTdyt.setOnClickListener(new TextOnClickListener(tvTdyt,null,64,"土地用途"));

        editCjj.addTextChangedListener(new MyTextWatcher(editCjj, 8));
        editYfczj.addTextChangedListener(new MyTextWatcher(editYfczj, 8));
        editGhj.addTextChangedListener(new MyTextWatcher(editGhj, 9));
        editPgdj.addTextChangedListener(new MyTextWatcher(editPgdj,9));
        editMj.addTextChangedListener(new MyTextWatcher(editMj,8));

    }

    private void initSellersView() {

        //卖方类型
        tvSellersType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // The segment index maps to sellersType as index + 1. isNeedUpdataSellers is
                // raised only when the radio-group flag actually flips, so tapping the option
                // already selected does not rebuild the layout; after updateViewSellers runs the
                // flag is lowered again.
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
        tvSellersCensusRegister.setOnClickListener(new TextOnClickListener(tvSellersCensusRegister,null,53,"卖方户籍"));
        tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs,null,54,"赎楼方式"));
        tvYzslfx.setOnClickListener(new TextOnClickListener(tvYzslfx,null,55,"业主赎楼罚息"));

        // The seller adapter starts with one row and the current radio-group flag; this activity
        // receives its row clicks in onSellerItemClick.
        propertyOwnerListAdapter = new PropertyOwnerListAdapter(ModifyGuideActivity.this, countSellers, isShowRadioGroupSellers, 1);
        propertyOwnerListAdapter.setItemClickListener(this);
        listviewCqrrs.setAdapter(propertyOwnerListAdapter);

        //独卖状态
        switchCompatOnlySellers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The sole-seller switch writes "1" or "0" into propertyOwner's mfjtwyzz.
                // propertyOwner is created later in initData, and the listener can only fire after
                // onCreate has run it.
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
        //家庭见证状态
        switchCompatFamilyWitnessSellers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only sellerMfjtjz and the label change here; checkDataSellers reads the switch
                // itself again when it builds the submission.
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
        // Tax, fee and balance inputs share MyTextWatcher so typing can update dependent layouts;
        // the short-term loan time field gets a smaller second argument than the money fields.
        MyTextWatcher watcher = new MyTextWatcher(editQthf, 11);
        editQthf.addTextChangedListener(watcher);
        MyTextWatcher watcherYgfqs = new MyTextWatcher(editYgfqs, 11);
        editYgfqs.addTextChangedListener(watcherYgfqs);
        MyTextWatcher watcherFcs = new MyTextWatcher(editFcs, 11);
        editFcs.addTextChangedListener(watcherFcs);
        MyTextWatcher watcherGlylx = new MyTextWatcher(editGlylx, 11);
        editGlylx.addTextChangedListener(watcherGlylx);
        MyTextWatcher watcherYzqkye = new MyTextWatcher(editYzqkye, 11);
        editYzqkye.addTextChangedListener(watcherYzqkye);
        MyTextWatcher watcherSldqdksj = new MyTextWatcher(editSldqdksj, 7);
        editSldqdksj.addTextChangedListener(watcherSldqdksj);

        //设置焦点监听事件
        editYgfqs.setOnFocusChangeListener(this);
        // All six seller inputs route focus changes to onFocusChange, which clears row selection
        // and toggles the hint layouts.
        editQthf.setOnFocusChangeListener(this);
        editFcs.setOnFocusChangeListener(this);
        editGlylx.setOnFocusChangeListener(this);
        editYzqkye.setOnFocusChangeListener(this);
        editSldqdksj.setOnFocusChangeListener(this);

        // Applies the tax layouts for the default seller type before the record arrives, so the
        // screen is consistent while loading.
        updateViewSellers(sellersType);

    }

    /**
     * 设置买方事件
     */

    private void initBuyerView() {
        // The building-area and cubage block under the buyer section is shown on this screen.
        mBuyerBottomTnmjRjlLayout.setVisibility(View.VISIBLE);
        //买方类型切换
        tvBuyerType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Same index-to-type rule as the seller segment. updateView runs only when the
                // radio-group flag flips; for type 1 it puts the buyer back on commercial loan and
                // recomputes the loan figures, for type 2 it hides the payment and loan blocks.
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
        // Buyer pickers share TextOnClickListener; register, payment type, down-payment ratio,
        // loan years and repayment method each use their own dialog code.
        tvBuyerCensusRegister.setOnClickListener(new TextOnClickListener(tvBuyerCensusRegister,null,57,"买方户籍"));
        tvBuyerPayType.setOnClickListener(new TextOnClickListener(tvBuyerPayType,null,58,"买方付款方式"));
        tvDownPayment.setOnClickListener(new TextOnClickListener(tvDownPayment,null,59,"首付成数"));
        tvBuyerLoanYears.setOnClickListener(new TextOnClickListener(tvBuyerLoanYears,null,60,"买方贷款年限"));
        tvBuyerLoanType.setOnClickListener(new TextOnClickListener(tvBuyerLoanType,null,61,"买方月供还款方式"));



        // The buyer adapter starts with one row; its clicks arrive in onItemClick.
        buyerCountListAdapter = new BuyerCountListAdapter(ModifyGuideActivity.this, countBuyer, isShowRadioGroupBuyer, 1);
        buyerCountListAdapter.setItemClickListener(this);
        listviewBuyerCount.setAdapter(buyerCountListAdapter);
        // Code 67 is the default house-count dialog; bindBuyerView and onEvent(LpNameEntity)
        // switch it to 68 for cities whose name contains "中山".
        tvMftsBuyer.setOnClickListener(new TextOnClickListener(tvMftsBuyer,null,67,"买方套数"));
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
        // Changes to the two loan amount inputs recompute the split through getLoanCount, while
        // the two interest inputs are read only by the keyboard-hide handler.
        editBuyerCpfLoan.addTextChangedListener(new MyTextWatcher(editBuyerCpfLoan, 8));
        editBuyerCommercialLoan.addTextChangedListener(new MyTextWatcher(editBuyerCommercialLoan, 8));
        mEditBuyerCommercialLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCommercialLoanInterest, 4));
        mEditBuyerCpfLoanInterest.addTextChangedListener(new MyTextWatcher(mEditBuyerCpfLoanInterest, 4));
        // Focus on the loan amount inputs clears the selected owner row and the hints.
        editBuyerCpfLoan.setOnFocusChangeListener(this);
        editBuyerCommercialLoan.setOnFocusChangeListener(this);
    }

    /**
     * 初始化卖方和买方默认数据，并请求委托单信息
     */


    private void initData() {

        // Sets defaults before the load request: the single seller and buyer get hyzk "1" and
        // mfjtwyzz "1", and the seller also gets fcznx "1". With cjj still 0 at this point, the
        // default three-tenths down payment is 0 until the record supplies a price.
        if (propertyOwner == null)
            propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
        //设置产权人初始值
        propertyOwner.setHyzk("1");
        propertyOwner.setMfjtwyzz("1");
        propertyOwner.setFcznx("1");
        //设置买方初始值
        if (buyer == null)
            buyer = new DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity();
        buyer.setHyzk("1");
        buyer.setMfjtwyzz("1");
        //默认是3成
        downPaymentCount = GuideUtil.priceFormat(cjj*0.3);


        // The loading dialog is closed in onEvent(GuiInfoEvent), whether or not the query
        // succeeded.
        showLoadDialog(ModifyGuideActivity.this,"数据请求中");

        SearchGuideInfoRequest request = new SearchGuideInfoRequest();
        request.setDealId(id);
        GuideApi.queryDealGuideInfoById(ModifyGuideActivity.this, request);
    }

    /**
     * On success the record becomes beanInfo and is bound to the views; on failure only the server
     * message is shown and beanInfo stays null, leaving the default views in place.
     */
    public void onEvent(GuiInfoEvent event){
        closeLoadDialog();
        if (event.success){
            beanInfo = event.bean;
            bindDataToView();
        }else {
            CommonUtil.alert(ModifyGuideActivity.this, event.responseMsg);
        }

    }

    // 修改委托单
    public void onEvent(DealBaseEvent event) {
        // Answer to the update request. isCommit is cleared in both cases so a failed submit can
        // be retried; on success the web view opens at BASE_DEAL_URL followed by the returned data
        // and this screen closes.
        closeLoadDialog();
        isCommit = false;
        if (event.success) {
            Intent intent = new Intent(ModifyGuideActivity.this, WebViewActivity.class);
            intent.putExtra("url", HttpUtil.BASE_DEAL_URL + event.data);
            startActivity(intent);
            finish();
        } else {
            CommonUtil.alert(ModifyGuideActivity.this, event.responseMsg);
        }
    }

    private void bindDataToView(){
        // The property block is bound first because the loan math in bindBuyerView reads cjj, pgdj
        // and lpNameInfo, which bindLPView sets.
        bindLPView();
        bindSellersView();
        bindBuyerView();
    }

    /**
     * Copies estate, building, area, property type, land use, prices, transfer mode and appraisal
     * price from beanInfo into the views and into the fields the later checks read. Property-type
     * and transfer codes outside their range leave a blank label, and since checkDataLpView tests
     * those labels, the user must pick a value before submitting.
     */
    private void bindLPView(){
        //楼盘
        if (!TextUtils.isEmpty(beanInfo.getLpName())){
            if (lpNameInfo==null){
                // lpNameInfo is rebuilt from the record so that submit and the building picker see
                // this estate even if the estate search is never opened.
                lpNameInfo = new LpNameEntity();
            }
            if (!TextUtils.isEmpty(beanInfo.getCityName())){
                // City and estate are joined with a full-width space; without a city only the
                // estate name is shown.
                tvLpName.setText(beanInfo.getCityName() + "　" + beanInfo.getLpName());
            }else if (!TextUtils.isEmpty(beanInfo.getLpName())){
                tvLpName.setText(beanInfo.getLpName());
            }
            lpNameInfo.setCityName(beanInfo.getCityName());
            lpNameInfo.setCity(beanInfo.getCityId());
            lpNameInfo.setName(beanInfo.getLpName());
            lpNameInfo.setId(beanInfo.getLpId());
            lpNameInfo.setAreaName(beanInfo.getCqmc());
            lpNameInfo.setCubageRate(beanInfo.getRjl());
            // Cubage rate under the buyer block, "1" when the estate has none.
            mBuyerBottomRjlCount.setText(TextUtils.isEmpty(lpNameInfo.getCubageRate())?"1":lpNameInfo.getCubageRate());
        }

        //楼栋
        if (!TextUtils.isEmpty(beanInfo.getDgName())&&!TextUtils.isEmpty(beanInfo.getFhName())){
            // The indoor area is shown only when both building and room names are present, with "
            // m²" appended; a null area gives an empty label.
            tvFh.setText(beanInfo.getDgName()+"　"+beanInfo.getFhName());
            //室内面积
            mBuyerBottomTnmjCount.setText((beanInfo.getTnmj() == null ? "" : beanInfo.getTnmj()+" m²"));
        }
        //建筑面积
        if (!TextUtils.isEmpty(beanInfo.getJzmj())){
            editMj.setText(beanInfo.getJzmj());
        }
        //物业类型
        switch (beanInfo.getWylx()){
            // Codes 1 to 3 index the property-type array at code - 1, so code 2 reads the second
            // entry; any other code blanks the label and leaves propertyType at its current value.
            case 1:
            case 2:
            case 3:
                tvWylx.setText(getResources().getStringArray(R.array.property_type_deal_guide)[beanInfo.getWylx()-1]);
                propertyType = beanInfo.getWylx();
                break;
            default:
                tvWylx.setText("");
                break;
        }
        //土地用途
        if (beanInfo.getTdyt()!=null){
            switch (beanInfo.getTdyt()){
                // Only land-use codes 1 and 2 have labels; any other value shows "其他" while tdyt
                // keeps its current value, which is 3 unless set before.
                case 1:
                case 2:
                    tvTdyt.setText(getResources()
                            .getStringArray(R.array.tdyt_type)[beanInfo.getTdyt() - 1]);
                    tdyt = beanInfo.getTdyt();
                    break;
                default:
                    tvTdyt.setText("其他");
                    break;
            }
        }
        //成交价
        if (!TextUtils.isEmpty(beanInfo.getCjj())){
            editCjj.setText(beanInfo.getCjj());
            // cjj is parsed from the stored text because the down-payment and loan formulas in
            // bindBuyerView and getLoanCount use the number, not the input text.
            cjj= Double.valueOf(beanInfo.getCjj());
        }
        //原房产证价
        if (!TextUtils.isEmpty(beanInfo.getYfczj())){
            editYfczj.setText(beanInfo.getYfczj());
        }
        //过户单价
        if (!TextUtils.isEmpty(beanInfo.getGhdj())){
            editGhj.setText(beanInfo.getGhdj());
        }
        //转让方式
        switch (beanInfo.getZrfs()){
            // Transfer modes 1 to 7 index the array at code - 1; anything else blanks the label,
            // which checkDataLpView then reports as missing.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                zrfs = beanInfo.getZrfs();
                tvZrfs.setText(getResources()
                        .getStringArray(R.array.transfer_type_deal_guide)[beanInfo.getZrfs()-1]);
                break;
            default:
                tvZrfs.setText("");
                break;
        }
        //中山评估单价
        if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")){
            pgdjLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(beanInfo.getPgdj())){
                editPgdj.setText(beanInfo.getPgdj());
                pgdj = Double.valueOf(beanInfo.getPgdj());
            }

        }
    }

    /**
     * Binds only the first seller group of the record. Seller type 1 or 2 sets sellersType and the
     * radio-group flag the same way the segment listener does, then moves the segment to index
     * type - 1; the entry count then decides between the list layout and the single-owner layout.
     */
    private void bindSellersView(){
        //卖方类型
        switch (beanInfo.getDealInfoSellers().get(0).getSellerLx()){
            case 1:
            case 2:
                sellersType = beanInfo.getDealInfoSellers().get(0).getSellerLx();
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

                tvSellersType.setSelectedIndex(beanInfo.getDealInfoSellers().get(0).getSellerLx()-1);
                break;
            default:
                break;
        }

        // The number of seller entries becomes countSellers. With more than one, mList is the
        // record's own list object, so later changes made through mList reach the record's entries
        // directly.
        if (beanInfo.getDealInfoSellers().get(0).getSellerJsons()!=null){
            countSellers = beanInfo.getDealInfoSellers().get(0).getSellerJsons().size();
            tvCqrrs.setText(String.valueOf(beanInfo.getDealInfoSellers().get(0).getSellerJsons().size()));
            if (beanInfo.getDealInfoSellers().get(0).getSellerJsons().size()>1){
                listviewLayoutSeller.setVisibility(View.VISIBLE);
                onlyOneSellerLayout.setVisibility(View.GONE);

                mList = beanInfo.getDealInfoSellers().get(0).getSellerJsons();
                propertyOwnerListAdapter.updata(mList,isShowRadioGroupSellers);
            }else{
                // With one entry the server object replaces propertyOwner, and missing sole-seller
                // or marital values are filled with "1", the same defaults initData uses.
                propertyOwner = beanInfo.getDealInfoSellers().get(0).getSellerJsons().get(0);
                listviewLayoutSeller.setVisibility(View.GONE);
                onlyOneSellerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroupSellers) {
                    sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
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
                    if (!TextUtils.isEmpty(propertyOwner.getHyzk())) {
                        switch (propertyOwner.getHyzk()) {
                            case "1":
                                tvMaritalStatus.setText("已婚");
                                break;
                            case "2":
                                tvMaritalStatus.setText("未婚");
                                break;
                            case "3":
                                tvMaritalStatus.setText("离异");
                                break;
                        }
                    } else {
                        propertyOwner.setHyzk("1");
                        tvMaritalStatus.setText("已婚");
                    }
                } else {
                    sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                    sellersMaritalStatusLayout.setVisibility(View.GONE);
                }
                //注册日期
                tvRegisterTime.setText(TextUtils.isEmpty(propertyOwner.getDjrq())?"":propertyOwner.getDjrq());

                // The census register indexes its label array at hj - 1, so hj must be at least 1;
                // register 1 hides family witness, any other register shows the switch, checked
                // when jtjz is "1".
                sellersRegister = propertyOwner.getHj();
                tvSellersCensusRegister.setText(getResources()
                        .getStringArray(R.array.sellers_census_register_deal_guide)[propertyOwner.getHj()-1]);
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
            }
        }
        // Tax and fee values are copied only when present, so empty stored values leave the inputs
        // blank.
        if (!TextUtils.isEmpty(beanInfo.getDealInfoSellers().get(0).getSellerQthf())){
            editQthf.setText(beanInfo.getDealInfoSellers().get(0).getSellerQthf());
        }
        if (!TextUtils.isEmpty(beanInfo.getDealInfoSellers().get(0).getYgfqs())){
            editYgfqs.setText(beanInfo.getDealInfoSellers().get(0).getYgfqs());
        }
        if (!TextUtils.isEmpty(beanInfo.getDealInfoSellers().get(0).getSellerFcs())){
            editFcs.setText(beanInfo.getDealInfoSellers().get(0).getSellerFcs());
        }
        if (!TextUtils.isEmpty(beanInfo.getDealInfoSellers().get(0).getSellerGlylx())){
            editGlylx.setText(beanInfo.getDealInfoSellers().get(0).getSellerGlylx());
        }
        if (!TextUtils.isEmpty(beanInfo.getDealInfoSellers().get(0).getSellerYzqkye())){
            // oweAmount drives the redemption block: in the city branches below a positive balance
            // shows the redemption layouts, and updateViewSellers keeps the interest layout
            // visible while it is above zero.
            oweAmount = Double.valueOf(beanInfo.getDealInfoSellers().get(0).getSellerYzqkye());
            editYzqkye.setText(beanInfo.getDealInfoSellers().get(0).getSellerYzqkye());
        }
        // For cities containing "深圳" the redemption picker uses code 54. A positive balance shows
        // the redemption and interest layouts and restores the method (codes 1 to 4), the
        // short-term loan time only for method 1, and the penalty label at yzsllx - 1; with no
        // balance the redemption block is hidden.
        if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("深圳")){
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs,null,54,"赎楼方式"));
            if (oweAmount>0){
                slxxLayout.setVisibility(View.VISIBLE);
                glylxLayout.setVisibility(View.VISIBLE);
                switch (beanInfo.getDealInfoSellers().get(0).getSlfs()){
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        shulouType = beanInfo.getDealInfoSellers().get(0).getSlfs();
                        tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_sz)[beanInfo.getDealInfoSellers().get(0).getSlfs()-1]);
                        break;
                }
                if (shulouType == 1) {
                    sldqdksjLayout.setVisibility(View.VISIBLE);
                    editSldqdksj.setText(String.valueOf(beanInfo.getDealInfoSellers().get(0).getSldqjksj()));
                } else {
                    sldqdksjLayout.setVisibility(View.GONE);
                    editSldqdksj.setText("");
                }
                shulouFaxi = beanInfo.getDealInfoSellers().get(0).getYzsllx();
                tvYzslfx.setText(getResources().getStringArray(R.array.shulou_faxi_deal_guide)[beanInfo.getDealInfoSellers().get(0).getYzsllx()-1]);
            }else {
                slxxLayout.setVisibility(View.GONE);
                updateViewSellers(sellersType);
            }

        }else if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("中山")){
            // For cities containing "中山" the redemption block is always shown, with picker code
            // 66. Methods 1 and 2 read the array at code - 1 and methods 4 to 7 at code - 3, so
            // method 6 reads the fourth entry; any other value shows "无赎楼" and is stored as 5 both
            // here and in the record.
            slxxLayout.setVisibility(View.VISIBLE);
            glylxLayout.setVisibility(View.VISIBLE);
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs,null,66,"赎楼方式"));
            switch (beanInfo.getDealInfoSellers().get(0).getSlfs()){
                case 1:
                case 2:
                    shulouType = beanInfo.getDealInfoSellers().get(0).getSlfs();
                    tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[beanInfo.getDealInfoSellers().get(0).getSlfs()-1]);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                    shulouType = beanInfo.getDealInfoSellers().get(0).getSlfs();
                    tvSlfs.setText(getResources().getStringArray(R.array.shulou_type_deal_guide_zs)[beanInfo.getDealInfoSellers().get(0).getSlfs()-3]);
                    break;
                default:
                    tvSlfs.setText("无赎楼");
                    shulouType = 5;
                    beanInfo.getDealInfoSellers().get(0).setSlfs(5);
                    break;
            }
            // Short-term loan time and penalty are not used in this city branch.
            sldqdksjLayout.setVisibility(View.GONE);
            yzslfxLayout.setVisibility(View.GONE);
        }
        // Re-applies the tax layouts now that sellersType, propertyType and oweAmount are final;
        // this matters because checkDataSellers submits a tax field only while its layout is
        // visible.
        updateViewSellers(sellersType);

    }

    /**
     * Binds the first buyer group: type and radio-group flag as in the segment listener, entry
     * count and layout, payment type, down-payment ratio, stored loan amounts, rates, adjustments,
     * term and repayment method, recomputing the loan figures along the way.
     */
    private void bindBuyerView(){
        //买方类型切换
        switch (beanInfo.getDealInfoBuys().get(0).getBuyLx()){
            case 1:
            case 2:
                buyerType = beanInfo.getDealInfoBuys().get(0).getBuyLx();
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

                tvBuyerType.setSelectedIndex(buyerType-1);
                break;
            default:
                break;
        }

        //买方产权人人数
        if (beanInfo.getDealInfoBuys().get(0).getBuyJsons()!=null){
            // With several buyers the record's list is shown and cheakPortion checks whether the
            // shares reach 100, which decides whether payment options are offered.
            countBuyer = beanInfo.getDealInfoBuys().get(0).getBuyJsons().size();
            tvBuyerCount.setText(String.valueOf(countBuyer));
            if (countBuyer > 1) {
                listviewLayoutBuyer.setVisibility(View.VISIBLE);
                onlyOneBuyerLayout.setVisibility(View.GONE);
                mListBuyer = beanInfo.getDealInfoBuys().get(0).getBuyJsons();
                buyerCountListAdapter.updata(mListBuyer, isShowRadioGroupBuyer);
                cheakPortion();
            } else {
                // A single buyer replaces the default buyer object; the house-count picker code
                // depends on the city, and the labels and any missing defaults follow below.
                buyer = beanInfo.getDealInfoBuys().get(0).getBuyJsons().get(0);
                listviewLayoutBuyer.setVisibility(View.GONE);
                onlyOneBuyerLayout.setVisibility(View.VISIBLE);
                if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("深圳")) {
                    tvMftsBuyer.setOnClickListener(new TextOnClickListener(tvMftsBuyer, null, 67, "买方套数"));
                } else if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("中山")) {
                    tvMftsBuyer.setOnClickListener(new TextOnClickListener(tvMftsBuyer, null, 68, "买方套数"));
                }
                if (isShowRadioGroupBuyer) {
                    buyerRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    buyerMaritalStatusLayout.setVisibility(View.VISIBLE);
                    // House-count codes: "1" shows 首套, "0" and "2" show 二套, "3" shows 多套, and an
                    // empty value becomes "1". getIsOneHouse reads the same field for the rate
                    // request.
                    if (!TextUtils.isEmpty(buyer.getMfjtwyzz())) {
                        switch (buyer.getMfjtwyzz()) {
                            case "1":
                                tvMftsBuyer.setText("首套");
                                break;
                            case "0":
                            case "2":
                                tvMftsBuyer.setText("二套");
                                break;
                            case "3":
                                tvMftsBuyer.setText("多套");
                                break;
                        }
                    } else {
                        buyer.setMfjtwyzz("1");
                        tvMftsBuyer.setText("首套");
                    }
                    if (!TextUtils.isEmpty(buyer.getHyzk())) {
                        switch (buyer.getHyzk()) {
                            case "1":
                                tvMaritalStatusBuyer.setText("已婚");
                                break;
                            case "2":
                                tvMaritalStatusBuyer.setText("未婚");
                                break;
                            case "3":
                                tvMaritalStatusBuyer.setText("离异");
                                break;
                        }
                    } else {
                        tvMaritalStatusBuyer.setText("已婚");
                        buyer.setHyzk("1");
                    }
                } else {
                    buyerRadiogroupOnlyLayout.setVisibility(View.GONE);
                    buyerMaritalStatusLayout.setVisibility(View.GONE);
                }
                // Same register rule as for the seller: label at hj - 1, family witness only for
                // registers other than 1.
                buyerRegister = buyer.getHj();
                tvBuyerCensusRegister.setText(getResources().getStringArray(R.array.sellers_census_register_deal_guide)[buyerRegister - 1]);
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

        }
        // Payment types 1 to 4 are restored with their label. clearLoanData resets the ratio to 3
        // and the amount inputs to "0" here, and for non-cash payment the block that follows
        // re-applies the stored ratio and amounts.
        switch (beanInfo.getDealInfoBuys().get(0).getBuyFkfs()){
            case 1:
            case 2:
            case 3:
            case 4:
                buyerPayType = beanInfo.getDealInfoBuys().get(0).getBuyFkfs();
                tvBuyerPayType.setText(getResources().getStringArray(R.array .buyer_pay_type_deal_guide)[buyerPayType - 1]);
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();
                break;
            default:
                break;
        }

        // Only non-cash payment restores the down-payment ratio. Ratio 0 shows "其他" and keeps the
        // previous amount; ratios 2 to 9 set downPaymentCount to that many tenths of cjj, e.g. cjj
        // 200 with ratio 3 gives about 60 before GuideUtil.priceFormat.
        if (buyerPayType!=1 ) {
            if (beanInfo.getDealInfoBuys().get(0).getSfcs().intValue() >=0){
                buyerDownPayment = beanInfo.getDealInfoBuys().get(0).getSfcs();
                switch (buyerDownPayment){
                    case 0:
                        tvDownPayment.setText("其他");
                        break;
                    case 2:
                        tvDownPayment.setText("2成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.2f);
                        break;
                    case 3:
                        tvDownPayment.setText("3成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.3f);
                        break;
                    case 4:
                        tvDownPayment.setText("4成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.4f);
                        break;
                    case 5:
                        tvDownPayment.setText("5成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.5f);
                        break;
                    case 6:
                        tvDownPayment.setText("6成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.6f);
                        break;
                    case 7:
                        tvDownPayment.setText("7成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.7f);
                        break;
                    case 8:
                        tvDownPayment.setText("8成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.8f);
                        break;
                    case 9:
                        tvDownPayment.setText("9成");
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.9f);
                        break;
                }
                getLoanCount();
                updateLoanInfoView();
            }

            // Setting the stored amounts fires MyTextWatcher, whose loan-input case calls
            // getLoanCount without a focus test, so the split is recomputed as each amount is
            // restored.
            if (!TextUtils.isEmpty(beanInfo.getDealInfoBuys().get(0).getBuyMfgjjdk())){
                buyerCpfLoanLayout.setVisibility(View.VISIBLE);
                editBuyerCpfLoan.setText(beanInfo.getDealInfoBuys().get(0).getBuyMfgjjdk());
            }else {
                buyerCpfLoanLayout.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(beanInfo.getDealInfoBuys().get(0).getBuyMfsydk())){
                buyerCommercialLoanLayout.setVisibility(View.VISIBLE);
                editBuyerCommercialLoan.setText(beanInfo.getDealInfoBuys().get(0).getBuyMfsydk());
            }else {
                buyerCommercialLoanLayout.setVisibility(View.GONE);
            }

            // The stored provident-fund rate is shown with "%"; without one its layout is hidden.
            if (!TextUtils.isEmpty(beanInfo.getDealInfoBuys().get(0).getYearRateGjjdk())){
                yearRateGjjdk = Double.valueOf(beanInfo.getDealInfoBuys().get(0).getYearRateGjjdk());
                mBuyerCpfLoanInterestLayout.setVisibility(View.VISIBLE);
                mTvCpfLoanInterest.setText(String.valueOf(yearRateGjjdk)+"%");
            }else {
                mBuyerCpfLoanInterestLayout.setVisibility(View.GONE);
            }

            // A provident-fund factor other than "1" is shown as "N倍" and kept for getLastRate;
            // "1" or empty is shown as no discount.
            if (beanInfo.getDealInfoBuys().get(0).getGjjdkbd()!=null){
                String gjjsf = beanInfo.getDealInfoBuys().get(0).getGjjdkbd().getSf();
                if (!TextUtils.isEmpty(gjjsf) && !gjjsf.equalsIgnoreCase("1")){
                    mTextBuyerCpfLoanInterest.setText(gjjsf+"倍");
                    cpfLoanInterestStr = gjjsf;
                }else {
                    mTextBuyerCpfLoanInterest.setText("无折扣");
                }

            }

            if (!TextUtils.isEmpty(beanInfo.getDealInfoBuys().get(0).getYearRateSydk())){
                yearRateSydk = Double.valueOf(beanInfo.getDealInfoBuys().get(0).getYearRateSydk());
                mBuyerCommercialLoanInterestLayout.setVisibility(View.VISIBLE);
                mTvCommercialLoanInterest.setText(String.valueOf(yearRateSydk)+"%");
            }else {
                mBuyerCommercialLoanInterestLayout.setVisibility(View.GONE);
            }



            // For the commercial rate a stored factor (sf) wins over a discount (zk) and sets type
            // 2; a discount sets type 1, where "10" is shown as no discount. With neither, the
            // type stays 0 and getLastRate uses the base rate unchanged.
            if (beanInfo.getDealInfoBuys().get(0).getSydkbd()!=null){
                String sydksf = beanInfo.getDealInfoBuys().get(0).getSydkbd().getSf();
                String sydkzk = beanInfo.getDealInfoBuys().get(0).getSydkbd().getZk();
                if (!TextUtils.isEmpty(sydksf)){

                    if (!sydksf.equalsIgnoreCase("1")){
                        mTextBuyerCommercialLoanInterest.setText(sydksf+"倍");
                    }else {
                        mTextBuyerCommercialLoanInterest.setText("无折扣");
                    }
                    commercialLoanInterestType = 2;
                    commercialLoanInterestStr = sydksf;

                }else if (!TextUtils.isEmpty(sydkzk)){
                    if (!sydkzk.equalsIgnoreCase("10")){
                        mTextBuyerCommercialLoanInterest.setText(sydkzk+"折");
                    }else {
                        mTextBuyerCommercialLoanInterest.setText("无折扣");
                    }

                    commercialLoanInterestStr = sydkzk;
                    commercialLoanInterestType = 1;
                }else {
                    mTextBuyerCommercialLoanInterest.setText("无折扣");
                }
            }
            //贷款年限
            if (beanInfo.getDealInfoBuys().get(0).getBuyDknx()>0) {
                buyerDknx = beanInfo.getDealInfoBuys().get(0).getBuyDknx();
                if (buyerDknx == 5 || buyerDknx == 10 || buyerDknx == 15 ||buyerDknx == 20 ||buyerDknx == 25 || buyerDknx == 30){
                    tvBuyerLoanYears.setText(buyerDknx + "年");
                }else {
                    buyerDknx = -1;
                    tvBuyerLoanYears.setText("请选择");
                }
            } else {
                buyerDknx = -1;
                tvBuyerLoanYears.setText("请选择");
            }
            //月供还款方式
            if (beanInfo.getDealInfoBuys().get(0).getBuyYghkfs()>0){
                // A repayment method above 0 indexes its array at method - 1; otherwise method 1
                // is used.
                buyerHkfs = beanInfo.getDealInfoBuys().get(0).getBuyYghkfs();
                tvBuyerLoanType.setText(getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[buyerHkfs-1]);
            }else {
                buyerHkfs = 1;
                tvBuyerLoanType.setText(getResources().getStringArray(R.array.buyer_loan_type_deal_guide)[buyerHkfs-1]);
            }
            //可贷款总数
            getLoanCount();
            updateLoanInfoView();
        }



    }

    /**
     * 卖方选项选择
     */

    public void onEvent(SellersInfoSelectEvent event) {
        // Applies a seller selection by event.name. Entry-level values go to the row at
        // positionSellers when there are several owners and a row has been clicked; otherwise they
        // go to propertyOwner, so with positionSellers at -1 they land on propertyOwner even while
        // the list layout is shown.
        clearAllTishi();
        switch (event.name) {
            // Same flag logic as the seller segment: the layout is rebuilt only when the type
            // change flips the radio-group flag.
            case "sellersType":
                sellersType = event.key;
                if (event.key == 1) {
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
                    updateViewSellers(event.key);
                    isNeedUpdataSellers = false;
                }
                break;
            case "sellersRegister":
                sellersRegister = event.key;
                if (countSellers > 1 && positionSellers != -1) {
                    mList.get(positionSellers).setHj(event.key);
                    propertyOwnerListAdapter.notifyDataSetChanged();
                } else {
                    propertyOwner.setHj(event.key);
                    // Register 1 hides the family-witness switch and drops any stored witness
                    // value for the single owner.
                    if (event.key == 1) {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        propertyOwner.setJtjz(null);
                    } else {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "shulouType":
                // Method 1 shows the short-term loan time only in cities containing "深圳"; any
                // other method hides the field and empties its text.
                shulouType = event.key;
                if (event.key == 1) {
                    if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("深圳")) {
                        sldqdksjLayout.setVisibility(View.VISIBLE);
                    } else if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("中山")) {
                        sldqdksjLayout.setVisibility(View.GONE);
                    }
                } else {
                    sldqdksjLayout.setVisibility(View.GONE);
                    editSldqdksj.setText("");
                }
                break;
            case "shulouFaxi":
                // Stored only; checkDataSellers submits it while the penalty layout is visible.
                shulouFaxi = event.key;
                break;
            case "maritalStatusSellers":
                if (countSellers > 1 && positionSellers != -1) {
                    mList.get(positionSellers).setHyzk(String.valueOf(event.key));
                } else {
                    propertyOwner.setHyzk(String.valueOf(event.key));
                }
                break;
            case "fcznx":
                if (countSellers > 1 && positionSellers != -1) {
                    mList.get(positionSellers).setFcznx(String.valueOf(event.key));
                    propertyOwnerListAdapter.notifyDataSetChanged();
                } else {
                    propertyOwner.setFcznx(String.valueOf(event.key));
                }
                break;
        }
    }

    /**
     * 根据物业类型和是否独卖,调整卖方界面显示或隐藏内容
     * @param sellersType 个人,企业
     */
    private void updateViewSellers(int sellersType) {
        // First the owner rows: with several owners the adapter gets the new radio-group flag, but
        // only when a caller raised isNeedUpdataSellers; with one owner the marital and
        // sole-seller rows follow the flag directly.
        if (countSellers > 1 && propertyOwnerListAdapter != null && isNeedUpdataSellers) {
            isNeedUpdataSellers = false;
            propertyOwnerListAdapter.updata(isShowRadioGroupSellers);
        } else if (countSellers == 1) {
            if (isShowRadioGroupSellers) {
                sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
            } else {
                sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                sellersMaritalStatusLayout.setVisibility(View.GONE);
            }
        }
        // Then the tax layouts: type 1 shows other fees and deed tax and, for property types 2 and
        // 3 only, property tax and management interest; type 2 hides the first pair and shows the
        // second. A positive balance then forces management interest visible, e.g. type 1,
        // property type 1 and balance 50 show it while property tax stays hidden.
        if (sellersType == 1) {
            qthfLayout.setVisibility(View.VISIBLE);
            ygfqsLayout.setVisibility(View.VISIBLE);
            if (propertyType == 2 || propertyType == 3) {
                fcsLayout.setVisibility(View.VISIBLE);
                glylxLayout.setVisibility(View.VISIBLE);
            } else {
                fcsLayout.setVisibility(View.GONE);
                glylxLayout.setVisibility(View.GONE);
            }
        } else {
            qthfLayout.setVisibility(View.GONE);
            ygfqsLayout.setVisibility(View.GONE);
            fcsLayout.setVisibility(View.VISIBLE);
            glylxLayout.setVisibility(View.VISIBLE);
        }
        if (oweAmount > 0) {
            glylxLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 输入框获得焦点时切换提示布局
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining and losing focus are treated the same. Most inputs just clear row selection and
        // hints; other fees also hides its hint, and the short-term loan time shows its hint.
        switch (v.getId()) {
            case R.id.edit_ygfqs:
            case R.id.edit_fcs:
            case R.id.edit_yzqkye:
            case R.id.edit_buyer_cpf_loan:
            case R.id.edit_buyer_commercial_loan:
            case R.id.edit_glylx:
                clearAllTishi();
                break;
            case R.id.edit_qthf:
                clearAllTishi();
                qthfTishiLayout.setVisibility(View.GONE);
                break;
            case R.id.edit_sldqdksj:
                clearAllTishi();
                sldqdksjTishiLayout.setVisibility(View.VISIBLE);
                break;
        }
    }



    /**
     *
     * 卖家列表点击事件，也包含多个产权人是的选项选择
     * @param view 目标内容View捆绑事件
     * @param list 产权人列表
     * @param position 判断是那个产权人
     */
    private TextView registTimeTv;
    /**
     * Dispatches a click in one owner row by the view's id. The row index is saved first so that
     * answers arriving later in onEvent(SellersInfoSelectEvent) or the date handler target this
     * row, and mList is pointed at the adapter's list at the end.
     */
    @Override
    public void onSellerItemClick(View view, List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> list, int position) {
        this.positionSellers = position;
        // The clicked date view is remembered so the handler can write the picked date straight
        // into this row.
        if (view.getId() == R.id.tv_register_time) {
            registTimeTv = (TextView) view;
            showTimeSelect();
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if (view.getId() == R.id.imgReduce_sellers) {
            // Share buttons move fe by 10 within 0 to 100: "95" plus 10 becomes "100", "5" minus
            // 10 becomes "0". fe is parsed with Integer.valueOf, so it must hold a whole number.
            String newFe = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(newFe);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if (view.getId() == R.id.imgAdd_sellers) {
            String newFe = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(newFe);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        // Typing in the share field only marks the row; the value is read when checkDataSellers
        // sums the shares.
        if (view.getId() == R.id.edit_portion) {
            propertyOwnerListAdapter.setSelectPosition(position, view);
        }
        if (view.getId() == R.id.tv_marital_status) {
            showSelecet((TextView) view, null, 62, "婚姻状况");
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        // Switch states are written into the row entry at once, unlike the pickers, whose values
        // arrive through events.
        if (view.getId() == R.id.switchCompat_only_sellers) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setMfjtwyzz("1");
            } else {
                list.get(position).setMfjtwyzz("0");
            }
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if (view.getId() == R.id.tv_sellers_census_register) {
            showSelecet((TextView) view, null, 53, "卖方户籍");
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if (view.getId() == R.id.switchCompat_family_witness_sellers) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setJtjz("1");
            } else {
                list.get(position).setJtjz("0");
            }
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        this.mList = list;
    }


    /**
     * 买方信息回调处理
     */
    @Override
    public void onItemClick(View view, List<DealGuideInfoEntity.DealInfoBuysEntity.BuyJsonsEntity> list, int position) {
        // The list and row index are saved first for later selection events. Share buttons follow
        // the same 0 to 100 steps of 10 as the owner rows, and every share change runs
        // cheakPortion so the payment options appear or disappear at once.
        clearAllTishi();
        this.mListBuyer = list;
        this.positionBuyer = position;
        if (view.getId() == R.id.imgReduce_buyer) {
            String newFe = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(newFe);
            cheakPortion();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.imgAdd_buyer) {
            String newFe = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(newFe);
            cheakPortion();
            buyerCountListAdapter.setSelect(position, true);
        }
        if (view.getId() == R.id.edit_portion) {
            cheakPortion();
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.tv_marital_status) {
            showSelecet(tvMaritalStatusBuyer, null, 63, "婚姻状况");
            buyerCountListAdapter.setSelect(position, false);
        }
        // The house-count dialog code depends on the city; in a city matching neither name no
        // dialog opens, but the row is still marked.
        if (view.getId() == R.id.tv_mfts_buyer) {
            if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("深圳")) {
                showSelecet((TextView) view, null, 67, "买方套数");
            } else if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("中山")) {
                showSelecet((TextView) view, null, 68, "买方套数");
            }
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.tv_buyer_census_register) {
            showSelecet((TextView) view, null, 57, "买方户籍");
            buyerCountListAdapter.setSelect(position, false);
        }
        if (view.getId() == R.id.switchCompat_family_witness_buyer) {
            if (((SwitchCompat) view).isChecked()) {
                list.get(position).setJtjz("1");
            } else {
                list.get(position).setJtjz("0");
            }
            buyerCountListAdapter.setSelect(position, true);
        }
    }


    //楼盘信息选择事件
    public void onEvent(SelectLpEvent event) {
        // Property type changes the seller tax layouts, so updateViewSellers runs; land use and
        // transfer mode are only stored for checkDataLpView.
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

    //买方选项选择
    public void onEvent(BuyerInfoSelectEvent event) {
        // Applies a buyer selection by event.name, with the same row-or-single rule as the seller
        // handler.
        clearAllTishi();
        switch (event.name) {
            case "buyerType":
                buyerType = event.key;
                if (event.key == 1) {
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
                    updateView(event.key);
                    isNeedUpdataBuyer = false;
                }
                break;
            case "buyerRegister":
                buyerRegister = event.key;
                if (countBuyer > 1 && positionBuyer != -1) {
                    mListBuyer.get(positionBuyer).setHj(event.key);
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setHj(event.key);
                    if (event.key == 1) {
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        buyer.setJtjz(null);
                    } else {
                        buyerRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "buyerPayType":
                // A new payment type resets the ratio and loan inputs, recomputes the amounts and
                // then shows the loan block that fits the type.
                buyerPayType = event.key;
                clearLoanData();
                getLoanCount();
                updateLoanInfoView();
                break;
            case "buyerDownPayment":
                // clearLoanData runs before the new ratio is stored, so its defaults do not
                // overwrite the label and ratio set here. Ratios 2 to 9 set the down payment to
                // that many tenths of cjj; ratio 0 keeps three tenths and lets getLoanCount read
                // the typed amounts, e.g. commercial loan with cjj 300 and input "0" gives a 210
                // cap and a 300 down payment.
                clearLoanData();
                buyerDownPayment = event.key;
                tvDownPayment.setText(event.value);


                switch ( event.key){
                    case 2:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.2f);
                        break;
                    case 3:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.3f);
                        break;
                    case 4:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.4f);
                        break;
                    case 5:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.5f);
                        break;
                    case 6:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.6f);
                        break;
                    case 7:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.7f);
                        break;
                    case 8:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.8f);
                        break;
                    case 9:
                        downPaymentCount = GuideUtil.priceFormat(cjj*0.9f);
                        break;
                }
                getLoanCount();
                updateLoanInfoView();
                break;
            case "buyerLoanYears":
                // Term and repayment method are only stored; checkDataBuyer submits them.
                buyerDknx = event.key;
                break;
            case "buyerLoanType":
                buyerHkfs = event.key;
                break;
            case "maritalStatusBuyer":
                if (countBuyer > 1 && positionBuyer != -1) {
                    mListBuyer.get(positionBuyer).setHyzk(String.valueOf(event.key));
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setHyzk(String.valueOf(event.key));
                }
                break;
            case "buyerHouseCount":
                // After the house count is written, the rate is requested again only if the
                // derived count differs from the one last sent, e.g. changing one of two buyers
                // from "1" to "3" raises it from 1 to 3 and calls getRate.
                if (countBuyer > 1 && positionBuyer != -1) {
                    mListBuyer.get(positionBuyer).setMfjtwyzz("" + event.key);
                    buyerCountListAdapter.notifyDataSetChanged();
                } else {
                    buyer.setMfjtwyzz("" + event.key);
                }
                if (isOneHouse != getIsOneHouse()) {
                    getRate();
                }
                break;
        }
    }

    /**
     * 根据买方类型调整买方界面显示或隐藏内容
     *
     * @param buyerType 个人,企业
     */
    private void updateView(int buyerType) {
        // The buyer rows follow the same rule as in updateViewSellers. Then buyer type 1 shows the
        // payment picker, forces commercial loan (type 2) with a 30-year term when none is set,
        // and recomputes; type 2 hides the loan and payment blocks and sets payment type 1 with an
        // empty label, which checkDataBuyer also submits as 1.
        if (countBuyer > 1 && buyerCountListAdapter != null && isNeedUpdataBuyer) {
            isNeedUpdataBuyer = false;
            buyerCountListAdapter.updata(isShowRadioGroupBuyer);
        } else if(countBuyer == 1){
            if (isShowRadioGroupBuyer) {
                buyerRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                buyerMaritalStatusLayout.setVisibility(View.VISIBLE);
            } else {
                buyerRadiogroupOnlyLayout.setVisibility(View.GONE);
                buyerMaritalStatusLayout.setVisibility(View.GONE);
            }
        }
        if (buyerType == 1) {
            buyerPayTypeLayout.setVisibility(View.VISIBLE);
            buyerPayType = 2;
            tvBuyerPayType.setText("商业贷款");
            if (buyerDknx == -1){
                buyerDknx = 30;
            }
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
     * Resets the loan inputs before a new payment type or ratio. A missing term becomes 30 years,
     * the amount inputs become "0", which runs getLoanCount through their watchers, the result
     * labels are emptied and the ratio returns to three tenths of cjj.
     */
    private void clearLoanData() {
        if (buyerDknx == -1){
            buyerDknx = 30;
        }
        editBuyerCpfLoan.setText("0");
        editBuyerCommercialLoan.setText("0");
        tvCpfLoanCount.setText("");
        tvCommercialLoanCount.setText("");
        tvDownPaymentCount.setText("");
        tvDownPayment.setText("3成");
        buyerDownPayment = 3;
        downPaymentCount = GuideUtil.priceFormat(cjj*0.3);
    }


    // 客户信息查询
    public void onEvent(CustomerInfoEvent event) {
        // Builds the result title and colours the first occurrence of the search term red. For
        // term "ab" and 2 results the text is "共找到 ab 2个搜索结果", so the span runs from index 4 to 6;
        // an empty term gives fstart -1 and no span. The history list is then swapped for the
        // result list.
        if (event.success) {
            String str = "共找到 " + searchName + " " + event.list.size() + "个搜索结果";
            int fstart = -1;
            if (!TextUtils.isEmpty(searchName)) {
                fstart = str.indexOf(searchName);
            }
            if (fstart != -1) {
                int fend = fstart + searchName.length();
                SpannableStringBuilder style = new SpannableStringBuilder(str);
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), fstart, fend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                searchTitle.setText(style);
            } else {
                searchTitle.setText(str);
            }
            searchHistoryListView.setVisibility(View.GONE);
            searchListView.setVisibility(View.VISIBLE);
            searchAdapter.updateData(event.list);
        } else {
            CommonUtil.alert(ModifyGuideActivity.this, event.errorMsg);
        }
    }
    /**
     * 显示或隐藏贷款信息模块-付款方式变化时
     * 实时判断和发送获取基准利率请求
     */
    private void updateLoanInfoView() {
        // Without a base rate this only sends the rate request, and onEvent(RateEvent) calls back
        // here once it succeeds. With a rate, payment type 2 shows the commercial blocks, 3 the
        // provident-fund blocks and 4 both, each with the base-rate hint; ratio 0 also shows the
        // manual amount inputs, and type 1 hides the whole loan block.
        if (!isHasGetRate) {
            getRate();
        } else if (buyerPayType == 2) {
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
            mTvLoanInterestTishi.setText("最新商贷基准利率为："+mEvent.sydkll+"%");

        } else if (buyerPayType == 4) {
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
            mTvLoanInterestTishi.setText("最新的商贷和公积金基准利率为："+mEvent.sydkll+"%,"+mEvent.gjjdkll+"%");
        } else if (buyerPayType == 3) {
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
            mTvLoanInterestTishi.setText("最新的公积金基准利率为："+mEvent.gjjdkll+"%");
        } else if (buyerPayType == 1) {
            loanInfoLayout.setVisibility(View.GONE);
        }
    }


    /**
     * 检测买方是否100%
     *
     */
    private void cheakPortion() {
        // Acts only with several buyers. Shares are summed from the adapter's list; a total of 100
        // or more for a buyer type other than 2 offers payment options, while anything less, or
        // type 2, forces one-off payment (type 1). Shares 60 and 30 give 90, so the payment picker
        // is hidden.
        if (countBuyer != 1) {
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
            }
            if (total >= 100&&buyerType!=2) {
                buyerPayTypeLayout.setVisibility(View.VISIBLE);
                if (buyerPayType != 1) {
                    loanInfoLayout.setVisibility(View.VISIBLE);
                }
            } else if (total < 100||buyerType==2) {
                buyerPayTypeLayout.setVisibility(View.GONE);
                loanInfoLayout.setVisibility(View.GONE);
                buyerPayType = 1;
                tvBuyerPayType.setText("一次性付款");
            }

        }
    }

    /**
     * 计算首付和贷款金额
     */
    private void getLoanCount() {
        // Recomputes down payment and loan amounts from cjj, or from the appraisal total pgzj in
        // cities starting with "中山", and sets isCheckLoan. Payment type 1 matches no branch, so
        // both loans stay 0 and the check passes.
        cpfLoanCount = 0;
        commercialLoanCount = 0;
        isCheckLoan = true;
        if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
            // pgzj is pgdj times the building area divided by 10000, e.g. pgdj 20000 and area 100
            // give 200.
            pgzj = pgdj * Double.valueOf(beanInfo.getJzmj()) / 10000;
        }
        // With ratio 0 the typed amounts are used and capped at seven tenths of cjj: cjj 300
        // allows 210, so 100 provident fund plus 150 commercial (250) fails with a toast and
        // isCheckLoan false, which stops checkDataBuyer. For combined loans nothing is recomputed
        // while either input is empty.
        if (buyerPayType == 4 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString()) && !TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                if (cpfLoanCount + commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = cjj - (cpfLoanCount + commercialLoanCount);
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
                    tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));
                }
            }
        } else if (buyerPayType == 2 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                commercialLoanCount = Double.valueOf(editBuyerCommercialLoan.getText().toString());
                cpfLoanCount = 0;
                if (commercialLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.GONE);
                    commercialLoanCountLayout.setVisibility(View.VISIBLE);
                    downPaymentCount = cjj - commercialLoanCount;
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));
                }
            }
        } else if (buyerPayType == 3 && buyerDownPayment == 0) {
            totalLoanCount = GuideUtil.priceFormat(cjj * 0.7f);
            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = 0;
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"贷款金额超过贷款最高限额");
                    isCheckLoan = false;
                } else {
                    isCheckLoan = true;
                    cpfLoanCountLayout.setVisibility(View.VISIBLE);
                    commercialLoanCountLayout.setVisibility(View.GONE);
                    downPaymentCount = cjj - cpfLoanCount;
                    tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
                    tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
                }
            }
        } else if (buyerPayType == 3 && buyerDownPayment != 0) {
            // With a fixed ratio the loan is the price minus the ratio's share: cjj 300 at ratio 3
            // gives a 90 down payment and a 210 loan. The shown down payment is cjj minus the
            // loan, so with pgzj 200 and cjj 250 at ratio 3 it shows 250 - 140 = 110.
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                cpfLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat(cjj * buyerDownPayment / 10);
                cpfLoanCount = cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.GONE);
            tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(cjj - cpfLoanCount)));
            tvCpfLoanCount.setText(GuideUtil.priceFormat(String.valueOf(cpfLoanCount)));
            commercialLoanCount = 0;
        } else if (buyerPayType == 2 && buyerDownPayment != 0) {
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                commercialLoanCount = pgzj - downPaymentCount;
            } else {
                downPaymentCount = GuideUtil.priceFormat(cjj * buyerDownPayment / 10);
                commercialLoanCount = cjj - downPaymentCount;
            }
            cpfLoanCountLayout.setVisibility(View.GONE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(cjj - commercialLoanCount)));
            tvCommercialLoanCount.setText(GuideUtil.priceFormat(String.valueOf(commercialLoanCount)));
            cpfLoanCount = 0;
        } else if (buyerPayType == 4 && buyerDownPayment != 0) {
            // Combined loans take the typed provident-fund amount from the total and give the rest
            // to the commercial loan: total 210 with 50 typed gives 160 commercial. A
            // provident-fund amount above the total fails the check.
            if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                downPaymentCount = GuideUtil.priceFormat(pgzj * buyerDownPayment / 10);
                totalLoanCount = pgzj - downPaymentCount;
                tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(cjj-totalLoanCount)));
            } else {
                downPaymentCount = GuideUtil.priceFormat(cjj * buyerDownPayment / 10);
                totalLoanCount = cjj - downPaymentCount;
                tvDownPaymentCount.setText(GuideUtil.priceFormat(String.valueOf(downPaymentCount)));
            }
            cpfLoanCountLayout.setVisibility(View.VISIBLE);
            commercialLoanCountLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                cpfLoanCount = Double.valueOf(editBuyerCpfLoan.getText().toString());
                commercialLoanCount = totalLoanCount - cpfLoanCount;
                if (cpfLoanCount > totalLoanCount) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"贷款金额超过贷款最高限额");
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
     * 项目选择
     *
     * @param view
     * @param tvClear
     * @param type
     * @param title
     */
    public void showSelecet(TextView view, TextView tvClear, int type, String title) {
        // Creates a new common selection dialog for each call, passing the dialog code and title
        // as arguments and the target label through setView2.
        mGuideCommonSelectFragment = new GuideCommonSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        mGuideCommonSelectFragment.setArguments(bundle);
        mGuideCommonSelectFragment.setView2(view,tvClear);
        mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
    }


    /**
     * 贷款选择
     */
    public void showLoanSelecet(TextView view, TextView tvClear, int type, String title) {
        // Same as showSelecet but for the loan-rate dialog used by the interest rows.
        mGuideLoanSelectFragment = new GuideLoanSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        mGuideLoanSelectFragment.setArguments(bundle);

        mGuideLoanSelectFragment.setView2(view,tvClear);

        mGuideLoanSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * 买方客户搜索弹窗
     */
    private void initPopupWindow() {
        // Builds and shows the buyer search popup. Result rows only put the customer's name on
        // tvBuyerName and close the popup; history rows rerun their search. Touching the popup
        // background also closes it without consuming the touch, and the popup is full screen and
        // focusable so the search box gets the keyboard.
        View searchView = getLayoutInflater().inflate(R.layout.popwindow_customer_search, null);
        searchTitle = (TextView) searchView.findViewById(R.id.search_title);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(this));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new CustomerSearchAdapter(this, new ArrayList<CustomerEntity>());
        searchAdapter.setOnItemClickListener(new CustomerSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(CustomerEntity bean) {
                tvBuyerName.setText(bean.getSurName() + bean.getName());
                // Hiding the keyboard is posted rather than done inline, so it runs after the
                // current click has been handled.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.hideInput(ModifyGuideActivity.this);
                    }
                }, 0);
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
            }
        });
        searchListView.setAdapter(searchAdapter);

        //搜索历史
        searchHistoryListView = (RecyclerView) searchView.findViewById(R.id.listview_search_history);
        searchHistoryListView.setLayoutManager(new LinearLayoutManager(this));
        searchHistoryListView.setHasFixedSize(true);
        searchHistoryListView.setItemAnimator(new DefaultItemAnimator());
        searchHistoryAdapter = new CustomerSearchHistoryAdapter(this, PreferenceUtils.getInstance(this).getSearchHistory());
        searchHistoryAdapter.setOnItemClickListener(new CustomerSearchHistoryAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(String bean) {
                searchName = bean;
                getCustomerListData(searchName);
            }
        });
        searchHistoryListView.setAdapter(searchHistoryAdapter);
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
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // The negative offset of the title bar's height puts the popup's top at the title bar's
        // top, so it covers the title bar.
        searchWindow.showAsDropDown(findViewById(R.id.title_layout), 0, -findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The keyboard toggle is posted so it runs after the popup has been shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);


        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);//取消
        final TextView okBtn = (TextView) contentView.findViewById(R.id.btn_ok);//确定
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        // The box is prefilled with the last term and the cursor placed at its end.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm searches only with a non-empty trimmed term; cancel below clears the
                // term and closes the popup.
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
                            CommonUtil.hideInput(ModifyGuideActivity.this);
                        }
                    }, 0);
                    searchWindow.dismiss();
                    searchWindow = null;
                }
            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke updates searchName, so the term shows again the next time the
                // popup opens unless cancel cleared it; searching happens only on confirm or the
                // keyboard search action.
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
     * Sends the keyword and the logged-in worker id; the answer arrives in
     * onEvent(CustomerInfoEvent). The term is added to the stored history only if not already
     * there; it stores searchName, which every caller sets to textName before calling.
     */
    private void getCustomerListData(String textName) {
        String workerId = UserPreferenceUtils.getInstance(this).getWorkerId();
        Map<String, Object> requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("keyWord", textName);
        requestParamsSearch.put("workerId", workerId);
        GuideApi.getCustomerInfo(this, requestParamsSearch);

        if (!GuideUtil.isSearchHistory(textName, PreferenceUtils.getInstance(this).getSearchHistory())) {
            PreferenceUtils.getInstance(this).setSearchHistory(searchName);
        }

    }


    /**
     * 楼盘信息选择查询和保存代码
     */

    private void clearDgFhInfo() {
        // Called when another estate is picked: building, room, indoor area and appraisal price
        // belong to the old estate, so they are removed from both the views and beanInfo, and pgdj
        // goes back to 0.
        tvFh.setText("");
        editMj.setText("");
        mTnmjCount.setText("");
        beanInfo.setDgId(null);
        beanInfo.setDgName(null);
        beanInfo.setFhId(null);
        beanInfo.setFhName(null);
        beanInfo.setTnmj(null);
        editPgdj.setText("");
        beanInfo.setPgdj(null);
        pgdj = 0;
    }

    /**
     * Builds the estate search popup like the buyer search. Picking an estate replaces lpNameInfo,
     * updates the label, shows the appraisal input only for cities starting with "中山", clears the
     * old building data and posts lpNameInfo on EventBus; this activity handles it in
     * onEvent(LpNameEntity) to copy it into beanInfo and adjust the redemption and house-count
     * pickers.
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
                    tvLpName.setText(bean.getCityName() + "　" + bean.getName());
                }

                if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                    pgdjLayout.setVisibility(View.VISIBLE);
                } else {
                    pgdjLayout.setVisibility(View.GONE);
                }

                mRjlCount.setText(TextUtils.isEmpty(lpNameInfo.getCubageRate())?"1":lpNameInfo.getCubageRate());
                clearDgFhInfo();//切换楼盘，清楼房信息
                EventBus.getDefault().post(lpNameInfo);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.hideInput(ModifyGuideActivity.this);
                    }
                }, 0);
                // Dismissing without nulling the field is enough because the toggle tests
                // isShowing.
                searchWindowLpName.dismiss();
            }
        });
        searchListViewLpName.setAdapter(searchAdapterLpName);

        searchWindowLpName = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindowLpName.setOutsideTouchable(true);
        searchWindowLpName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindowLpName.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        searchWindowLpName.showAsDropDown(findViewById(R.id.title_layout), 0, -findViewById(R.id.title_layout).getHeight());
        searchWindowLpName.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);


        View contentView = searchWindowLpName.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo_lp);
        final TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);//取消
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
                    searchNameLpName = "";
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtil.hideInput(ModifyGuideActivity.this);
                        }
                    }, 0);
                    searchWindowLpName.dismiss();
                    searchWindowLpName = null;
                }
            }
        });
        // Each keystroke with text sends a new query, and onEvent(LpListEvent) drops results that
        // arrive after the popup closed. Clearing the box only hides the delete icon.
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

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
        });
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId && searchEdt.getText().toString().trim().length() > 0) {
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

    /**
     * The query text is sent under the key "context".
     */
    private void getLpListData(String searchName) {
        Map<String, Object> requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("context", searchName);
        GuideApi.queryDicInfoByContex(this, requestParamsSearch);
    }

    public void onEvent(LpListEvent event) {
        // Results are shown only while the popup is open; a failure is reported only when it
        // carries a message.
        if (event.success) {

            if (searchWindowLpName != null && searchWindowLpName.isShowing() && searchAdapterLpName != null) {
                searchAdapterLpName.updateData(event.list, searchNameLpName);
            }
        } else {
            if (!TextUtils.isEmpty(event.errorMsg))
                CommonUtil.alert(ModifyGuideActivity.this, event.errorMsg);
        }
    }

    /**
     * Shows a loading dialog and queries buildings and rooms for the given estate id under
     * "comId".
     */
    private void getDgFhListData(String comId) {
        showLoadDialog(ModifyGuideActivity.this, "正在请求信息");
        Map<String, Object> requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("comId", comId);
        GuideApi.queryDgFhInfoByComId(this, requestParamsSearch);
    }

    /**
     * 幢号事件处理--卖方
     * 支持独立楼盘选择，添加楼盘选择模块
     *
     * @param event
     */
    public void onEvent(BuildHouseEvent event) {
        // Applies a chosen building and room: label, building area, ids turned into text, names
        // and indoor area go into the views and beanInfo, and the original certificate price is
        // filled, or emptied when absent.
        tvFh.setText(event.buildingName + "　" + event.houseNoName);
        editMj.setText(event.buildArea == null ? "" : event.buildArea);
        beanInfo.setDgId(String.valueOf(event.buildingId));
        beanInfo.setDgName(event.buildingName);
        beanInfo.setFhId(String.valueOf(event.houseNoId));
        beanInfo.setFhName(event.houseNoName);
        beanInfo.setTnmj(event.indoorArea);
        mTnmjCount.setText(TextUtils.isEmpty(event.indoorArea)?"":event.indoorArea+" m²");

        editYfczj.setText(TextUtils.isEmpty(event.yfczj) ? "" : event.yfczj);
    }

    /**
     * The checks run in order and stop at the first failure; each one writes its section into
     * beanInfo as it goes, so a later failure leaves earlier sections already updated.
     */
    public boolean checkData() {
        return checkDataLpView() && checkDataSellers() && checkDataBuyer();
    }


    /**
     * 楼盘信息
     */
    public boolean checkDataLpView() {
        // Copies the estate into beanInfo, then checks building and room, area, property type,
        // transfer mode, deal price, certificate price and transfer price in that order, alerting
        // on the first one missing and storing each value as it passes. Cities starting with "中山"
        // also need the appraisal price; isSuccess becomes true only at the end of the chain.
        boolean isSuccess = false;
        if (lpNameInfo != null) {
            beanInfo.setCityId(lpNameInfo.getCity());
            beanInfo.setCityName(lpNameInfo.getCityName());
            beanInfo.setLpId(lpNameInfo.getId());
            beanInfo.setLpName(lpNameInfo.getName());
            beanInfo.setCqmc(lpNameInfo.getAreaName());
            if (TextUtils.isEmpty(lpNameInfo.getCubageRate())) {
                beanInfo.setRjl("1");
            } else {
                beanInfo.setRjl(lpNameInfo.getCubageRate());
            }

            if (TextUtils.isEmpty(tvFh.getText().toString())) {
                CommonUtil.alert(ModifyGuideActivity.this, "请选择栋阁房号");
            } else if (TextUtils.isEmpty(editMj.getText().toString())) {
                CommonUtil.alert(ModifyGuideActivity.this, "请输入建筑面积");
            } else {
                beanInfo.setJzmj(editMj.getText().toString());
                if (TextUtils.isEmpty(tvWylx.getText().toString())) {
                    CommonUtil.alert(ModifyGuideActivity.this, "请选择物业类型");
                } else {
                    beanInfo.setWylx(propertyType);
                    beanInfo.setTdyt(tdyt);
                    if (TextUtils.isEmpty(tvZrfs.getText().toString())){
                        CommonUtil.alert(ModifyGuideActivity.this, "请选择转让方式");
                    }else {
                        beanInfo.setZrfs(zrfs);
                        if (TextUtils.isEmpty(editCjj.getText().toString())) {
                            CommonUtil.alert(ModifyGuideActivity.this, "请输入成交价");
                        } else {
                            // cjj is refreshed from the input so the loan check in checkDataBuyer
                            // uses the submitted price.
                            cjj = Double.valueOf(editCjj.getText().toString());
                            beanInfo.setCjj(editCjj.getText().toString());
                            if (TextUtils.isEmpty(editYfczj.getText().toString())) {
                                CommonUtil.alert(ModifyGuideActivity.this, "请输入原房产证价");
                            } else {
                                beanInfo.setYfczj(editYfczj.getText().toString());
                                if (TextUtils.isEmpty(editGhj.getText().toString())) {
                                    CommonUtil.alert(ModifyGuideActivity.this, "请输入过户单价");
                                } else {
                                    beanInfo.setGhdj(editGhj.getText().toString());
                                    if (lpNameInfo.getCityName() != null && lpNameInfo.getCityName().startsWith("中山")) {
                                        if (TextUtils.isEmpty(editPgdj.getText().toString())) {
                                            ToastUtil.showSingletonToast(ModifyGuideActivity.this,"请输入评估单价");
                                        } else {
                                            beanInfo.setPgdj(editPgdj.getText().toString());
                                            pgdj = Double.valueOf(editPgdj.getText().toString());
                                            isSuccess = true;
                                        }
                                    } else {
                                        isSuccess = true;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } else {
            CommonUtil.alert(ModifyGuideActivity.this, "请选择楼盘");
        }
        return isSuccess;
    }

    /**
     * 验证卖方通过才提交卖方通过部分数据到服务器
     */
    public boolean checkDataSellers() {
        // Builds a fresh seller group that keeps the record's id. With several owners each entry
        // needs a purchase date, register 1 drops the witness value, fcznx is cleared, and the
        // shares must total exactly 100, so 50 and 40 give 90 and stop the submit.
        DealGuideInfoEntity.DealInfoSellersEntity bean = new DealGuideInfoEntity.DealInfoSellersEntity();
        bean.setId(beanInfo.getDealInfoSellers().get(0).getId());
        bean.setSellerLx(sellersType);
        if (countSellers > 1) {
            int total = 0;
            mList = propertyOwnerListAdapter.getList();
            for (int i = 0; i < mList.size(); i++) {
                total += Integer.valueOf(mList.get(i).getFe());
                if (TextUtils.isEmpty(mList.get(i).getDjrq())) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"请选择 产权人" + (i + 1) + " 购买年限");
                    return false;
                } else if (mList.get(i).getHj() == 1) {
                    mList.get(i).setJtjz(null);
                }
                mList.get(i).setFcznx(null);
            }
            if (total != 100) {
                CommonUtil.alert(ModifyGuideActivity.this, "产权人份额总和必须是100%");
                return false;
            } else {
                bean.setSellerJsons(mList);
            }
        } else {
            // With one owner the date is required, the share is fixed at "100", marital and
            // sole-seller values are dropped when the radio group is hidden, an empty register
            // label falls back to 1, and the witness value comes from the switch only for other
            // registers.
            if (TextUtils.isEmpty(tvRegisterTime.getText().toString())) {
                ToastUtil.showSingletonToast(ModifyGuideActivity.this,"请选择购买年限");
                return false;
            }
            propertyOwner.setDjrq(tvRegisterTime.getText().toString());
            propertyOwner.setFcznx(null);
            mList.clear();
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
            mList.add(propertyOwner);
            bean.setSellerJsons(mList);
        }
        // Optional tax fields are sent only when filled and their layout is visible; a hidden
        // layout sends null even if its input still has text.
        if (!TextUtils.isEmpty(editQthf.getText().toString()) && qthfLayout.getVisibility() == View.VISIBLE) {
            bean.setSellerQthf(editQthf.getText().toString());
        } else {
            bean.setSellerQthf(null);
        }
        if (!TextUtils.isEmpty(editYgfqs.getText().toString()) && ygfqsLayout.getVisibility() == View.VISIBLE) {
            bean.setYgfqs(editYgfqs.getText().toString());
        } else {
            bean.setYgfqs(null);
        }
        if (!TextUtils.isEmpty(editFcs.getText().toString()) && fcsLayout.getVisibility() == View.VISIBLE) {
            bean.setSellerFcs(editFcs.getText().toString());
        } else {
            bean.setSellerFcs(null);
        }
        if (!TextUtils.isEmpty(editGlylx.getText().toString()) && glylxLayout.getVisibility() == View.VISIBLE) {
            bean.setSellerGlylx(editGlylx.getText().toString());
        } else {
            bean.setSellerGlylx(null);
        }
        // An empty balance is sent as "0" and resets oweAmount.
        if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
            oweAmount = Double.valueOf(editYzqkye.getText().toString());
            bean.setSellerYzqkye(editYzqkye.getText().toString());
        } else {
            oweAmount = 0;
            bean.setSellerYzqkye("0");
        }
        // A positive balance requires a redemption method; the penalty is required only while its
        // layout shows, and the short-term loan time only for method 1 with its layout shown,
        // parsed as a whole number.
        if (oweAmount > 0) {
            if (TextUtils.isEmpty(tvSlfs.getText().toString())) {
                CommonUtil.alert(ModifyGuideActivity.this, "请选择赎楼方式");
                return false;
            } else {
                bean.setSlfs(shulouType);
            }
            if (yzslfxLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tvYzslfx.getText().toString())) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"请选择赎业主赎楼罚息");
                    return false;
                } else {
                    bean.setYzsllx(shulouFaxi);
                }
            } else {
                bean.setYzsllx(null);
            }
            if (shulouType == 1) {
                if (sldqdksjLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(editSldqdksj.getText().toString())) {
                        CommonUtil.alert(ModifyGuideActivity.this, "请输入赎楼短期贷款时间");
                        return false;
                    } else {
                        bean.setSldqjksj(Integer.parseInt(editSldqdksj.getText().toString()));
                    }
                } else {
                    bean.setSldqjksj(null);
                }
            }
        } else {
            // With no balance, cities containing "中山" still require the redemption method; time
            // and penalty are always cleared.
            if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("中山")) {
                if (TextUtils.isEmpty(tvSlfs.getText().toString())) {
                    ToastUtil.showSingletonToast(ModifyGuideActivity.this,"请选择赎楼方式");
                    return false;
                } else {
                    bean.setSlfs(shulouType);
                }
            }
            bean.setSldqjksj(null);
            bean.setYzsllx(null);
        }
        // The record's seller groups are replaced by this single group.
        List<DealGuideInfoEntity.DealInfoSellersEntity> list = new ArrayList<>();
        list.add(bean);
        beanInfo.setDealInfoSellers(list);
        return true;
    }


    /**
     * 验证买方通过才提交买方部分数据到服务器
     */
    public boolean checkDataBuyer() {
        boolean isSuccess = true;
        // getLoanCount runs first so isCheckLoan and the computed amounts reflect the current
        // inputs; the buyer list selection is then cleared.
        getLoanCount();//获取贷款信息
        buyerCountListAdapter.setSelect(-1, false);
        DealGuideInfoEntity.DealInfoBuysEntity bean = new DealGuideInfoEntity.DealInfoBuysEntity();
        bean.setId(beanInfo.getDealInfoBuys().get(0).getId());
        bean.setBuyLx(buyerType);
        // One buyer always gets share "100"; without the radio group the house-count and marital
        // values are dropped, and register and witness follow the seller rule. Several buyers only
        // need shares not above 100, so 60 and 30 pass while 60 and 50 fail.
        if (countBuyer == 1) {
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
            bean.setBuyJsons(mListBuyer);
        } else {
            mListBuyer = buyerCountListAdapter.getList();
            int total = 0;
            for (int i = 0; i < mListBuyer.size(); i++) {
                total += Integer.valueOf(mListBuyer.get(i).getFe());
                if (mListBuyer.get(i).getHj() == 1) {
                    mListBuyer.get(i).setJtjz(null);
                }
            }
            if (total > 100) {
                CommonUtil.alert(ModifyGuideActivity.this, "购买人份额总和不能大于100%");
                return false;
            } else {
                bean.setBuyJsons(mListBuyer);
            }
        }


        // An over-limit loan fails the check and leaves the record's buyer groups as they were.
        // Buyer type 2 is always sent as payment type 1.
        if (!isCheckLoan) {
            CommonUtil.alert(ModifyGuideActivity.this, "贷款金额超过贷款最高限额");
            isSuccess = false;
        } else {
            if (buyerType == 2) {
                bean.setBuyFkfs(1);
            } else {
                bean.setBuyFkfs(buyerPayType);
            }

            // Loan details are sent only while the loan block is shown and payment is not one-off:
            // the ratio (3 when its label is empty), a required term, the repayment method (1 when
            // empty), each amount from its input when shown or from getLoanCount otherwise, and
            // each rate with its adjustment only while its rate layout is visible.
            if (loanInfoLayout.getVisibility() == View.VISIBLE) {
                if (buyerPayType != 1) {
                    if (!TextUtils.isEmpty(tvDownPayment.getText().toString())) {
                        bean.setSfcs(buyerDownPayment);
                    } else {
                        bean.setSfcs(3);
                    }
                    if (TextUtils.isEmpty(tvBuyerLoanYears.getText().toString())||buyerDknx==-1) {
                        CommonUtil.alert(ModifyGuideActivity.this, "请选择贷款年限");
                        return false;
                    } else {
                        bean.setBuyDknx(buyerDknx);
                    }
                    if (!TextUtils.isEmpty(tvBuyerLoanType.getText().toString())) {
                        bean.setBuyYghkfs(buyerHkfs);
                    } else {
                        bean.setBuyYghkfs(1);
                    }
                    if (buyerCpfLoanLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(editBuyerCpfLoan.getText().toString())) {
                            CommonUtil.alert(ModifyGuideActivity.this, "请输入买方公积金贷款金额");
                            return false;
                        } else {
                            bean.setBuyMfgjjdk(editBuyerCpfLoan.getText().toString());
                        }
                    } else {
                        bean.setBuyMfgjjdk(String.valueOf(cpfLoanCount));
                    }
                    if (buyerCommercialLoanLayout.getVisibility() == View.VISIBLE) {
                        if (TextUtils.isEmpty(editBuyerCommercialLoan.getText().toString())) {
                            CommonUtil.alert(ModifyGuideActivity.this, "请输入买方商业贷款金额");
                            return false;
                        } else {
                            bean.setBuyMfsydk(editBuyerCommercialLoan.getText().toString());
                        }
                    } else {
                        bean.setBuyMfsydk(String.valueOf(commercialLoanCount));
                    }
                    if (mBuyerCommercialLoanInterestLayout.getVisibility() == View.VISIBLE) {
                        bean.setYearRateSydk(String.valueOf(yearRateSydk));
                        bean.setSydkbd(sydkbd);
                    } else {
                        bean.setYearRateSydk(null);
                        bean.setSydkbd(null);
                    }

                    if (mBuyerCpfLoanInterestLayout.getVisibility() == View.VISIBLE){
                        bean.setYearRateGjjdk(String.valueOf(yearRateGjjdk));
                        bean.setGjjdkbd(gjjdkbd);
                    }else {
                        bean.setYearRateGjjdk(null);
                        bean.setGjjdkbd(null);
                    }
                }
            }
            List<DealGuideInfoEntity.DealInfoBuysEntity> list = new ArrayList<>();
            list.add(bean);
            beanInfo.setDealInfoBuys(list);
        }
        return isSuccess;

    }


    /**
     * 清除所有提示布局
     */
    private void clearAllTishi() {
        // Called before most edits: clears the selected owner row and hides both hint layouts. It
        // uses the seller adapter, which initSellersView creates.
        propertyOwnerListAdapter.setSelect(-1);
        qthfTishiLayout.setVisibility(View.GONE);
        sldqdksjTishiLayout.setVisibility(View.GONE);
    }

    /**
     * 贷款利率折扣或倍数选择
     */
    public void onEvent(LoanEvent event) {
        // Type 1 adjusts the commercial rate as a discount (selectType 1) or a multiplier
        // (selectType 2); type 2 adjusts the provident-fund rate, which only takes multipliers.
        // The intro "edit" opens free input with its unit and the keyboard, and the value is taken
        // when the keyboard closes; any other choice takes event.select at once, and getLastRate
        // then recomputes both rates.
        switch (event.type) {
            case 1://商业贷款
                switch (event.selectType) {
                    case 1://折扣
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
                    case 2://倍数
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
                getLastRate();
                break;
            case 2://公积金贷款
                switch (event.selectType) {
                    case 2://倍数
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
     * 输入框事件处理
     */
    class MyTextWatcher extends GuideTextWatcher {
        /**
         * The input this watcher serves; onTextChanged switches on its id.
         */
        private EditText view;

        public MyTextWatcher(EditText view) {
            super(view);
            this.view = view;
        }

        /**
         * Both constructors hand the input to GuideTextWatcher; this one also passes the length
         * argument given at each registration.
         */
        public MyTextWatcher(EditText view, int length) {
            super(view,length);
            this.view = view;
        }

        /**
         * Most branches act only while their input has focus, so values set by code during binding
         * do not trigger recomputation; the two loan amount inputs have no such test.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s,start,before,count);
            switch (view.getId()) {
                case R.id.edit_mj://建筑面积
                    // The area goes straight into beanInfo because getLoanCount reads it from
                    // there for the appraisal total; an empty input counts as "0".
                    if (editMj.hasFocus()) {
                        if (!TextUtils.isEmpty(editMj.getText().toString())) {
                            beanInfo.setJzmj(editMj.getText().toString());
                        } else {
                            beanInfo.setJzmj("0");
                        }
                        getLoanCount();
                    }
                case R.id.edit_qthf://其他税费
                    if (editQthf.hasFocus()) {
                        if (qthfTishiLayout.getVisibility() == View.GONE) {
                            clearAllTishi();
                            qthfTishiLayout.setVisibility(View.GONE);
                        }
                    }
                    break;
                case R.id.edit_yzqkye://原按揭贷款余额
                    // The balance decides the redemption block as it is typed: above zero shows
                    // redemption and interest layouts and, in cities containing "中山" but not "深圳",
                    // hides short-term time and penalty; zero hides the block in "深圳" cities and
                    // reapplies the tax layouts.
                    if (editYzqkye.hasFocus()) {
                        if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
                            oweAmount = Double.valueOf(editYzqkye.getText().toString());
                        } else {
                            oweAmount = 0;
                        }
                        if (oweAmount > 0) {
                            slxxLayout.setVisibility(View.VISIBLE);
                            glylxLayout.setVisibility(View.VISIBLE);
                            if (beanInfo.getCityName() != null && !beanInfo.getCityName().contains("深圳") && beanInfo.getCityName().contains("中山")) {
                                sldqdksjLayout.setVisibility(View.GONE);
                                yzslfxLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (beanInfo.getCityName() != null && beanInfo.getCityName().contains("深圳")) {
                                slxxLayout.setVisibility(View.GONE);
                            }
                            updateViewSellers(sellersType);
                        }
                    }
                    break;
                case R.id.edit_cjj://成交价监听
                    // An empty price counts as 0 before the amounts are recomputed.
                    if (editCjj.hasFocus()) {
                        if (!TextUtils.isEmpty(editCjj.getText().toString())) {
                            cjj = Double.valueOf(editCjj.getText().toString());
                        } else {
                            cjj = 0;
                        }
                        getLoanCount();
                    }
                    break;
                case R.id.edit_pgdj://中山，评估单价
                    // Same for the appraisal unit price, which getLoanCount uses in cities
                    // starting with "中山".
                    if (editPgdj.hasFocus()){
                        if (!TextUtils.isEmpty(editPgdj.getText().toString())){
                            pgdj = Double.valueOf(editPgdj.getText().toString());
                        }else {
                            pgdj = 0;
                        }
                        getLoanCount();
                    }
                    break;
                case R.id.edit_buyer_cpf_loan://公积金贷款
                case R.id.edit_buyer_commercial_loan://商业贷款
                    getLoanCount();
                    break;
                case R.id.edit_sldqdksj://赎楼短期贷款
                    // Typing in the short-term loan time field shows its hint when hidden.
                    if (editSldqdksj.hasFocus()) {
                        if (sldqdksjTishiLayout.getVisibility() == View.GONE) {
                            clearAllTishi();
                            sldqdksjTishiLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;

            }
        }

    }

    /**
     * Opens the common selection dialog for a fixed code and title when its label is tapped. Only
     * codes 50 to 61 and 64 to 68 are handled, so a listener made with any other code, such as 62
     * or 63, does nothing; those two are opened through showSelecet.
     */
    private class TextOnClickListener implements View.OnClickListener{

        TextView view;
        int type;
        String title;
        TextView tvClear;
        public TextOnClickListener(TextView view,TextView tvClear,int type,String title) {
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            switch (type) {
                case 50:
                case 51:
                case 52:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                    mGuideCommonSelectFragment = new GuideCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    mGuideCommonSelectFragment.setArguments(bundle);
                    mGuideCommonSelectFragment.setView2(view,tvClear);
                    mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
            }
        }
    }

    /**
     * Asks for the base rates using the highest house count among the buyers, sent as text, and
     * the record's city when known; the answer arrives in onEvent(RateEvent), where each success
     * overwrites mEvent.
     */
    private void getRate(){
        Map<String, Object> requestParams = new HashMap<>();
        isOneHouse = getIsOneHouse();
        requestParams.put("yyfwts", "" + isOneHouse);
        if (!TextUtils.isEmpty(beanInfo.getCityName()))
            requestParams.put("cityName", beanInfo.getCityName());
        GuideApi.getRate(this, requestParams);
    }

    /**
     * Rebuilds mListBuyer as a side effect: with one buyer it becomes a list holding buyer,
     * otherwise the adapter's list. Each entry's code ranks "1" as 1, "3" as 3, and "0" or "2" as
     * 2, tested in that order with contains; the highest rank wins, starting from 1, and null
     * codes are skipped. Codes "2" and "3" give 3.
     */
    private int getIsOneHouse(){
        int temp = 1;
        if (countBuyer == 1) {
            mListBuyer.clear();
            mListBuyer.add(buyer);
        } else {
            mListBuyer = buyerCountListAdapter.getList();
        }
        int mIndex = 1;
        for (int i = 0; i < mListBuyer.size(); i++) {
            if (mListBuyer.get(i).getMfjtwyzz() != null) {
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
     * On success the rates are cached and both the loan block and the adjusted rates are
     * refreshed; on failure the flag is cleared so the next updateLoanInfoView asks again.
     */
    public void onEvent(RateEvent event) {
        closeLoadDialog();
        if (event.success) {
            mEvent = event;
            isHasGetRate = true;
            updateLoanInfoView();
            getLastRate();
        } else {
            isHasGetRate = false;
            CommonUtil.alert(ModifyGuideActivity.this, "基准利率获取失败！");
        }
    }

    private void getLastRate(){
        // Does nothing until a successful RateEvent has set mEvent; both base rates are
        // parsed from it. Callers are the rate event itself, LoanEvent and the keyboard-hide
        // handler.
        if (mEvent == null) {
            return;
        }
        double sydkll = Double.valueOf(mEvent.sydkll);
        double zhekou = Double.valueOf(commercialLoanInterestStr);
        yearRateSydk= sydkll;
        // Discount type divides by 10: base 4.9 with "9" gives 4.41. Multiplier type multiplies:
        // base 4.9 with "1.1" gives 5.39. Type 0 keeps the base rate and leaves sydkbd as it was;
        // results go through GuideUtil.priceFormat.
        if (commercialLoanInterestType==1){
            yearRateSydk = GuideUtil.priceFormat(sydkll*zhekou/10);
            sydkbd.setZk(commercialLoanInterestStr);
            sydkbd.setSf(null);
        }else if (commercialLoanInterestType==2){
            yearRateSydk = GuideUtil.priceFormat(sydkll*zhekou);
            sydkbd.setZk(null);
            sydkbd.setSf(commercialLoanInterestStr);
        }
        mTvCommercialLoanInterest.setText(String.valueOf(yearRateSydk)+"%");
        double gjjdkll = Double.valueOf(mEvent.gjjdkll);
        double zk = Double.valueOf(cpfLoanInterestStr);
        yearRateGjjdk=gjjdkll;

        // The provident-fund rate is always base times factor, and the factor is recorded as sf.
        yearRateGjjdk = GuideUtil.priceFormat(gjjdkll*zk);
        mTvCpfLoanInterest.setText(String.valueOf(yearRateGjjdk)+"%");
        gjjdkbd.setZk(null);
        gjjdkbd.setSf(cpfLoanInterestStr);
    }

    /**
     * Runs after an estate pick and copies lpNameInfo, not the event, into beanInfo; when posted
     * from the estate popup both are the same object. Cities containing "中山" default to no
     * redemption (method 5) with pickers 66 and 68; cities containing "深圳" default to method 1
     * with pickers 54 and 67, showing redemption only for a positive balance. Both reset every
     * buyer's house count to "1".
     */
    public void onEvent(LpNameEntity event) {
        //赋值楼盘
        if (lpNameInfo != null) {
            beanInfo.setCityId(lpNameInfo.getCity());
            beanInfo.setCityName(lpNameInfo.getCityName());
            beanInfo.setLpId(lpNameInfo.getId());
            beanInfo.setLpName(lpNameInfo.getName());
            beanInfo.setCqmc(lpNameInfo.getAreaName());
            if (TextUtils.isEmpty(lpNameInfo.getCubageRate())) {
                beanInfo.setRjl("1");
            } else {
                beanInfo.setRjl(lpNameInfo.getCubageRate());
            }
        }


        if (event.getCityName() != null && event.getCityName().contains("中山")) {//中山，赎楼和赎楼短期贷款隐藏
            sldqdksjLayout.setVisibility(View.GONE);
            yzslfxLayout.setVisibility(View.GONE);
            slxxLayout.setVisibility(View.VISIBLE);
            tvSlfs.setText("无赎楼");
            shulouType = 5;
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs,null,66,"赎楼方式"));

            //重置买方套数
            if (countBuyer > 1) {
                for (int i = 0; i < countBuyer; i++) {
                    mListBuyer.get(i).setMfjtwyzz("1");
                }
                buyerCountListAdapter.notifyDataSetChanged();
            } else {
                tvMftsBuyer.setText("首套");
                buyer.setMfjtwyzz("1");
            }
            tvMftsBuyer.setOnClickListener(new TextOnClickListener(tvMftsBuyer,null,68,"买方套数"));

        } else if (event.getCityName() != null && event.getCityName().contains("深圳")) {
            tvSlfs.setText("担保赎楼");
            shulouType = 1;
            tvSlfs.setOnClickListener(new TextOnClickListener(tvSlfs,null,54,"赎楼方式"));
            if (oweAmount > 0) {
                slxxLayout.setVisibility(View.VISIBLE);
                yzslfxLayout.setVisibility(View.VISIBLE);
                sldqdksjLayout.setVisibility(View.VISIBLE);
            } else {
                slxxLayout.setVisibility(View.GONE);
                updateViewSellers(sellersType);
            }

            //重置买方套数
            if (countBuyer > 1) {
                for (int i = 0; i < countBuyer; i++) {
                    mListBuyer.get(i).setMfjtwyzz("1");
                }
                buyerCountListAdapter.notifyDataSetChanged();
            } else {
                tvMftsBuyer.setText("首套");
                buyer.setMfjtwyzz("1");
            }
            tvMftsBuyer.setOnClickListener(new TextOnClickListener(tvMftsBuyer,null,67,"买方套数"));
        }

        updateViewSellers(sellersType);

    }

    //时间选择
    private void showTimeSelect() {
        try {
            // Opens the date picker at the bottom of the main layout and dims the window to half
            // opacity, which the dismiss listener restores; the chosen date comes back through
            // handler as REGISTER_TIME, and exceptions are only printed.
            DatePickerPopWindow popWindowStart = new DatePickerPopWindow(ModifyGuideActivity.this, false, 178, handler, REGISTER_TIME, null);
            WindowManager.LayoutParams lpStart = getWindow().getAttributes();
            lpStart.alpha = 0.5f;
            getWindow().setAttributes(lpStart);
            popWindowStart.showAtLocation((View) findViewById(R.id.content_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindowStart.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message code handed to DatePickerPopWindow so handler can recognise the picked date.
     */
    private static final int REGISTER_TIME = 111;
    /**
     * Receives the picker's date on the thread that created the activity. With several owners the
     * date goes into the remembered row view and the entry at positionSellers, but only while a
     * row view is set; with one owner it goes into tvRegisterTime and propertyOwner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case REGISTER_TIME:
                    if (registTimeTv != null && countSellers > 1) {
                        registTimeTv.setText((String) msg.obj);
                        mList.get(positionSellers).setDjrq((String) msg.obj);
                    }
                    if (countSellers == 1) {
                        tvRegisterTime.setText((String) msg.obj);
                        propertyOwner.setDjrq((String) msg.obj);
                    }
                    break;
            }
        }
    };


    /**
     * 结束页面回收相关所有数据
     */
    @Override
    protected void onDestroy() {
        // Dismisses popups still open, then unbinds views and unregisters from EventBus so no
        // later event reaches this activity.
        if (searchWindow != null && searchWindow.isShowing()) {
            searchWindow.dismiss();
        }
        if (searchWindowLpName != null && searchWindowLpName.isShowing()) {
            searchWindowLpName.dismiss();
        }
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onKeyboardChange(boolean isShow, int keyboardHeight) {

        // When the keyboard hides, each open free-typed adjustment becomes a label again and is
        // stored. An empty commercial input means no discount, stored as "10" for discount or "1"
        // for multiplier; otherwise text plus unit becomes the label, so "9" with "折" shows "9折"
        // and stores "9". The provident-fund input works the same with default "1", then
        // getLastRate recomputes both rates.
        if (!isShow){
            if (mEditBuyerCommercialLoanInterest.getVisibility() == View.VISIBLE){
                mEditBuyerCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCommercialLoanInterest.setVisibility(View.GONE);
                mTextBuyerCommercialLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString())?"无折扣":mEditBuyerCommercialLoanInterest.getText().toString()+mTvDwCommercialLoanInterest.getText().toString());
                if (TextUtils.isEmpty(mEditBuyerCommercialLoanInterest.getText().toString())){
                    if (commercialLoanInterestType == 1){
                        commercialLoanInterestStr = "10";
                    }else if (commercialLoanInterestType == 2){
                        commercialLoanInterestStr = "1";
                    }

                }else {
                    commercialLoanInterestStr = mEditBuyerCommercialLoanInterest.getText().toString();
                }

                mEditBuyerCommercialLoanInterest.setText("");
            }
            if (mEditBuyerCpfLoanInterest.getVisibility() == View.VISIBLE){
                mEditBuyerCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setVisibility(View.VISIBLE);
                mTvDwCpfLoanInterest.setVisibility(View.GONE);
                mTextBuyerCpfLoanInterest.setText(TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString())?"无折扣":mEditBuyerCpfLoanInterest.getText().toString()+mTvDwCpfLoanInterest.getText().toString());
                if (TextUtils.isEmpty(mEditBuyerCpfLoanInterest.getText().toString())){
                    cpfLoanInterestStr = "1";
                }else {
                    cpfLoanInterestStr = mEditBuyerCpfLoanInterest.getText().toString();
                }

                mEditBuyerCpfLoanInterest.setText("");
            }

            getLastRate();

        }
    }
}
