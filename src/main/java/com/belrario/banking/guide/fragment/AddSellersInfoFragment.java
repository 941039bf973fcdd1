/*
 * Collects the seller side of a deal guide form: seller type, one to four property owners with
 * shares and registration dates, and amount fields shown or hidden by seller type, property type,
 * city and owed amount. With one owner it edits a single SellerJsonsEntity through its own
 * widgets. With more, PropertyOwnerListAdapter supplies the rows, and onSellerItemClick records
 * which row later date picks and EventBus selections write into. City changes arrive as
 * LpNameEntity and picker choices as SellersInfoSelectEvent, and updateView recomputes visibility
 * after them. checkData validates, builds one DealInfoSellersEntity and stores it on the
 * activity's request, returning false at the first gap.
 */
package com.belrario.banking.guide.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.belrario.banking.guide.adapter.PropertyOwnerListAdapter;
import com.belrario.banking.guide.entity.DealGuideInfoEntity.DealInfoSellersEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.widget.DatePickerPopWindow;
import com.belrario.banking.widget.MyListView;
import com.belrario.banking.widget.segmentcontrolview.library.SegmentControlView;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's ItemClickListener so per-row clicks come back here, and
 * OnFocusChangeListener for the six amount and term fields. The host must be an AddBaseActivity,
 * since almost every method casts activity to it.
 */
public class AddSellersInfoFragment extends BasicFragment implements PropertyOwnerListAdapter.ItemClickListener, View.OnFocusChangeListener {

    @Bind(R.id.tv_sellers_type)
    SegmentControlView tvSellersType;
    @Bind(R.id.imgReduce_sellers)
    ImageView imgReduceSellers;
    @Bind(R.id.tv_cqrrs)
    TextView tvCqrrs;
    @Bind(R.id.imgAdd_sellers)
    ImageView imgAddSellers;
    @Bind(R.id.listview_cqrrs)
    MyListView listviewCqrrs;
    @Bind(R.id.listview_layout_seller)
    LinearLayout listviewLayoutSeller;
    @Bind(R.id.tv_register_time)
    TextView tvRegisterTime;
    @Bind(R.id.select_time_seller)
    RelativeLayout selectTimeSeller;
    @Bind(R.id.switchCompat_only_sellers)
    SwitchCompat switchCompatOnlySellers;
    @Bind(R.id.tv_seller_only)
    TextView tvSellerOnly;
    @Bind(R.id.sellers_radiogroup_only_layout)
    LinearLayout sellersRadiogroupOnlyLayout;
    @Bind(R.id.only_one_seller_layout)
    LinearLayout onlyOneSellerLayout;
    @Bind(R.id.tv_sellers_census_register)
    TextView tvSellersCensusRegister;
    @Bind(R.id.sellers_census_register_layout)
    LinearLayout sellersCensusRegisterLayout;
    @Bind(R.id.switchCompat_family_witness_sellers)
    SwitchCompat switchCompatFamilyWitnessSellers;
    @Bind(R.id.tv_family_witness_sellers)
    TextView tvFamilyWitnessSellers;
    @Bind(R.id.sellers_radiogroup_family_witness_layout)
    LinearLayout sellersRadiogroupFamilyWitnessLayout;
    @Bind(R.id.edit_qthf)
    EditText editQthf;
    @Bind(R.id.tishi4_sellers)
    TextView tishi4Sellers;
    @Bind(R.id.qthf_tishi_layout)
    RelativeLayout qthfTishiLayout;
    @Bind(R.id.qthf_layout)
    LinearLayout qthfLayout;
    @Bind(R.id.edit_ygfqs)
    EditText editYgfqs;
    @Bind(R.id.ygfqs_layout)
    LinearLayout ygfqsLayout;
    @Bind(R.id.edit_fcs)
    EditText editFcs;
    @Bind(R.id.fcs_layout)
    LinearLayout fcsLayout;
    @Bind(R.id.edit_glylx)
    EditText editGlylx;
    @Bind(R.id.glylx_layout)
    LinearLayout glylxLayout;
    @Bind(R.id.edit_yzqkye)
    EditText editYzqkye;
    @Bind(R.id.yzqkye_layout)
    LinearLayout yzqkyeLayout;
    @Bind(R.id.tv_slfs)
    TextView tvSlfs;
    @Bind(R.id.edit_sldqdksj)
    EditText editSldqdksj;
    @Bind(R.id.tishi_sldqdksj)
    TextView tishiSldqdksj;
    @Bind(R.id.sldqdksj_tishi_layout)
    RelativeLayout sldqdksjTishiLayout;
    @Bind(R.id.sldqdksj_layout)
    LinearLayout sldqdksjLayout;
    @Bind(R.id.tv_yzslfx)
    TextView tvYzslfx;
    @Bind(R.id.yzslfx_layout)
    LinearLayout yzslfxLayout;
    @Bind(R.id.slxx_layout)
    LinearLayout slxxLayout;
    @Bind(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @Bind(R.id.sellers_marital_status_layout)
    LinearLayout sellersMaritalStatusLayout;
    /**
     * Number of owners, kept between 1 and 4 by reduceCount and addCount. A value of 1 means the
     * single-owner widgets are in use; 2 to 4 means the list rows are.
     */
    private int count = 1;

    /**
     * True for seller type 1 and false otherwise. It decides whether sellersRadiogroupOnlyLayout
     * and sellersMaritalStatusLayout are shown, and the adapter receives it through setCount and
     * updata for the rows.
     */
    private boolean isShowRadioGroup = true;
    private PropertyOwnerListAdapter propertyOwnerListAdapter;
    private Activity activity;
    /**
     * The what code handed to DatePickerPopWindow and matched in handler, so a date result can be
     * told apart from other messages.
     */
    private static final int REGISTER_TIME = 111;
    /**
     * Row index of the owner last clicked in the list, or -1 when none. It is reset whenever count
     * changes, because the old indices no longer match the rows.
     */
    private int position = -1;
    /**
     * Set only when a seller type change flips isShowRadioGroup, and cleared right after the
     * updateView it triggers. Picking the type already in force therefore causes no redraw.
     */
    private boolean isNeedUpdata = false;

    /**
     * Owner rows used when count is above 1. onSellerItemClick replaces it with the list the
     * adapter passes, and checkData fills it with the single owner when count is 1.
     */
    private List<SellerJsonsEntity> mList = new ArrayList<>();

    //产权人
    private SellerJsonsEntity propertyOwner = new SellerJsonsEntity();

    /**
     * Holds 1 or 2 from the segment control, or any key sent by a sellersType event. updateView
     * treats every value except 1 the same as 2.
     */
    private int sellersType = 1;//卖方类型

    /**
     * Register key from the picker event. checkData falls back to 1 when the label is empty, and a
     * value of 1 clears the family witness value.
     */
    private int sellersRegister = 1;//卖方户籍

    /**
     * Parsed from editYzqkye by the text watcher and again in checkData. Any value above 0 shows
     * the slxx and glylx layouts and makes the slfs choice required in checkData.
     */
    private double oweAmount = 0;//业主欠款

    /**
     * Starts at 1 and becomes 5 when the city string contains 中山. It is sent as slfs, and only the
     * value 1 makes checkData examine the sldqdksj term.
     */
    private int shulouType = 1;//赎楼方式

    /**
     * Stays 0 until a shulouFaxi event arrives. checkData sends it only while yzslfxLayout is
     * visible.
     */
    private int shulouFaxi;//业主赎楼罚息

    /**
     * Toggled by the witness switch, but checkData recomputes it from the switch, or sets it to
     * null from sellersRegister, before use.
     */
    private String sellerMfjtjz = "1";//家庭见证：1:是；0:否

    /**
     * The date label of the list row being edited, set by onSellerItemClick. It is cleared when
     * count changes, and handler skips the row update while it is null.
     */
    private TextView registTimeTv;

    /**
     * Steps the owner count down by one, never below 1. Clearing mList, position and registTimeTv
     * drops references to rows of the previous layout. Reaching 1 switches back to the
     * single-owner widgets and resets the register to 1 with its label, keeping the hidden witness
     * layout and a null jtjz consistent. Otherwise the adapter is told the new row count. Example:
     * count 3 becomes 2 and only setCount runs; count 2 becomes 1 and the list layout is hidden.
     */
    @OnClick(R.id.imgReduce_sellers)
    void reduceCount() {
        if (count != 1) {
            count--;
            tvCqrrs.setText(String.valueOf(count));
            clearAllTishi();
            position = -1;

            //将数组初始化
            mList.clear();
            registTimeTv = null;

            if (count == 1) {
                if (propertyOwner == null) {
                    propertyOwner = new SellerJsonsEntity();
                }

                listviewLayoutSeller.setVisibility(View.GONE);

                onlyOneSellerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroup) {
                    sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                    sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
                } else {
                    sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                    sellersMaritalStatusLayout.setVisibility(View.GONE);
                }

                sellersRegister = 1;
                tvSellersCensusRegister.setText("大陆");
                propertyOwner.setJtjz(null);
                sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            } else {
                propertyOwnerListAdapter.setCount(count, isShowRadioGroup);
            }
        }
    }

    /**
     * Steps the count up, never above 4, with the same reset of mList, position and registTimeTv.
     * Only the step from 1 to 2 swaps the single-owner block for the list, but every step hands
     * the new count to the adapter. Example: at count 4 nothing happens; count 1 becomes 2 and the
     * layouts swap.
     */
    @OnClick(R.id.imgAdd_sellers)
    void addCount() {
        if (count != 4) {
            count++;
            tvCqrrs.setText(String.valueOf(count));
            clearAllTishi();
            position = -1;
            //将数组初始化
            mList.clear();
            registTimeTv = null;

            if (count == 2) {
                listviewLayoutSeller.setVisibility(View.VISIBLE);
                onlyOneSellerLayout.setVisibility(View.GONE);
            }

            propertyOwnerListAdapter.setCount(count, isShowRadioGroup);
        }
    }

    /**
     * Hides the tip layouts before opening the date popup for the single-owner date. The picked
     * date returns through handler.
     */
    @OnClick(R.id.select_time_seller)
    void getTime() {
        clearAllTishi();
        showTimeSelect();
    }

    /**
     * Opens the activity's selector on tvMaritalStatus. The onEvent case maritalStatusSellers is
     * where a marital code is stored on the owner.
     */
    @OnClick(R.id.sellers_marital_status_layout)
    void showSelectMarital() {
        ((AddBaseActivity) activity).showSelecet(tvMaritalStatus, null, 62, "婚姻状况");
    }

    /**
     * Takes no arguments; all state starts from field defaults and from the host activity.
     */
    public static AddSellersInfoFragment newInstance() {
        AddSellersInfoFragment fragment = new AddSellersInfoFragment();

        return fragment;
    }

    /**
     * Binding must come before the listeners set in initView. Registering with EventBus here pairs
     * with the unregister in onDestroyView, so each view lifetime registers once; EventBus throws
     * if the same subscriber registers twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_add_sellers_info, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }

    /**
     * activity is captured before initView because initView and nearly all later methods cast it
     * to AddBaseActivity. initData then seeds the single owner's default codes.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = getActivity();
        initView();
        initData();
    }

    private void initView() {
        // Index 0 selects type 1 and shows the radio group controls; index 1 selects type 2 and
        // hides them. updateView runs only when that visibility actually flips.
        tvSellersType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex == 0) {
                    sellersType = 1;
                    if (!isShowRadioGroup) {
                        isShowRadioGroup = true;
                        isNeedUpdata = true;
                    }
                } else if (newSelectedIndex == 1) {
                    sellersType = 2;
                    if (isShowRadioGroup) {
                        isShowRadioGroup = false;
                        isNeedUpdata = true;
                    }
                }

                if (isNeedUpdata) {
                    updateView(sellersType);
                    isNeedUpdata = false;
                }
            }
        });

        // The census register row opens the activity's picker for tvSellersCensusRegister. The
        // onEvent case sellersRegister is where the chosen key is stored.
        sellersCensusRegisterLayout.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvSellersCensusRegister, null, 53, "卖方户籍"));

        // City setup. A city containing 中山 gets slxx shown, sldqdksj and yzslfx hidden, slfs fixed
        // to 5 and its own picker. A null city, or one containing 深圳, gets the other picker. Any
        // other city leaves tvSlfs without a click listener here. onEvent(LpNameEntity) repeats
        // this when the city changes.
        if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && !((AddBaseActivity) activity).addGuideRequest.getCityName().contains("深圳")) {
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("中山")) {
                slxxLayout.setVisibility(View.VISIBLE);
                sldqdksjLayout.setVisibility(View.GONE);
                yzslfxLayout.setVisibility(View.GONE);
                glylxLayout.setVisibility(View.VISIBLE);
                shulouType = 5;
                tvSlfs.setText("无赎楼");
                tvSlfs.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 66, "赎楼方式"));
            }
        } else {
            tvSlfs.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));
        }
        tvYzslfx.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvYzslfx, null, 55, "业主赎楼罚息"));

        // The adapter is created with the current count and radio group state, and it reports row
        // clicks back to onSellerItemClick.
        propertyOwnerListAdapter = new PropertyOwnerListAdapter(activity, count, isShowRadioGroup, 1);
        propertyOwnerListAdapter.setItemClickListener(this);
        listviewCqrrs.setAdapter(propertyOwnerListAdapter);

        // These two switches drive only the single-owner entry. List rows report their switches
        // through onSellerItemClick instead.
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

        // The amount fields pass 11 to GuideTextWatcher and the term field passes 7. MyTextWatcher
        // adds the per-field visibility reactions.
        editQthf.addTextChangedListener(new MyTextWatcher(editQthf, 11));
        editYgfqs.addTextChangedListener(new MyTextWatcher(editYgfqs, 11));
        editFcs.addTextChangedListener(new MyTextWatcher(editFcs, 11));
        editGlylx.addTextChangedListener(new MyTextWatcher(editGlylx, 11));
        editYzqkye.addTextChangedListener(new MyTextWatcher(editYzqkye, 11));
        editSldqdksj.addTextChangedListener(new MyTextWatcher(editSldqdksj, 7));

        // Focus changes on any of these six fields hide the tips through onFocusChange, and the
        // term field then shows its own tip.
        editYgfqs.setOnFocusChangeListener(this);
        editQthf.setOnFocusChangeListener(this);
        editFcs.setOnFocusChangeListener(this);
        editGlylx.setOnFocusChangeListener(this);
        editYzqkye.setOnFocusChangeListener(this);
        editSldqdksj.setOnFocusChangeListener(this);

        // Applies the initial visibility for seller type 1 once all listeners are in place.
        updateView(sellersType);
    }

    /**
     * Seeds hyzk, mfjtwyzz and fcznx with "1", so a single owner has values even if the user never
     * touches those controls.
     */
    private void initData() {
        if (propertyOwner == null) {
            propertyOwner = new SellerJsonsEntity();
        }
        propertyOwner.setHyzk("1");
        propertyOwner.setMfjtwyzz("1");
        propertyOwner.setFcznx("1");
    }

    //显示时间选择框
    private void showTimeSelect() {
        // Dims the activity window to half opacity while the picker is open and restores full
        // opacity on dismiss. The popup is anchored at the bottom centre of content_main. Any
        // exception, such as that view being absent, is printed and no picker appears.
        try {
            DatePickerPopWindow popWindowStart = new DatePickerPopWindow(activity, false, 178, handler, REGISTER_TIME, null);
            WindowManager.LayoutParams lpStart = activity.getWindow().getAttributes();
            lpStart.alpha = 0.5f;
            activity.getWindow().setAttributes(lpStart);

            popWindowStart.showAtLocation((View) activity.findViewById(R.id.content_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindowStart.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 1f;
                    activity.getWindow().setAttributes(lp);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created with the no-argument constructor, so it delivers to the Looper of the thread that
     * constructs the fragment. For REGISTER_TIME, msg.obj is the date text. With two or more
     * owners it goes to the selected row's label and to mList at position; with one owner it goes
     * to tvRegisterTime and propertyOwner.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData();
            switch (msg.what) {
                case REGISTER_TIME:
                    // Both checks matter. registTimeTv is null until a row's date is clicked and
                    // again after any count change, and position must then point into mList.
                    if (registTimeTv != null && count > 1) {
                        registTimeTv.setText((String) msg.obj);
                        mList.get(position).setDjrq((String) msg.obj);
                    }

                    if (count == 1) {
                        tvRegisterTime.setText((String) msg.obj);
                        propertyOwner.setDjrq((String) msg.obj);
                    }
                    break;
            }
        }
    };

    /**
     * hasFocus is not read, so these cases run both when a field gains focus and when it loses it.
     * For the term field, the tip layout ends up visible either way.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.edit_ygfqs:
            case R.id.edit_fcs:
            case R.id.edit_yzqkye:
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
     * Called by the adapter with the clicked view, the row list and the row index. position is
     * saved first because handler and onEvent use it to pick the row. Each id check is
     * independent. Shares move in steps of 10, clamped to 0..100: "5" minus 10 gives "0", and "95"
     * plus 10 gives "100". The last line makes mList the passed list, so later date picks and
     * selections write into it.
     */
    @Override
    public void onSellerItemClick(View view, List<SellerJsonsEntity> list, int position) {
        this.position = position;

        if (view.getId() == R.id.tv_register_time) {
            registTimeTv = (TextView) view;
            showTimeSelect();
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }

        if (view.getId() == R.id.imgReduce_sellers) {
            // fe must hold an integer string here; otherwise Integer.valueOf throws
            // NumberFormatException.
            String s = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(s);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }

        if (view.getId() == R.id.imgAdd_sellers) {
            String s = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(s);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }

        // The share edit field only marks the row as selected; its text is not read here.
        if (view.getId() == R.id.edit_portion) {
            propertyOwnerListAdapter.setSelectPosition(position, view);
        }

        // Selections opened from a row return through onEvent, which writes to mList at the
        // position stored above.
        if (view.getId() == R.id.tv_marital_status) {
            ((AddBaseActivity) activity).showSelecet((TextView) view, null, 62, "婚姻状况");
            clearAllTishi();
        }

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
            ((AddBaseActivity) activity).showSelecet((TextView) view, null, 53, "卖方户籍");
            clearAllTishi();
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

        mList = list;
    }

    /**
     * Runs the base watcher's handling first, then adds reactions for three fields: recomputing
     * oweAmount and visibility for the owed amount, and showing or hiding tip layouts for the qthf
     * and term fields.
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
            super.onTextChanged(s, start, before, count);
            switch (view.getId()) {
                case R.id.edit_qthf:
                    if (qthfTishiLayout.getVisibility() == View.GONE) {
                        clearAllTishi();
                        qthfTishiLayout.setVisibility(View.GONE);
                    }
                    break;
                case R.id.edit_yzqkye:
                    // Empty text counts as 0, and text that Double.valueOf cannot parse throws.
                    // Example: "300" gives 300, which shows slxx and glylx. Deleting back to ""
                    // gives 0, which hides slxx only when the city contains 深圳, then lets
                    // updateView reset glylx by seller and property type.
                    if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
                        oweAmount = Double.valueOf(editYzqkye.getText().toString());
                    } else {
                        oweAmount = 0;
                    }
                    if (oweAmount > 0) {
                        slxxLayout.setVisibility(View.VISIBLE);
                        glylxLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("深圳")) {
                            slxxLayout.setVisibility(View.GONE);
                        }
                        updateView(sellersType);
                    }

                    break;
                case R.id.edit_sldqdksj:
                    // Shows the term tip as soon as the user types, after hiding the other tip.
                    if (sldqdksjTishiLayout.getVisibility() == View.GONE) {
                        clearAllTishi();
                        sldqdksjTishiLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * Hides both tip layouts. It is called at the start of nearly every user action, so only a tip
     * the action itself reopens stays visible.
     */
    private void clearAllTishi() {
        if (qthfTishiLayout != null)
            qthfTishiLayout.setVisibility(View.GONE);
        sldqdksjTishiLayout.setVisibility(View.GONE);
    }

    /**
     * Receives picker results posted through EventBus: event.name chooses the field, and event.key
     * carries the chosen code. Row-level values (sellersRegister, maritalStatusSellers, fcznx) go
     * to mList at position when several owners are shown and a row was clicked; otherwise they go
     * to propertyOwner. Codes the entity holds as strings are converted, so key 2 becomes "2".
     */
    public void onEvent(SellersInfoSelectEvent event) {
        clearAllTishi();
        switch (event.name) {
            case "sellersType":
                sellersType = event.key;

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
            case "sellersRegister":
                sellersRegister = event.key;

                if (count > 1 && position != -1) {
                    mList.get(position).setHj(sellersRegister);
                    propertyOwnerListAdapter.notifyDataSetChanged();
                } else {
                    propertyOwner.setHj(sellersRegister);

                    // With one owner, register key 1 hides the family witness block and clears
                    // jtjz; any other key shows the block.
                    if (event.key == 1) {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        propertyOwner.setJtjz(null);
                    } else {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case "shulouType":
                shulouType = event.key;
                // Key 1 shows the term field in cities containing 深圳 and hides it in those
                // containing 中山, leaving other cities unchanged. Every other key hides the field
                // and empties its text, so no old term remains.
                if (event.key == 1) {
                    if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("深圳")) {
                        sldqdksjLayout.setVisibility(View.VISIBLE);
                    } else if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("中山")) {
                        sldqdksjLayout.setVisibility(View.GONE);
                    }
                } else {
                    sldqdksjLayout.setVisibility(View.GONE);
                    editSldqdksj.setText("");
                }
                break;
            case "shulouFaxi":
                shulouFaxi = event.key;
                break;
            case "maritalStatusSellers":
                if (count > 1 && position != -1) {
                    mList.get(position).setHyzk(event.key + "");
                    propertyOwnerListAdapter.notifyDataSetChanged();
                } else {
                    propertyOwner.setHyzk(event.key + "");
                }

                break;
            case "fcznx":
                if (count > 1 && position != -1) {
                    mList.get(position).setFcznx(event.key + "");
                    propertyOwnerListAdapter.notifyDataSetChanged();
                } else {
                    propertyOwner.setFcznx(event.key + "");
                }
                break;
        }
    }

    /**
     * Recomputes visibility from current state, and later steps override earlier ones. The
     * parameter shadows the field; callers pass the field or an event key. Radio group controls
     * follow isShowRadioGroup, in the adapter or the single-owner block. Type 1 shows qthf and
     * ygfqs, plus fcs and glylx only for propertyType 2 or 3. Any other type hides qthf and ygfqs
     * and shows fcs and glylx. A positive oweAmount then forces glylx visible: type 1,
     * propertyType 1 and oweAmount 200 leave fcs hidden but glylx shown.
     */
    private void updateView(int sellersType) {
        if (count > 1 && propertyOwnerListAdapter != null) {
            propertyOwnerListAdapter.updata(isShowRadioGroup);
        } else if (count == 1) {
            if (isShowRadioGroup) {
                sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                sellersMaritalStatusLayout.setVisibility(View.VISIBLE);
            } else {
                sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                sellersMaritalStatusLayout.setVisibility(View.GONE);
            }
        }

        if (sellersType == 1) {
            qthfLayout.setVisibility(View.VISIBLE);
            ygfqsLayout.setVisibility(View.VISIBLE);
            if (((AddBaseActivity) activity).propertyType == 2 || ((AddBaseActivity) activity).propertyType == 3) {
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
     * Reapplies visibility when the fragment is shown again, since updateView reads propertyType
     * from the activity.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateView(sellersType);
        }
    }

    /**
     * Validates the form and, only on success, stores a one-element list holding the new
     * DealInfoSellersEntity on the activity's request. It stops at the first problem with a toast
     * or alert and returns false. Values written before that point, such as oweAmount,
     * sellersRegister and owner fields, stay changed. Checks run in order: owners, optional
     * fields, then the owed-amount branch.
     */
    public boolean checkData() {
        clearAllTishi();

        DealInfoSellersEntity sellersEntity = new DealInfoSellersEntity();
        sellersEntity.setSellerLx(sellersType);
        // Several owners: each row needs a date, fcznx is cleared, and jtjz is cleared for
        // register 1. Shares must total exactly 100, so 60 and 40 pass, while 60 and 30 give 90
        // and fail. A missing date returns before the total is known.
        if (count > 1) {
            int total = 0;
            mList = propertyOwnerListAdapter.getList();
            for (int i = 0; i < mList.size(); i++) {
                total += Integer.valueOf(mList.get(i).getFe());

                if (TextUtils.isEmpty(mList.get(i).getDjrq())) {
                    ToastUtil.showSingletonToast(activity, "请选择 产权人" + (i + 1) + " 购买年限");
                    return false;
                }

                if (mList.get(i).getHj() == 1) {
                    mList.get(i).setJtjz(null);
                }
                mList.get(i).setFcznx(null);
            }
            if (total != 100) {
                CommonUtil.alert(activity, "产权人份额总和必须是100%");
                return false;
            } else {
                sellersEntity.setSellerJsons(mList);
            }
        } else {
            // One owner: the label text becomes djrq and fe is fixed at "100". hyzk and mfjtwyzz
            // are dropped when the radio group is hidden, and jtjz is taken from the switch unless
            // the register is 1. An empty register label resets the register to 1.
            if (TextUtils.isEmpty(tvRegisterTime.getText().toString())) {
                ToastUtil.showSingletonToast(activity, "请选择购买年限");
                return false;
            } else {
                propertyOwner.setDjrq(tvRegisterTime.getText().toString());
            }
            propertyOwner.setFcznx(null);
            mList.clear();
            propertyOwner.setFe("100");
            if (!isShowRadioGroup) {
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
            // mList was cleared above and now holds only propertyOwner, so the request carries
            // exactly one owner.
            mList.add(propertyOwner);
            sellersEntity.setSellerJsons(mList);
        }
        // Optional fields are sent only when non-empty and shown. Each field tests its layout.
        if (!TextUtils.isEmpty(editQthf.getText().toString()) && qthfLayout.getVisibility() == View.VISIBLE) {
            sellersEntity.setSellerQthf(editQthf.getText().toString());
        } else {
            sellersEntity.setSellerQthf(null);
        }
        if (!TextUtils.isEmpty(editYgfqs.getText().toString()) && ygfqsLayout.getVisibility() == View.VISIBLE) {
            sellersEntity.setYgfqs(editYgfqs.getText().toString());
        } else {
            sellersEntity.setYgfqs(null);
        }
        if (!TextUtils.isEmpty(editFcs.getText().toString()) && fcsLayout.getVisibility() == View.VISIBLE) {
            sellersEntity.setSellerFcs(editFcs.getText().toString());
        } else {
            sellersEntity.setSellerFcs(null);
        }
        if (!TextUtils.isEmpty(editGlylx.getText().toString()) && glylxLayout.getVisibility() == View.VISIBLE) {
            sellersEntity.setSellerGlylx(editGlylx.getText().toString());
        } else {
            sellersEntity.setSellerGlylx(null);
        }
        // oweAmount is reparsed here instead of relying on the watcher, and an empty field is sent
        // as "0".
        if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
            oweAmount = Double.valueOf(editYzqkye.getText().toString());
            sellersEntity.setSellerYzqkye(editYzqkye.getText().toString());
        } else {
            oweAmount = 0;
            sellersEntity.setSellerYzqkye("0");
        }
        // Positive amount: slfs must be chosen, and yzsllx is required only while its layout
        // shows. The term is required, and parsed as an int, only for shulouType 1 with its layout
        // visible. For other shulouType values, sldqjksj is not set.
        if (oweAmount > 0) {
            if (TextUtils.isEmpty(tvSlfs.getText().toString())) {
                ToastUtil.showSingletonToast(activity, "请选择赎楼方式");
                return false;
            } else {
                sellersEntity.setSlfs(shulouType);
            }

            if (yzslfxLayout.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tvYzslfx.getText().toString())) {
                    CommonUtil.alert(activity, "请选择赎业主赎楼罚息");
                    return false;
                } else {
                    sellersEntity.setYzsllx(shulouFaxi);
                }
            } else {
                sellersEntity.setYzsllx(null);
            }

            if (shulouType == 1) {
                if (sldqdksjLayout.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(editSldqdksj.getText().toString())) {
                        CommonUtil.alert(activity, "请输入赎楼短期贷款时间");
                        return false;
                    } else {
                        // Integer.parseInt throws on text that is not an integer.
                        sellersEntity.setSldqjksj(Integer.parseInt(editSldqdksj.getText().toString()));
                    }
                } else {
                    sellersEntity.setSldqjksj(null);
                }
            }
        } else {
            // No owed amount: cities containing 中山 still require slfs, and the term and yzsllx are
            // always sent as null.
            if (((AddBaseActivity) activity).addGuideRequest.getCityName() != null && ((AddBaseActivity) activity).addGuideRequest.getCityName().contains("中山")) {
                if (TextUtils.isEmpty(tvSlfs.getText().toString())) {
                    ToastUtil.showSingletonToast(activity, "请选择赎楼方式");
                    return false;
                } else {
                    sellersEntity.setSlfs(shulouType);
                }
            }

            sellersEntity.setSldqjksj(null);
            sellersEntity.setYzsllx(null);
        }

        // The request holds a list, but this fragment always supplies a single entity that carries
        // all owners.
        List<DealInfoSellersEntity> list = new ArrayList<>();
        list.add(sellersEntity);

        ((AddBaseActivity) activity).addGuideRequest.setDealInfoSellers(list);

        return true;
    }

    /**
     * Reacts to a city change. A city containing 中山 repeats the initView setup with slfs 5 and its
     * picker. One containing 深圳 resets slfs to 1 with the other picker and, if an amount is owed,
     * shows slxx, yzslfx and sldqdksj. Other cities change nothing here. updateView runs last in
     * every case, so the seller and property type rules win for the layouts it touches.
     */
    public void onEvent(LpNameEntity event) {
        if (event.getCityName() != null && event.getCityName().contains("中山")) {
            slxxLayout.setVisibility(View.VISIBLE);
            sldqdksjLayout.setVisibility(View.GONE);
            yzslfxLayout.setVisibility(View.GONE);
            glylxLayout.setVisibility(View.VISIBLE);
            shulouType = 5;
            tvSlfs.setText("无赎楼");
            tvSlfs.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 66, "赎楼方式"));
        } else if (event.getCityName() != null && event.getCityName().contains("深圳")) {
            tvSlfs.setText("担保赎楼");
            shulouType = 1;
            tvSlfs.setOnClickListener(((AddBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));
            if (oweAmount > 0) {
                slxxLayout.setVisibility(View.VISIBLE);
                yzslfxLayout.setVisibility(View.VISIBLE);
                sldqdksjLayout.setVisibility(View.VISIBLE);
            } else {
                slxxLayout.setVisibility(View.GONE);
                updateView(sellersType);
            }
        }
        updateView(sellersType);
    }

    /**
     * Unbinding nulls every bound view, and unregistering stops events from reaching a fragment
     * that has no views; both pair with onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
