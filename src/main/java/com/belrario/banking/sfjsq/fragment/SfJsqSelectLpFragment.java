/*
 * Drives a form screen whose first field opens a full-screen search popup. Typing in the popup
 * sends GuideApi queries, and the results come back as LpListEvent over EventBus to fill the list.
 * Picking an entry stores it in lpNameInfo, clears the dependent tvFh and area fields, and posts
 * the entity on the bus. tvFh then opens BuildingListActivity, and the chosen values come back as
 * BuildHouseEvent, which writes them into the host's addGuideRequest. checkData validates the form
 * and copies it into that request. The host must be an SfJsqBaseActivity, because the fragment
 * casts it to that type throughout.
 */
package com.belrario.banking.sfjsq.fragment;

import android.app.Activity;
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
import com.belrario.banking.guide.activity.BuildingListActivity;
import com.belrario.banking.guide.adapter.LpSearchAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.event.BuildHouseEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.SelectLpEvent;
import com.belrario.banking.guide.widget.GuideTextWatcher;
import com.belrario.banking.sfjsq.activity.SfJsqBaseActivity;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择楼盘等基础信息
 */
public class SfJsqSelectLpFragment extends BasicFragment {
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
    @Bind(R.id.edit_pgdj)
    EditText editPgdj;
    @Bind(R.id.pgdj_layout)
    LinearLayout pgdjLayout;

    /**
     * This is captured in onActivityCreated and is null before then. Only showSearchView checks it
     * for null. The other methods cast it directly.
     */
    private Activity activity;
    private String searchName;
    private LpSearchAdapter searchAdapter;
    private PopupWindow searchWindow;
    private RecyclerView searchListView;
    /**
     * This is null until an entry is picked from the search list. checkData rejects the form while
     * it is null, and goToSelectFh passes it to BuildingListActivity.
     */
    protected LpNameEntity lpNameInfo;
    /**
     * zrfs and tdyt start at 1 and 2. Matching SelectLpEvents replace them, and checkData copies
     * both into the request.
     */
    private int zrfs = 1;
    private int tdyt = 2;
    private List<String> citys;


    @OnClick(R.id.tv_lp_name)
    void showSearchView() {
        try {
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (activity != null) {
                    initPopupWindow();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.tv_fh)
    void goToSelectFh() {
        CommonUtil.hideInput(activity);
        // The check uses tvLpName's text, not lpNameInfo. The tap is refused until that text is
        // non-blank.
        if (TextUtils.isEmpty(tvLpName.getText().toString().trim())) {
            ToastUtil.showToast(activity, "请选择楼盘");
        } else {
            Intent houseIntent = new Intent(activity, BuildingListActivity.class);
            // The answer does not come back through onActivityResult. It arrives later as a
            // BuildHouseEvent, handled in onEvent below.
            houseIntent.putExtra("seachCommunity", lpNameInfo);
            startActivity(houseIntent);
        }
    }

    public static SfJsqSelectLpFragment newInstance() {
        SfJsqSelectLpFragment fragment = new SfJsqSelectLpFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_select_lp_sfjsq, container, false);
        ButterKnife.bind(this, rootView);
        // Registering here means the onEvent methods only receive events while the view exists.
        // onDestroyView unregisters.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This must be set before initView, because initView casts it to SfJsqBaseActivity.
        activity = getActivity();
        initView();
    }

    private void initView() {
        // TextOnClickListener is an inner class of the host, so a host that is not an
        // SfJsqBaseActivity fails here with a ClassCastException.
        tvWylx.setOnClickListener(((SfJsqBaseActivity) activity).new TextOnClickListener(tvWylx, null, 50, "物业类型"));
        // Each input field gets its own GuideTextWatcher, with a numeric argument that differs per
        // field.
        editCjj.addTextChangedListener(new GuideTextWatcher(editCjj, 8));
        editYfczj.addTextChangedListener(new GuideTextWatcher(editYfczj, 8));
        editGhj.addTextChangedListener(new GuideTextWatcher(editGhj, 9));
        editMj.addTextChangedListener(new GuideTextWatcher(editMj, 8));
        editPgdj.addTextChangedListener(new GuideTextWatcher(editPgdj, 9));
    }

    /**
     * 搜索楼盘
     */
    private void initPopupWindow() {
        // The layout is inflated with no parent, so the popup's MATCH_PARENT size set below
        // decides the layout.
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_lp_name_search, null);
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search_lp);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        searchListView.setLayoutManager(linearLayoutManager);
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts empty. onEvent(LpListEvent) fills it with search results.
        searchAdapter = new LpSearchAdapter(activity, new ArrayList<LpNameEntity>(), null);
        searchAdapter.setOnItemClickListener(new LpSearchAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(LpNameEntity bean) {
                lpNameInfo = bean;
                if (TextUtils.isEmpty(bean.getCityName())) {
                    tvLpName.setText(bean.getName());
                } else {
                    // When the entry has a city, the city and the name are joined by a full-width
                    // space.
                    tvLpName.setText(bean.getCityName() + "　" + bean.getName());
                }
                // The pgdj row is shown only when the city name starts with this fixed prefix.
                // checkData uses the same test to make editPgdj required.
                if (!TextUtils.isEmpty(lpNameInfo.getCityName()) && lpNameInfo.getCityName().startsWith("中山")){
                    pgdjLayout.setVisibility(View.VISIBLE);
                }else {
                    pgdjLayout.setVisibility(View.GONE);
                }
                // Any earlier tvFh choice belonged to the previous entry, so it is cleared before
                // the new entity is posted.
                clearDgFhInfo();
                EventBus.getDefault().post(lpNameInfo);
                //隐藏软键盘
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        CommonUtil.hideInput(activity);
                    }

                }, 0);
                searchWindow.dismiss();
            }
        });
        searchListView.setAdapter(searchAdapter);

        // The final true makes the popup focusable, so its EditText can take keyboard input.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置点击窗口外边窗口消失
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        // The y offset equals minus the anchor's height, which lifts the popup from below
        // title_layout to its top edge. For example, a 120 px title gives an offset of -120, so
        // the popup covers the title bar.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The keyboard toggle is deferred so it runs after the popup window has been
                // shown.
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(getActivity().INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

        }, 0);

        final View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo_lp);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != searchWindow && searchWindow.isShowing()) {
                    // searchWindow is nulled here, so the next tap builds a fresh popup. Picking
                    // an item only dismisses it, but showSearchView rebuilds it anyway because
                    // isShowing is then false.
                    searchName = "";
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
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit that leaves text in the box sends a request. Clearing the text only
                // hides the delete icon, and the list keeps its last results.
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
                //修改回车键功能
                if (3 == actionId && searchEdt.getText().toString().trim().length() > 0) {
                    //激活回车按钮需要处理的事情
                    searchName = searchEdt.getText().toString().trim();
                    if (null != searchWindow && searchWindow.isShowing()) {
                        getLpListData(searchName);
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

    /**
     * 获取楼盘列表
     */
    private void getLpListData(String searchName) {
        // The search text is sent under the key "context". This fragment receives the results
        // through onEvent(LpListEvent).
        Map requestParamsSearch = new HashMap<>();
        requestParamsSearch.put("context", searchName);
        GuideApi.queryDicInfoByContex(activity, requestParamsSearch);
    }

    /**
     * 显示搜索数据
     */
    public void onEvent(LpListEvent event) {
        // Results that arrive after the popup has closed are dropped. A failure is only shown when
        // it carries a non-empty message.
        if (event.success) {
            if (null != searchWindow && searchWindow.isShowing() && searchAdapter != null) {
                searchAdapter.updateData(event.list, searchName);
            }
        } else if (!TextUtils.isEmpty(event.errorMsg)) {
            CommonUtil.alert(activity, event.errorMsg);
        }
    }

    public void onEvent(SelectLpEvent event) {
        // The event name picks the setting. propertyType is stored on the host activity, the other
        // two on this fragment, and any other name is ignored.
        switch (event.name) {
            case "propertyType":
                ((SfJsqBaseActivity) activity).propertyType = event.key;
                break;
            case "tdytType":
                tdyt = event.key;
                break;
            case "transferType":
                zrfs = event.key;
                break;
        }

    }

    public void onEvent(BuildHouseEvent event) {
        CommonUtil.hideInput(activity);
        // The fields are joined with a full-width space. A null buildArea becomes empty text, and
        // the ids are turned into strings for the request.
        tvFh.setText(event.buildingName + "　" + event.houseNoName);
        editMj.setText(event.buildArea == null ? "" : event.buildArea);
        ((SfJsqBaseActivity) activity).addGuideRequest.setDgid(String.valueOf(event.buildingId));
        ((SfJsqBaseActivity) activity).addGuideRequest.setDgmc(event.buildingName);
        ((SfJsqBaseActivity) activity).addGuideRequest.setFhid(String.valueOf(event.houseNoId));
        ((SfJsqBaseActivity) activity).addGuideRequest.setFhmc(event.houseNoName);
        ((SfJsqBaseActivity) activity).addGuideRequest.setTnmj(event.indoorArea);
        editYfczj.setText(TextUtils.isEmpty(event.yfczj) ? "" : event.yfczj);
    }

    /**
     * Resets both the visible fields and their addGuideRequest copies, and sets the host's pgdj
     * back to 0.
     */
    private void clearDgFhInfo() {
        tvFh.setText("");
        editMj.setText("");
        ((SfJsqBaseActivity) activity).addGuideRequest.setDgid(null);
        ((SfJsqBaseActivity) activity).addGuideRequest.setDgmc(null);
        ((SfJsqBaseActivity) activity).addGuideRequest.setFhid(null);
        ((SfJsqBaseActivity) activity).addGuideRequest.setFhmc(null);
        ((SfJsqBaseActivity) activity).addGuideRequest.setTnmj(null);
        editPgdj.setText("");
        ((SfJsqBaseActivity) activity).addGuideRequest.setPgdj(null);
        ((SfJsqBaseActivity) activity).pgdj = 0d;
    }

    /**
     * Returns true only if each check passes in order: the chosen entry, tvFh, area, cjj, yfczj,
     * ghj, and then pgdj for the prefixed cities. The checks are nested, so the first missing
     * field shows a prompt and skips the rest. Values checked before that point are already
     * written into addGuideRequest. Non-numeric text in cjj or pgdj makes Double.valueOf throw a
     * NumberFormatException, which is not caught here.
     */
    public boolean checkData() {
        boolean result = true;
        if (null != lpNameInfo) {
            ((SfJsqBaseActivity) activity).addGuideRequest.setCsmc(lpNameInfo.getCityName());
            ((SfJsqBaseActivity) activity).addGuideRequest.setLpid(lpNameInfo.getId());
            ((SfJsqBaseActivity) activity).addGuideRequest.setLpmc(lpNameInfo.getName());
            ((SfJsqBaseActivity) activity).addGuideRequest.setCqmc(lpNameInfo.getAreaName());
            // An entry with no cubage rate sends "1" as rjl.
            if (TextUtils.isEmpty(lpNameInfo.getCubageRate())) {
                ((SfJsqBaseActivity) activity).addGuideRequest.setRjl("1");
            } else {
                ((SfJsqBaseActivity) activity).addGuideRequest.setRjl(lpNameInfo.getCubageRate());
            }
            if (TextUtils.isEmpty(tvFh.getText().toString())) {
                CommonUtil.alert(activity, "请选择栋阁房号");
                result = false;
            } else if (TextUtils.isEmpty(editMj.getText().toString())) {
                CommonUtil.alert(activity, "请输入建筑面积");
                result = false;
            } else {
                ((SfJsqBaseActivity) activity).addGuideRequest.setJzmj(editMj.getText().toString());
                ((SfJsqBaseActivity) activity).addGuideRequest.setWylx(((SfJsqBaseActivity) activity).propertyType + "");
                ((SfJsqBaseActivity) activity).addGuideRequest.setTdyt(tdyt);
                ((SfJsqBaseActivity) activity).addGuideRequest.setZrfs(zrfs + "");
                // cjj is also parsed into the host's double field, as well as stored as text.
                if (TextUtils.isEmpty(editCjj.getText().toString())) {
                    CommonUtil.alert(activity, "请输入成交价");
                    result = false;
                } else {
                    ((SfJsqBaseActivity) activity).cjj = Double.valueOf(editCjj.getText().toString());
                    ((SfJsqBaseActivity) activity).addGuideRequest.setCjj(editCjj.getText().toString());

                    if (TextUtils.isEmpty(editYfczj.getText().toString())) {
                        CommonUtil.alert(activity, "请输入原房产证价");
                        result = false;
                    } else {
                        ((SfJsqBaseActivity) activity).addGuideRequest.setYfczj(editYfczj.getText().toString());

                        if (TextUtils.isEmpty(editGhj.getText().toString())) {
                            CommonUtil.alert(activity, "请输入过户单价");
                            result = false;
                        } else {
                            ((SfJsqBaseActivity) activity).addGuideRequest.setGhdj(editGhj.getText().toString());
                            // This is the same city-prefix test that controls whether pgdjLayout
                            // is visible.
                            if (!TextUtils.isEmpty(lpNameInfo.getCityName()) && lpNameInfo.getCityName().startsWith("中山")){
                                if (TextUtils.isEmpty(editPgdj.getText().toString())){
                                    // Unlike the other checks, this one shows a toast and returns
                                    // at once instead of an alert.
                                    ToastUtil.showSingletonToast(activity,"请输入评估单价");
                                    return false;
                                }else {
                                    ((SfJsqBaseActivity) activity).addGuideRequest.setPgdj(editPgdj.getText().toString());
                                    ((SfJsqBaseActivity) activity).pgdj = Double.valueOf(editPgdj.getText().toString());
                                }
                            }
                        }
                    }

                }
            }
        } else {
            // No entry has been picked from the search list yet.
            result = false;
            CommonUtil.alert(activity, "请选择楼盘");
        }
        return result;

    }


    @Override
    public void onDestroyView() {
        // Dismisses the popup so it does not stay on screen after the fragment's view is gone.
        if (searchWindow != null && searchWindow.isShowing()) {
            searchWindow.dismiss();
        }
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

}
