/*
 * Collects seller details: seller type, one to four property owners with their shares and
 * attributes, and several amount fields. It then checks them and writes them into the host
 * SfJsqBaseActivity's addGuideRequest and sfPeopleList. With one owner the values live in
 * propertyOwner and the single-owner layout. With more owners they live in the adapter's rows,
 * which mList mirrors, and position picks which row an incoming choice updates. Input arrives
 * through view listeners, the adapter's onSellerItemClick callback and EventBus onEvent methods,
 * while updateView recomputes which sections are visible.
 */
package com.belrario.banking.sfjsq.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.guide.adapter.PropertyOwnerListAdapter;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.SellersInfoSelectEvent;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.sfjsq.activity.SfJsqBaseActivity;
import com.belrario.banking.sfjsq.util.JsqUtil;
import com.belrario.banking.widget.MyListView;
import com.belrario.banking.widget.segmentcontrolview.library.SegmentControlView;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 卖方信息
 */
public class SfJsqAddSellersInfoFragment extends BasicFragment implements
        PropertyOwnerListAdapter.ItemClickListener, View.OnFocusChangeListener{


    @Bind(R.id.tv_sellers_type)
    SegmentControlView tvSellersType;   /*个人售房    单位售房*/
    @Bind(R.id.imgReduce_sellers)
    ImageView imgReduceSellers;         /*产权人减*/
    @Bind(R.id.switchCompat_slfx)
    SwitchCompat mSwitchCompatSlfx;     /*赎楼风险*/
    @Bind(R.id.tv_slfx)
    TextView mTvSlfx;
    @Bind(R.id.slfx_layout)
    LinearLayout mSlfxLayout;
    @Bind(R.id.tv_cqrrs)
    TextView tvCqrrs;                   /*产权人人数*/
    @Bind(R.id.imgAdd_sellers)
    ImageView imgAddSellers;            /*产权人加*/
    @Bind(R.id.listview_cqrrs)
    MyListView listviewCqrrs;           /*产权人人数listView*/
    @Bind(R.id.listview_layout_seller)
    LinearLayout listviewLayoutSeller;  /*产权人多个时选择占比布局*/
    @Bind(R.id.tv_register_time)
    SegmentControlView tvRegisterTime;  /*房产证年限*/
    @Bind(R.id.select_time_seller)
    RelativeLayout selectTimeSeller;
    @Bind(R.id.switchCompat_only_sellers)
    SwitchCompat switchCompatOnlySellers;   /*卖方名下是否只有一套房*/
    @Bind(R.id.tv_seller_only)
    TextView tvSellerOnly;
    @Bind(R.id.sellers_radiogroup_only_layout)
    LinearLayout sellersRadiogroupOnlyLayout;/* 出售房子是不是唯一住房 是 否*/
    @Bind(R.id.only_one_seller_layout)
    LinearLayout onlyOneSellerLayout;   /*产权人数为一时候显示，否则隐藏*/
    @Bind(R.id.tv_sellers_census_register)
    TextView tvSellersCensusRegister;  /*卖方户籍*/
    @Bind(R.id.sellers_census_register_layout)
    LinearLayout sellersCensusRegisterLayout;  /*卖方户籍*/
    @Bind(R.id.switchCompat_family_witness_sellers)
    SwitchCompat switchCompatFamilyWitnessSellers;   /*卖方家庭见证*/
    @Bind(R.id.tv_family_witness_sellers)
    TextView tvFamilyWitnessSellers;
    @Bind(R.id.sellers_radiogroup_family_witness_layout)
    LinearLayout sellersRadiogroupFamilyWitnessLayout;/* 家庭见证*/
    @Bind(R.id.edit_qthf)
    EditText editQthf;                  /*其他货币*/
    @Bind(R.id.tishi4_sellers)
    TextView tishi4Sellers;
    @Bind(R.id.qthf_tishi_layout)
    RelativeLayout qthfTishiLayout;
    @Bind(R.id.qthf_layout)
    LinearLayout qthfLayout;
    @Bind(R.id.edit_ygfqs)
    EditText editYgfqs;                      /*约定分期数*/
    @Bind(R.id.ygfqs_layout)
    LinearLayout ygfqsLayout;
    @Bind(R.id.edit_fcs)
    EditText editFcs;
    @Bind(R.id.fcs_layout)
    LinearLayout fcsLayout;
    @Bind(R.id.edit_glylx)
    EditText editGlylx;
    @Bind(R.id.edit_yzqkye)
    EditText editYzqkye;                /*原产权余额*/
    @Bind(R.id.yzqkye_layout)
    LinearLayout yzqkyeLayout;
    @Bind(R.id.tv_slfs)
    TextView tvSlfs;                       /*赎楼方式*/
    @Bind(R.id.slxx_layout)
    LinearLayout slxxLayout;    /*赎楼信息*/
    @Bind(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @Bind(R.id.sellers_marital_status_layout)
    LinearLayout sellersMaritalStatusLayout;/* 征询见证类型*/

    private static final int REGISTER_TIME=111;
    private Activity activity;
    private TextView registTimeTv;
    /**
     * count is the number of property owners and stays within 1 to 4 through reduceCount and
     * addCount. shulouFaxi only stores the key of the last "shulouFaxi" event.
     */
    private int count=1,shulouFaxi;
    /**
     * True while the seller is an individual (sellersType 1) and false for a unit. It is passed to
     * the adapter and decides whether the only-home option is shown.
     */
    private boolean isShowRadioGroup=true;//个人售房 单位售房
    private PropertyOwnerListAdapter propertyOwnerListAdapter;
    /**
     * Index of the owner row last touched in the list, or -1 when none is picked. Both count
     * methods reset it to -1, and event handlers write to a row only when count > 1 and this is
     * not -1.
     */
    private int position=-1;
    /**
     * Set only when isShowRadioGroup actually flips, so updateView runs once per real change; it
     * is cleared right after that run.
     */
    private boolean isNeedUpdata=false;
    /**
     * Rows for several owners, taken from the adapter's list. In the single-owner branch of
     * checkData it is rebuilt to hold only propertyOwner.
     */
    private List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> mList=new ArrayList<>();
    /**
     * Holds the lone owner's values when count is 1. It also receives register-time, register and
     * fcznx choices made while no row is picked.
     */
    private DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
   /**
    * sellersType is 1 for an individual and 2 for a unit. sellersRegister is the key of the chosen
    * household registration; reduceCount and checkData fall back to 1, which reduceCount pairs
    * with the text 大陆.
    */
   private int sellersType=1,sellersRegister=1;                //卖方单位还是个人，卖方户籍
   /**
    * The last parsed original amount, updated by the yzqkye watcher and by checkData. A positive
    * value decides whether the redemption section is shown and whether a redemption method is
    * required.
    */
   private double oweAmount=0;
    /**
     * Starts at 1; the 中山 setup sets it to 5 and the 深圳 building event sets it to 1. Otherwise
     * "shulouType" events set it, and checkData sends it as slfs.
     */
    private int shulouType=1;           //赎楼方式
    /**
     * Holds "1" or "0" from the family witness switch. It is only written into propertyOwner when
     * the register is not 1.
     */
    private String sellerMfjtjz = "1";       //是否家庭见证

    public static SfJsqAddSellersInfoFragment newInstance() {
        SfJsqAddSellersInfoFragment fragment = new SfJsqAddSellersInfoFragment();
        return fragment;
    }

    /**
     * Registers with EventBus here and unregisters in onDestroyView, so the onEvent handlers,
     * which change bound views, only run while those views exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView=inflater.inflate(R.layout.fragment_add_sellers_info_sfjsq,container,false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        return rootView;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView(){
        //征询见证类型
        sellersMaritalStatusLayout.setVisibility(View.GONE);
        //约定分期数
        ygfqsLayout.setVisibility(View.GONE);
        //其他货币
        qthfLayout.setVisibility(View.GONE);



        // Index 0 means an individual seller and 1 a unit. Through isNeedUpdata, updateView only
        // runs when the choice actually flips isShowRadioGroup; tapping the segment that is
        // already selected just sets sellersType again.
        tvSellersType.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                if (newSelectedIndex==0){
                    sellersType=1;
                    if (!isShowRadioGroup){
                        isShowRadioGroup=true;
                        isNeedUpdata=true;
                    }
                }else if (newSelectedIndex==1){
                    sellersType=2;
                    if (isShowRadioGroup){
                        isShowRadioGroup=false;
                        isNeedUpdata=true;
                    }
                }
                if (isNeedUpdata) {
                    updateView(sellersType);
                    isNeedUpdata=false;
                }
            }
        });
        //卖方户籍选择
        sellersCensusRegisterLayout.setOnClickListener(((SfJsqBaseActivity)activity).new TextOnClickListener(tvSellersCensusRegister,null, 53,"卖方户籍"));

        // The city name in addGuideRequest decides the redemption setup. For 深圳 only the picker is
        // attached. For 中山 the section is shown with the risk row hidden, and 无赎楼 is preset as
        // type 5 with picker 66. For any other city, or a null name, tvSlfs gets no click listener
        // here.
        if (((SfJsqBaseActivity)activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity)activity).addGuideRequest.getCsmc().contains("深圳")) {
            //赎楼方式
            tvSlfs.setOnClickListener(((SfJsqBaseActivity)activity).new TextOnClickListener(tvSlfs,null, 54,"赎楼方式"));
        }else if (((SfJsqBaseActivity)activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity)activity).addGuideRequest.getCsmc().contains("中山")){
            slxxLayout.setVisibility(View.VISIBLE);
            mSlfxLayout.setVisibility(View.GONE);
            shulouType=5;
            tvSlfs.setText("无赎楼");
            tvSlfs.setOnClickListener(((SfJsqBaseActivity)activity).new TextOnClickListener(tvSlfs,null, 66,"赎楼方式"));
        }

        //房产证年限
        tvRegisterTime.setOnSegmentChangedListener(new SegmentControlView.OnSegmentChangedListener() {
            @Override
            public void onSegmentChanged(int newSelectedIndex) {
                // Maps the segment index to the stored fcznx code: 0→1, 1→4, 2→5, so picking the
                // third segment stores "5". With more than one owner and a picked row, the code
                // goes to that row and the list is redrawn. Otherwise, including when several
                // owners exist but no row is picked yet, it goes to propertyOwner.
                int fcznx = 1;
                if (newSelectedIndex==0){
                    fcznx = 1;
                }else if (newSelectedIndex==1){
                    fcznx = 4;
                }else if (newSelectedIndex==2){
                    fcznx = 5;
                }
                if (count > 1 && position != -1){
                    mList.get(position).setFcznx(String.valueOf(fcznx));
                    propertyOwnerListAdapter.notifyDataSetChanged();
                }else {
                    propertyOwner.setFcznx(String.valueOf(fcznx));
                }
            }
        });


        // Created with the starting count of 1. clearAllTishi needs this adapter, so every
        // listener that calls clearAllTishi must only fire after this line.
        propertyOwnerListAdapter = new PropertyOwnerListAdapter(activity,count,isShowRadioGroup,2);
        propertyOwnerListAdapter.setItemClickListener(this);
        listviewCqrrs.setAdapter(propertyOwnerListAdapter);

        // The only-home and family-witness switches here belong to the single owner; with several
        // owners the adapter reports its own switches through onSellerItemClick.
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


        // Only the label changes here; checkData reads isChecked directly to set ywslfx to 1 or 2.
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



        // Each amount field gets GuideTextWatcher's behaviour with the length argument 11, plus
        // the fragment's own reactions in MyTextWatcher.onTextChanged.
        editQthf.addTextChangedListener(new MyTextWatcher(editQthf,11));
        editYgfqs.addTextChangedListener(new MyTextWatcher(editYgfqs,11));
        editFcs.addTextChangedListener(new MyTextWatcher(editFcs,11));
        editGlylx.addTextChangedListener(new MyTextWatcher(editGlylx,11));
        editYzqkye.addTextChangedListener(new MyTextWatcher(editYzqkye,11));

        // The fragment handles focus for all five fields itself, so stale hints are hidden
        // whenever the user moves between them.
        editYgfqs.setOnFocusChangeListener(this);
        editQthf.setOnFocusChangeListener(this);
        editFcs.setOnFocusChangeListener(this);
        editGlylx.setOnFocusChangeListener(this);
        editYzqkye.setOnFocusChangeListener(this);




        // Runs once for the default individual seller, so the only-home and fcs sections match the
        // activity's propertyType before any input.
        updateView(sellersType);

    }

    /**
     * Seeds the single owner's defaults. The fcznx value "1" matches segment index 0 in the
     * register-time listener.
     */
    private void initData(){
        if(propertyOwner == null){
            propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
        }
        propertyOwner.setHyzk("1");             /*还没有保存到数据库，征询见证类型默认保存 初次征询*/
        propertyOwner.setMfjtwyzz("1");         /*卖方名下是否只有一套房，默认是*/

        propertyOwner.setFcznx("1");             /*房产证年限*/
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Each listed field hides the current hints on any focus change, whether focus is gained
        // or lost; edit_qthf then shows its hint layout again.
        switch (v.getId()){
            case R.id.edit_ygfqs:
            case R.id.edit_fcs:
            case R.id.edit_yzqkye:
            case R.id.edit_glylx:
                clearAllTishi();
                break;
            case R.id.edit_sldqdksj:
                clearAllTishi();
                break;

            case R.id.edit_qthf:
                clearAllTishi();
                qthfTishiLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Does nothing at one owner. Every change drops the picked row and mList, because the adapter
     * rebuilds its rows for the new count. Going 3→2 only calls setCount. Going 2→1 swaps back to
     * the single-owner layout, resets the register to 1 with the text 大陆, clears jtjz and hides
     * family witness.
     */
    @OnClick(R.id.imgReduce_sellers)
    void reduceCount() {
        if (count != 1) {
            count--;
            tvCqrrs.setText(String.valueOf(count));
            clearAllTishi();
            position=-1;
            mList.clear();
            registTimeTv = null;
            if (count == 1) {
                if(propertyOwner == null){
                    propertyOwner = new DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity();
                }
                listviewLayoutSeller.setVisibility(View.GONE);
                onlyOneSellerLayout.setVisibility(View.VISIBLE);
                if (isShowRadioGroup){
                    sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
                }else {
                    sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
                }
                sellersRegister=1;
                tvSellersCensusRegister.setText("大陆");
                propertyOwner.setJtjz(null);
                sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
            }else {
                propertyOwnerListAdapter.setCount(count,isShowRadioGroup);
            }
        }
    }
    /**
     * Does nothing at four owners. Only the step from 1 to 2 swaps the single-owner layout for the
     * list; 2→3, for example, just passes the new count to the adapter. The picked row and mList
     * are dropped as in reduceCount.
     */
    @OnClick(R.id.imgAdd_sellers)
    void addCount() {
        if (count != 4) {
            count++;
            tvCqrrs.setText(String.valueOf(count));
            clearAllTishi();
            position=-1;
            mList.clear();
            registTimeTv = null;
            if (count == 2) {
                listviewLayoutSeller.setVisibility(View.VISIBLE);
                onlyOneSellerLayout.setVisibility(View.GONE);
            }
            propertyOwnerListAdapter.setCount(count,isShowRadioGroup);
        }
    }
    /**
     * Called by the adapter with its row list and the index of the touched row. position is saved
     * first, so later events update that row, and mList takes the adapter's list at the end, so
     * both refer to the same rows.
     */
    @Override
    public void onSellerItemClick(View view, List<DealGuideInfoEntity.DealInfoSellersEntity.SellerJsonsEntity> list, int position) {
        this.position = position;
        if(view.getId() == R.id.imgReduce_sellers){
            // Shares move in steps of 10 and are clamped to 0..100: "5" minus 10 gives "0", and
            // "95" plus 10 gives "100". getFe must hold a decimal integer, or Integer.valueOf
            // throws NumberFormatException.
            String s = Integer.valueOf(list.get(position).getFe()) - 10 < 0 ? "0" : String.valueOf(Integer.valueOf(list.get(position).getFe()) - 10);
            list.get(position).setFe(s);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if(view.getId() == R.id.imgAdd_sellers){
            String s = Integer.valueOf(list.get(position).getFe()) + 10 > 100 ? "100" : String.valueOf(Integer.valueOf(list.get(position).getFe()) + 10);
            list.get(position).setFe(s);
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        // Tapping the share field only marks the row; checkData later reads typed values through
        // the adapter's getList.
        if(view.getId() == R.id.edit_portion){
            propertyOwnerListAdapter.setSelectPosition(position, view);
        }
        if (view.getId()==R.id.switchCompat_only_sellers){
            if (((SwitchCompat)view).isChecked()) {
                list.get(position).setMfjtwyzz("1");
            } else {
                list.get(position).setMfjtwyzz("0");
            }
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        // The picker opens on the row's own TextView. Because position is already saved, a
        // "sellersRegister" event that arrives later writes into this row.
        if (view.getId()==R.id.tv_sellers_census_register){
            ((SfJsqBaseActivity)activity).showSelecet((TextView) view,null, 53,"卖方户籍");
            clearAllTishi();
            propertyOwnerListAdapter.setSelect(position, view);
        }
        if (view.getId()==R.id.switchCompat_family_witness_sellers){
            if (((SwitchCompat)view).isChecked()) {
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
     * Resets the hint state: -1 is passed to the adapter's setSelect and the qthf hint is hidden.
     * It needs the adapter built in initView.
     */
    private void clearAllTishi(){
        propertyOwnerListAdapter.setSelect(-1);
        qthfTishiLayout.setVisibility(View.GONE);
    }

    /**
     * EventBus calls this for each SellersInfoSelectEvent on the posting thread. The events must
     * be posted on the main thread because this method changes views. name picks the field and key
     * carries the value. name must be non-null, since a switch on a null String throws
     * NullPointerException.
     */
    public void onEvent(SellersInfoSelectEvent event){
        clearAllTishi();
        switch (event.name){
            // Same flip logic as the seller-type segment, except that any key other than 1 counts
            // as a unit seller.
            case "sellersType":
                sellersType=event.key;
                if (event.key==1){
                    if (!isShowRadioGroup){
                        isShowRadioGroup=true;
                        isNeedUpdata=true;
                    }
                }else {
                    if (isShowRadioGroup){
                        isShowRadioGroup=false;
                        isNeedUpdata=true;
                    }
                }
                if (isNeedUpdata) {
                    updateView(event.key);
                    isNeedUpdata=false;
                }
                break;
            case "sellersRegister":
                sellersRegister=event.key;
                // With several owners and a picked row, the register goes to that row. Otherwise
                // the single owner gets it: key 1 hides family witness and clears jtjz, and any
                // other key shows family witness.
                if (count > 1 && position != -1){
                    mList.get(position).setHj(sellersRegister);
                    propertyOwnerListAdapter.notifyDataSetChanged();
                }else {
                    propertyOwner.setHj(sellersRegister);
                    if (event.key == 1) {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.GONE);
                        propertyOwner.setJtjz(null);
                    } else {
                        sellersRadiogroupFamilyWitnessLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "shulouType":
                shulouType=event.key;
                if (event.key == 1){

                }
                break;
            case "shulouFaxi":
                shulouFaxi=event.key;
                break;

            case "maritalStatusSellers":
                if (count > 1 && position != -1){
                    // hyzk is stored as the key's decimal text, so key 2 becomes "2". Unlike
                    // fcznx, the list is not redrawn.
                    mList.get(position).setHyzk(String.valueOf(event.key));
                }else {
                    propertyOwner.setHyzk(String.valueOf(event.key));
                }
                break;
            case "fcznx":
                if (count > 1 && position != -1){
                    mList.get(position).setFcznx(String.valueOf(event.key));
                    propertyOwnerListAdapter.notifyDataSetChanged();
                }else {
                    propertyOwner.setFcznx(String.valueOf(event.key));
                }
                break;
        }
    }


    /**
     * The first branch refreshes the owner rows, or sets the single owner's only-home option from
     * isShowRadioGroup. The sellersType check after it sets that option again, so type 1 shows it
     * and type 2 hides it. fcs always shows for a unit seller, and for an individual only when the
     * activity's propertyType is 2 or 3.
     */
    private void updateView(int sellersType){
        if (count >1 && propertyOwnerListAdapter !=null){
            propertyOwnerListAdapter.updata(isShowRadioGroup);
        }else if (count==1){
            //只有一个产权人时，根据isShowRadioGroup决定是否显示唯一住房选项
            if (isShowRadioGroup) {
                sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);

            }else {
                sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
            }
        }
        if (sellersType==1){
            sellersRadiogroupOnlyLayout.setVisibility(View.VISIBLE);
            if (((SfJsqBaseActivity)activity).propertyType==2 || ((SfJsqBaseActivity)activity).propertyType==3){
                fcsLayout.setVisibility(View.VISIBLE);
            }else {
                fcsLayout.setVisibility(View.GONE);
            }
        }else {
            sellersRadiogroupOnlyLayout.setVisibility(View.GONE);
            fcsLayout.setVisibility(View.VISIBLE);
        }

        if (oweAmount>0){
        }

    }

    /**
     * Runs updateView again when the fragment becomes visible, so fcs follows the activity's
     * current propertyType.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            updateView(sellersType);
        }
    }


    /**
     * 验证数据,保存数据到addGuideRequest
     */
    public boolean checkData(){
        // Writes, in order, the seller type, then the owner data for several owners or for one,
        // then the optional fields, then the redemption data. At the first rule that fails it
        // shows an alert and returns false; values already written stay in addGuideRequest.
        clearAllTishi();
        boolean isOk = true;
        ((SfJsqBaseActivity)activity).addGuideRequest.setLxSeller(String.valueOf(sellersType));
        if (count > 1){
            ((SfJsqBaseActivity)activity).addGuideRequest.setCqrs(String.valueOf(count));
            int total=0;
            // Rows are read again from the adapter, since shares can change without a click
            // callback.
            mList = propertyOwnerListAdapter.getList();
            // fcznx is checked row by row before the shares are summed, so a missing fcznx for
            // owner 2 is reported as 产权人2 even when the shares are also wrong. Rows whose hj is 1
            // lose their jtjz.
            for (int i=0;i<mList.size();i++){
                total+=Integer.valueOf(mList.get(i).getFe());
                if (TextUtils.isEmpty(mList.get(i).getFcznx())){
                    CommonUtil.alert(activity,"请选择 产权人"+(i+1)+" 房产证年限");
                    return false;
                }

                if (mList.get(i).getHj()==1){
                    mList.get(i).setJtjz(null);
                }

            }
            // Shares must add up to exactly 100: 40+30+30 passes and 50+40 fails.
            if (total!=100){
                CommonUtil.alert(activity,"产权人份额总和必须是100%");
                return false;
            }
            // Seller entries in sfPeopleList go through clearDataForJSQ with "2" before the
            // converted rows are appended; the single-owner branch keeps the same order.
            JsqUtil.clearDataForJSQ(((SfJsqBaseActivity)activity).sfPeopleList,"2");
            ((SfJsqBaseActivity)activity).sfPeopleList.addAll(JsqUtil.changeSellerDataForJSQ(mList));

        }else {
            ((SfJsqBaseActivity)activity).addGuideRequest.setCqrs(String.valueOf(count));
            mList.clear();
            // A lone owner always holds the full 100 share. For a unit seller, hyzk and mfjtwyzz
            // are cleared.
            propertyOwner.setFe("100");
            if (!isShowRadioGroup){
                propertyOwner.setHyzk(null);
                propertyOwner.setMfjtwyzz(null);
            }

            //卖方户籍
            if (!TextUtils.isEmpty(tvSellersCensusRegister.getText().toString())){
                propertyOwner.setHj(sellersRegister);
            }else {
                // Empty register text resets the key to 1 before it is stored.
                sellersRegister=1;
                propertyOwner.setHj(sellersRegister);
            }

           // Register 1 never keeps a family witness value, though sellerMfjtjz is still updated
           // from the switch.
           if (sellersRegister == 1){
               sellerMfjtjz = switchCompatFamilyWitnessSellers.isChecked() ? "1" : "0";
               propertyOwner.setJtjz(null);
           }else {
               propertyOwner.setJtjz(sellerMfjtjz);     /*卖方家庭见证*/
           }

            // mList ends up holding only propertyOwner, so the same conversion as in the
            // multi-owner branch applies.
            mList.add(propertyOwner);
            JsqUtil.clearDataForJSQ(((SfJsqBaseActivity)activity).sfPeopleList,"2");
            ((SfJsqBaseActivity)activity).sfPeopleList.addAll(JsqUtil.changeSellerDataForJSQ(mList));
        }

       //其他货币
        if (!TextUtils.isEmpty(editQthf.getText().toString()) && editQthf.getVisibility() == View.VISIBLE){
            ((SfJsqBaseActivity)activity).addGuideRequest.setQthf(editQthf.getText().toString());
        }else {
            ((SfJsqBaseActivity)activity).addGuideRequest.setQthf(null);
        }
        //约定分期数
        if (!TextUtils.isEmpty(editYgfqs.getText().toString()) && editYgfqs.getVisibility() == View.VISIBLE){
            ((SfJsqBaseActivity)activity).addGuideRequest.setYgfqs(editYgfqs.getText().toString());
        }else {
            ((SfJsqBaseActivity)activity).addGuideRequest.setYgfqs(null);
        }
        //放款周期
        if (!TextUtils.isEmpty(editFcs.getText().toString()) && fcsLayout.getVisibility() == View.VISIBLE){
                ((SfJsqBaseActivity)activity).addGuideRequest.setFcs(editFcs.getText().toString());
        }else {
            ((SfJsqBaseActivity)activity).addGuideRequest.setFcs(null);
        }
        //原产权金额
        if (!TextUtils.isEmpty(editYzqkye.getText().toString())){
            // Double.valueOf throws NumberFormatException on text that is not a number. An empty
            // field counts as 0 and is sent as "0".
            oweAmount=Double.valueOf(editYzqkye.getText().toString());
            ((SfJsqBaseActivity)activity).addGuideRequest.setYzqkye(editYzqkye.getText().toString());
        }else {
            oweAmount=0;
            ((SfJsqBaseActivity)activity).addGuideRequest.setYzqkye("0");
        }
        // A positive amount requires text in the redemption method. ywslfx is then 1 when the risk
        // switch is on, 2 when it is off, and null while its layout is hidden. With no amount,
        // only 中山 still requires the method, and ywslfx is cleared.
        if (oweAmount>0){
            if (!TextUtils.isEmpty(tvSlfs.getText().toString())){
                ((SfJsqBaseActivity)activity).addGuideRequest.setSlfs(String.valueOf(shulouType));
                if (mSlfxLayout.getVisibility() == View.VISIBLE) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYwslfx(mSwitchCompatSlfx.isChecked() ? 1 : 2);
                }else {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setYwslfx(null);
                }
            }else {
                CommonUtil.alert(activity,"请选择赎楼方式");
                return false;
            }
        }else {
            //如果城市名称是中山
            if (((SfJsqBaseActivity)activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity)activity).addGuideRequest.getCsmc().contains("中山")) {
                if (!TextUtils.isEmpty(tvSlfs.getText().toString())) {
                    ((SfJsqBaseActivity) activity).addGuideRequest.setSlfs(String.valueOf(shulouType));
                }else {
                    CommonUtil.alert(activity, "请选择赎楼方式");
                    return false;
                }
            }
            ((SfJsqBaseActivity)activity).addGuideRequest.setYwslfx(null);
        }
        return isOk;
    }

    /**
     * Extends GuideTextWatcher, whose onTextChanged runs first, and adds reactions chosen by the
     * watched view's id. Inside onTextChanged the count parameter hides the fragment's owner
     * count, although updateView still reads the field.
     */
    class MyTextWatcher extends GuideTextWatcher{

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
                    // The hint is only shown again when it is hidden, so typing does not keep
                    // clearing the adapter's selection.
                    if (qthfTishiLayout.getVisibility() == View.GONE) {
                        clearAllTishi();
                        qthfTishiLayout.setVisibility(View.VISIBLE);
                    }
                    break;

                case R.id.edit_yzqkye:
                    if (!TextUtils.isEmpty(editYzqkye.getText().toString())) {
                        // The field's own text is read, since the amount watcher may already have
                        // replaced s. A positive amount shows the redemption section; zero hides
                        // it only for 深圳.
                        oweAmount = Double.valueOf(editYzqkye.getText().toString());
                    } else {
                        oweAmount = 0;
                    }

                    if (oweAmount > 0){
                      slxxLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (((SfJsqBaseActivity)activity).addGuideRequest.getCsmc() != null && ((SfJsqBaseActivity)activity).addGuideRequest.getCsmc().contains("深圳")) {
                            slxxLayout.setVisibility(View.GONE);
                        }
                        // updateView runs on every change that leaves the amount at zero or below,
                        // so the only-home and fcs sections stay in step.
                        updateView(sellersType);
                    }
                    break;

            }
        }
    }


    /**
     * Handles a building change that carries a city name. 中山 forces 无赎楼 (type 5), hides the risk
     * row and clears ywslfx. 深圳 resets to 担保赎楼 (type 1) and shows or hides the section by
     * oweAmount. Any other city, or a null name, changes nothing.
     */
    public void onEvent(LpNameEntity event){
        /*当楼盘改变的时候,赎楼方式也跟着改变*/
        if (event.getCityName() != null && event.getCityName().contains("中山")) {
            /*此楼盘如果为中山的即显示无赎楼 并且隐藏赎楼风险*/
            mSlfxLayout.setVisibility(View.GONE);
            slxxLayout.setVisibility(View.VISIBLE);
            ((SfJsqBaseActivity) activity).addGuideRequest.setYwslfx(null);
            shulouType = 5;
            tvSlfs.setText("无赎楼");
            tvSlfs.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 66, "赎楼方式"));
        } else if (event.getCityName() != null && event.getCityName().contains("深圳")) {
            tvSlfs.setText("担保赎楼");
            shulouType = 1;
            tvSlfs.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvSlfs, null, 54, "赎楼方式"));
            if (oweAmount>0){
                slxxLayout.setVisibility(View.VISIBLE);
                mSlfxLayout.setVisibility(View.VISIBLE);
            } else {
                slxxLayout.setVisibility(View.GONE);
                updateView(sellersType);
            }
        }
    }


    /**
     * ButterKnife.unbind nulls the bound fields, and unregistering here keeps onEvent from
     * reaching them afterwards.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
