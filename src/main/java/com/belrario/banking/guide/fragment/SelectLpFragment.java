/*
 * Runs the property step of a guide form inside an AddBaseActivity. The user picks a property (楼盘)
 * from a search popup, then a building and house number, and types in areas and prices. Data
 * reaches the fragment through EventBus: LpListEvent fills the popup's result list, SelectLpEvent
 * records values picked in the text pickers, and BuildHouseEvent fills the building and house
 * fields. The subscription is registered in onCreateView and removed in onDestroyView. Choosing a
 * new property wipes the earlier building and house choice. checkData copies the inputs into the
 * activity's addGuideRequest and stops at the first missing required value.
 */
package com.belrario.banking.guide.fragment;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.guide.activity.AddBaseActivity;
import com.belrario.banking.guide.activity.BuildingListActivity;
import com.belrario.banking.guide.adapter.LpSearchAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Every handler casts the host to AddBaseActivity, so this fragment only works when attached to
 * that activity.
 */
public class SelectLpFragment extends BasicFragment {
    @Bind(R.id.tv_lp_name)
    TextView tvLpName;
    @Bind(R.id.tnmj_title)
    TextView mTnmjTitle;
    @Bind(R.id.tnmj_count)
    TextView mTnmjCount;
    @Bind(R.id.lpinfo_layout)
    LinearLayout mLpinfoLayout;
    @Bind(R.id.rjl_title)
    TextView mRjlTitle;
    @Bind(R.id.rjl_count)
    TextView mRjlCount;
    @Bind(R.id.rjl_layout)
    LinearLayout mRjlLayout;
    @Bind(R.id.tv_fh)
    TextView tvFh;
    @Bind(R.id.edit_mj)
    EditText editMj;
    @Bind(R.id.tv_tdyt)
    TextView tvTdyt;
    @Bind(R.id.tv_wylx)
    TextView tvWylx;
    @Bind(R.id.edit_cjj)
    EditText editCjj;
    @Bind(R.id.edit_yfczj)
    EditText editYfczj;
    @Bind(R.id.edit_ghj)
    EditText editGhj;
    @Bind(R.id.edit_pgdj)
    EditText editPgdj;
    @Bind(R.id.tv_zrfs)
    TextView tvZrfs;
    @Bind(R.id.pgdj_layout)
    LinearLayout pgdjLayout;

    /**
     * Stays null until an item is tapped in the search popup. checkData treats null as no property
     * chosen, and goToSelectFh hands this value to BuildingListActivity.
     */
    protected LpNameEntity lpNameInfo;
    private RecyclerView searchListView;
    private LpSearchAdapter searchAdapter;
    private PopupWindow searchWindow;
    /**
     * Holds the latest search text, which is set by typing or by the search key and cleared on
     * cancel. It is passed to the adapter together with each result list.
     */
    private String searchName;
    /**
     * Cached in onActivityCreated and null before that, which is why showSearchView checks it.
     */
    private Activity activity;

    /**
     * 弹出楼盘搜索框
     */
    @OnClick(R.id.tv_lp_name)
    void showSearchView(){
        try {
            // Acts as a toggle: a visible popup is closed, and otherwise a new popup, list and
            // adapter are built from scratch by initPopupWindow.
            if(searchWindow != null && searchWindow.isShowing()){
                searchWindow.dismiss();
            }else {
                // A tap that arrives before onActivityCreated does nothing, because
                // initPopupWindow needs the activity.
                if(activity !=null)
                    initPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择栋和房号
     */
    @OnClick(R.id.tv_fh)
    void goToSelectFh(){
        CommonUtil.hideInput(activity);
        // Tests the label text instead of lpNameInfo. The label is only filled by a tap in the
        // popup, so the two move together.
        if(TextUtils.isEmpty(tvLpName.getText().toString().trim())){
            ToastUtil.showToast(activity, "请选择楼盘");
        }else {
            Intent houseIntent = new Intent(activity, BuildingListActivity.class);
            // The extra key has to match the key that BuildingListActivity reads.
            houseIntent.putExtra("seachCommunity",lpNameInfo);
            startActivity(houseIntent);
        }
    }

    public static SelectLpFragment newInstance() {
        SelectLpFragment fragment = new SelectLpFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is a field inherited from BasicFragment.
        rootView = inflater.inflate(R.layout.fragment_select_lp, container, false);
        ButterKnife.bind(this, rootView);
        // Registering here, with unregister in onDestroyView, limits event delivery to the period
        // when the bound views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before initView, which casts it to AddBaseActivity.
        activity = getActivity();
        initView();
    }

    private void initView() {
        // The listeners are inner classes of AddBaseActivity, created through its instance. Each
        // receives its target view, its label and the number as written.
        tvWylx.setOnClickListener(((AddBaseActivity)activity).new TextOnClickListener(tvWylx, null, 50, "物业类型"));
        tvTdyt.setOnClickListener(((AddBaseActivity)activity).new TextOnClickListener(tvTdyt, null, 64, "土地用途"));
        tvZrfs.setOnClickListener(((AddBaseActivity)activity).new TextOnClickListener(tvZrfs, null, 51, "转让方式"));
        editCjj.addTextChangedListener(new GuideTextWatcher(editCjj,8));
        editYfczj.addTextChangedListener(new GuideTextWatcher(editYfczj,8));
        editGhj.addTextChangedListener(new GuideTextWatcher(editGhj,9));
        editPgdj.addTextChangedListener(new GuideTextWatcher(editPgdj,9));
        editMj.addTextChangedListener(new GuideTextWatcher(editMj,8));
    }

    private void initPopupWindow() {
        // The parent is null because the PopupWindow supplies the container.
        final View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_lp_name_search, null);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search_lp);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        // Starts with an empty list, which is filled later by onEvent(LpListEvent).
        searchAdapter = new LpSearchAdapter(activity, new ArrayList<LpNameEntity>(), null);
        searchAdapter.setOnItemClickListener(new LpSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(LpNameEntity bean) {
                // Records the chosen entity and shows it with the city name in front when one is
                // present, separated by a full-width space. It then resets the dependent fields,
                // hides the keyboard, announces the choice and closes the popup.
                lpNameInfo = bean;
                if(TextUtils.isEmpty(bean.getCityName())){
                    tvLpName.setText(bean.getName());
                }else {
                    tvLpName.setText(bean.getCityName() +"　"+bean.getName());
                }
                // The evaluation price row appears only for cities that start with this prefix.
                // checkData uses the same test to decide whether editPgdj is required, so the two
                // tests must stay identical.
                if(!TextUtils.isEmpty(lpNameInfo.getCityName()) && lpNameInfo.getCityName().startsWith("中山")){///若是中山则加入评估单价
                    pgdjLayout.setVisibility(View.VISIBLE);
                }else {
                    pgdjLayout.setVisibility(View.GONE);
                }
                // A blank cubage rate is shown as "1", the same default that checkData writes
                // through setRjl.
                mRjlCount.setText(TextUtils.isEmpty(lpNameInfo.getCubageRate())?"1":lpNameInfo.getCubageRate());
                // The building and house chosen earlier belonged to the previous property, so they
                // are cleared here.
                clearDgFhInfo();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                // Posts the LpNameEntity itself. This class has no handler for that type, so only
                // other subscribers receive it.
                EventBus.getDefault().post(lpNameInfo);
                searchWindow.dismiss();
            }
        });
        searchListView.setAdapter(searchAdapter);
        // The final true makes the popup focusable, so its EditText can receive keyboard input.
        searchWindow = new PopupWindow(searchView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // Anchors below the title bar and shifts up by the bar's height, so the popup's top lines
        // up with the bar's top. With a 56px bar, the y offset is -56.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout),0,-activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A zero delay still posts to the message queue, so the keyboard toggle runs after the
        // popup has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);

        final View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo_lp);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel clears searchName, hides the keyboard and sets searchWindow to null. The
                // next tap on the property label then builds a fresh popup.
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

        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends a new query. Emptying the field only hides the
                // delete icon and leaves the last results in the list.
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);

                    searchName = s.toString();
                    getLpListData(searchName);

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
                // The search key re-queries with the trimmed text only while the popup is open.
                // Returning false leaves the default editor action handling in place.
                if (EditorInfo.IME_ACTION_SEARCH == actionId) {
                    if (searchEdt.getText().toString().trim().length() > 0) {
                        searchName = searchEdt.getText().toString().trim();
                        if (searchWindow != null && searchWindow.isShowing()) {
                            getLpListData(searchName);
                        }
                    }
                }
                return false;
            }
        });

        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires onTextChanged with length 0, which hides this delete
                // icon.
                searchEdt.setText("");
            }
        });
    }

    //获取楼盘数据
    private void getLpListData(String searchName) {
        Map<String, String> requestParamsSearch = new HashMap<>();
        // The search text is sent under the key "context". This class receives search results in
        // onEvent(LpListEvent).
        requestParamsSearch.put("context", searchName);
        GuideApi.queryDicInfoByContex(activity, requestParamsSearch);
    }

    //获取栋&房号列表
    private void getDgFhListData(String searchName) {
        // Shows a loading dialog before sending the property id as "comId".
        showLoadDialog(activity, "正在请求信息");
        Map<String, String> requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("comId", searchName);
        GuideApi.queryDgFhInfoByComId(activity, requestParamsSearch);
    }

    /**
     * 获取引导时输入的楼盘名，并在popupwindow显示
     *
     * @param event
     */
    public void onEvent(LpListEvent event) {
        if (event.success) {
            // Results are dropped if the popup has been dismissed or was never built, for example
            // when a slow response comes back after cancel.
            if (searchWindow != null && searchWindow.isShowing() && searchAdapter != null) {
                searchAdapter.updateData(event.list, searchName);
            }
        } else {
            // A failed search shows an alert only when it carries a non-empty message.
            if (!TextUtils.isEmpty(event.errorMsg))
                CommonUtil.alert(activity, event.errorMsg);
        }
    }

    /**
     * 所有动态选择性系信息
     * @param event
     */
    public void onEvent(SelectLpEvent event) {
        // Unknown names fall through without effect. The property type is stored on the activity,
        // while the other two are kept in fields that checkData later copies into the request.
        switch (event.name) {
            case "propertyType"://物业类型
                ((AddBaseActivity)activity).propertyType = event.key;
                break;
            case "tdytType"://土地用途
                tdyt = event.key;
                break;
            case "transferType"://转让方式
                zrfs = event.key;
                break;
        }
    }
    //转让方式
    private int zrfs = 1;
    //土地用途
    private int tdyt = 2;
    /**
     * 楼栋和房号，更新所有的与之关联的字段
     *
     * @param event
     */
    public void onEvent(BuildHouseEvent event) {
        // The building and house names are joined with a full-width space, matching the property
        // label.
        tvFh.setText(event.buildingName + "　" + event.houseNoName);
        // A null build area leaves the field empty, and the user must then type it in before
        // checkData passes.
        editMj.setText(event.buildArea == null ? "" : event.buildArea);//建筑面积
        ((AddBaseActivity)activity).addGuideRequest.setDgId(String.valueOf(event.buildingId));
        ((AddBaseActivity)activity).addGuideRequest.setDgName(event.buildingName);
        ((AddBaseActivity)activity).addGuideRequest.setFhId(String.valueOf(event.houseNoId));
        ((AddBaseActivity)activity).addGuideRequest.setFhName(event.houseNoName);
        ((AddBaseActivity)activity).addGuideRequest.setTnmj(event.indoorArea);
        // The " m²" suffix is only for display. The request keeps the raw indoorArea that was set
        // just above.
        mTnmjCount.setText(TextUtils.isEmpty(event.indoorArea) ? "" : event.indoorArea + " m²");
        editYfczj.setText(TextUtils.isEmpty(event.yfczj)?"":event.yfczj);
    }

    /**
     * 每当切换楼盘重置选择栋和房号信息
     */
    private void clearDgFhInfo() {
        // Clears the view and request fields together so that no building or house from an earlier
        // property can be submitted. It also clears the evaluation price in the field, the request
        // and the activity's pgdj.
        tvFh.setText("");
        editMj.setText("");//建筑面积
        mTnmjCount.setText("");
        ((AddBaseActivity)activity).addGuideRequest.setDgId(null);
        ((AddBaseActivity)activity).addGuideRequest.setDgName(null);
        ((AddBaseActivity)activity).addGuideRequest.setFhId(null);
        ((AddBaseActivity)activity).addGuideRequest.setFhName(null);
        ((AddBaseActivity)activity).addGuideRequest.setTnmj(null);
        editPgdj.setText("");
        ((AddBaseActivity)activity).addGuideRequest.setPgdj(null);
        ((AddBaseActivity)activity).pgdj = 0d;
    }

    /**
     * Returns true only when every required value is present. Values are written into the request
     * step by step, so a failed check leaves the earlier fields already set. Checks run in this
     * order: property, building/house, build area, transaction price, original certificate price,
     * transfer unit price, and then the evaluation price for matching cities.
     */
    public boolean checkData() {
        boolean flag = true;
        // Copies city, property, area name and cubage rate from the chosen entity into the
        // request.
        if(lpNameInfo !=null){
            ((AddBaseActivity)activity).addGuideRequest.setCityId(lpNameInfo.getCity());
            ((AddBaseActivity)activity).addGuideRequest.setCityName(lpNameInfo.getCityName());
            ((AddBaseActivity)activity).addGuideRequest.setLpId(lpNameInfo.getId());
            ((AddBaseActivity)activity).addGuideRequest.setLpName(lpNameInfo.getName());
            ((AddBaseActivity)activity).addGuideRequest.setCqmc(lpNameInfo.getAreaName());
            // A blank cubage rate is submitted as "1", matching the value shown in mRjlCount.
            if(TextUtils.isEmpty(lpNameInfo.getCubageRate())){
                ((AddBaseActivity)activity).addGuideRequest.setRjl("1");
            }else {
                ((AddBaseActivity)activity).addGuideRequest.setRjl(lpNameInfo.getCubageRate());
            }

        }else {
            CommonUtil.alert(activity, "请选择楼盘");
            return flag = false;
        }
        // tvFh is filled by onEvent(BuildHouseEvent) and cleared by clearDgFhInfo, so empty text
        // means no building or house has been chosen for the current property.
        if(TextUtils.isEmpty(tvFh.getText().toString())){
            CommonUtil.alert(activity, "请选择栋阁房号");
            return flag = false;
        }
        if(TextUtils.isEmpty(editMj.getText().toString())){
            CommonUtil.alert(activity, "请输入建筑面积");
            return flag = false;
        }else {
            ((AddBaseActivity)activity).addGuideRequest.setJzmj(editMj.getText().toString());
        }
        ((AddBaseActivity)activity).addGuideRequest.setWylx(((AddBaseActivity)activity).propertyType);
        ((AddBaseActivity)activity).addGuideRequest.setTdyt(tdyt);
        ((AddBaseActivity)activity).addGuideRequest.setZrfs(zrfs);
        if(TextUtils.isEmpty(editCjj.getText().toString())){
            CommonUtil.alert(activity, "请输入成交价");
            return flag = false;
        }else {
            ((AddBaseActivity)activity).cjj = Double.valueOf(editCjj.getText().toString());
            ((AddBaseActivity)activity).addGuideRequest.setCjj(editCjj.getText().toString());//成交价
        }
        if(TextUtils.isEmpty(editYfczj.getText().toString())){
            CommonUtil.alert(activity, "请输入原房产证价");
            return flag = false;
        }else {
            ((AddBaseActivity)activity).addGuideRequest.setYfczj(editYfczj.getText().toString());//原房产证价
        }
        if(TextUtils.isEmpty(editGhj.getText().toString())){
            CommonUtil.alert(activity, "请输入过户单价");
            return flag = false;
        }else {
            ((AddBaseActivity)activity).addGuideRequest.setGhdj(editGhj.getText().toString());//过户单价
        }

        // lpNameInfo cannot be null here, because the null case has already returned false above.
        if(!TextUtils.isEmpty(lpNameInfo.getCityName()) && lpNameInfo.getCityName().startsWith("中山")){///若是中山则加入评估单价
            if(TextUtils.isEmpty(editPgdj.getText().toString())){
                // Uses a toast instead of the alert shown for the other missing values.
                ToastUtil.showSingletonToast(activity, "请输入评估单价");
                return flag = false;
            }else {
                ((AddBaseActivity)activity).addGuideRequest.setPgdj(editPgdj.getText().toString());//评估单价
                ((AddBaseActivity)activity).pgdj = Double.valueOf(editPgdj.getText().toString());//评估单价
            }
        }
        // Only reached after every check has passed, so flag is still true.
        return flag;
    }

    @Override
    public void onDestroyView() {
        // Closes the popup before the views it covers are torn down.
        if (searchWindow != null && searchWindow.isShowing()) {
            searchWindow.dismiss();
        }
        super.onDestroyView();
        // Unbinding nulls the view fields, and unregistering stops event handlers from touching
        // those nulled views.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
