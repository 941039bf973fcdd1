/*
 * Shows a fragment with a paged list of deals that can be filtered, sorted and searched. One
 * DealLisRequest, requestParams, holds the current filters, sort and page. The four header tabs
 * open panels in a ViewFlipper, and their picks, the sort popup and the date panel all write into
 * that request and reload page 1 through getData, which hands it to DealApi. Results arrive as
 * EventBus events: DealListEvent fills either the main list or the search popup, DealAllTaskEvent
 * fills the progress panel, and DealBaseEvent triggers a full reload. Scrolling to the end asks
 * for the next page until pageNum reaches totalPage.
 */
package com.belrario.banking.deal.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.adapter.BaseDictAdapter;
import com.belrario.banking.deal.adapter.DealListAdapter;
import com.belrario.banking.deal.adapter.DealSearchListAdapter;
import com.belrario.banking.deal.api.DealApi;
import com.belrario.banking.deal.entity.BaseDictEntity;
import com.belrario.banking.deal.entity.DealInfo;
import com.belrario.banking.deal.entity.DealLisRequest;
import com.belrario.banking.deal.event.DealAllTaskEvent;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.deal.event.DealListEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.utils.ViewAnimtionUtils;
import com.belrario.banking.widget.DatePickerPopWindow;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.TimeUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for dictionary panel picks, date and sort buttons, pull-to-refresh and list row taps.
 * onItemClick is overloaded: one version takes a dictionary entry, the other a deal row.
 */
public class DealFragment extends BasicFragment implements BaseDictAdapter.ItemClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, DealListAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.listView)
    RecyclerView recyclerView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.titleRight)
    TextView titleRight;
    @Bind(R.id.title_more)
    ImageView titleMore;
    @Bind(R.id.tvDistrict)
    TextView tvDistrict;
    @Bind(R.id.tvApartment)
    TextView tvApartment;
    @Bind(R.id.tvMore)
    TextView tvMore;
    @Bind(R.id.tvPrice)
    TextView tvPrice;
    @Bind(R.id.imgDistrict)
    ImageView imgDistrict;
    @Bind(R.id.priceArrow)
    ImageView priceArrow;
    @Bind(R.id.conditionSelctArrow)
    ImageView conditionSelctArrow;
    @Bind(R.id.apartmentArrow)
    ImageView apartmentArrow;
    @Bind(R.id.house_bg)
    View houseBg;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_search)
    ImageView titleSearch;
    /**
     * jdztAdapter backs the third panel and zhuangtaiAdapter the first. adapterPriceView backs the
     * second panel and is filled from DealAllTaskEvent.
     */
    BaseDictAdapter jdztAdapter;
    BaseDictAdapter adapterPriceView;
    BaseDictAdapter zhuangtaiAdapter;
    private View districtView;
    private View priceView;
    private View apartmentView;
    private View moreView;
    private ListView districtListView;
    private ListView priceListView;
    private ListView apartmentListView;
    /**
     * Dates picked in the time panel are held here until btnOK copies them into requestParams. An
     * empty string means no date bound.
     */
    private String startDate;
    private String endDate;
    private TextView startTime;
    private TextView endTime;
    private TextView btnOk;
    private TextView clearTime;
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * True while the backdrop and a filter panel are showing. showSearch checks it so the fade-in
     * plays only when the panel first opens, not when switching tabs.
     */
    boolean isSelectOpen = false;
    /**
     * Request for the main list: filters, sort, page and worker id accumulate here across calls.
     * onHiddenChanged replaces it with a fresh one.
     */
    private DealLisRequest requestParams = new DealLisRequest();
    private String workerId;
    private List<DealInfo> mList = new ArrayList<>();
    private DealListAdapter adapter;
    /**
     * Set by getData and cleared when a DealListEvent arrives. While it is true, scrolling does
     * not request another page.
     */
    protected boolean isLoading = false;
    /**
     * Last page requested: raised by scrolling, set back to 1 whenever page 1 is reloaded. Compared
     * with totalPage to decide whether more pages can be loaded and to mark the adapter's end page.
     */
    private int pageNum = 1;
    /**
     * Page count of the main list from its latest non-search response. It stays 0 until the first
     * response, which keeps scroll paging off because pageNum < 0 is false.
     */
    private int totalPage;
    /**
     * isList and isTast record that the list and the task responses have each arrived at least
     * once. The loading dialog opened by initData closes only when the second of the two comes in.
     */
    private boolean isList = false;
    private boolean isTast = false;
    private DealSearchListAdapter searchAdapter;
    private RecyclerView searchListView;
    private PopupWindow popupWindow;
    private String searchName;
    /**
     * Keyword search popup. It is non-null while open, and the back, cancel and touch dismissals
     * set it back to null. onEvent uses that null to drop search results that arrive after the
     * popup closed.
     */
    private PopupWindow searchWindow;
    private LinearLayoutManager mLayoutManager;
    /**
     * what codes for date picker results posted to handler: TIME_START updates the start date and
     * TIME_END the end date.
     */
    public static final int TIME_START = 110;
    public static final int TIME_END = 111;
    /**
     * At most one of these four flags is true, marking the tab whose panel is open. setDictSearch
     * reads them to decide which filter a picked entry belongs to.
     */
    private boolean isDistrictSelect;
    private boolean isPriceSelect;
    private boolean isHouseApartmentSelect;
    private boolean isMoreSelect;

    @OnClick(R.id.title_more)
    void showPop() {
        try {
            showPopupWindow(titleMore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.layoutDistrict)
    void district() {
        // Tapping the open tab again closes the panel. Tapping a closed tab resets every tab's
        // arrow and color, shows the backdrop and flips to child 0, the status list added first in
        // initViewFlay.
        if (!isDistrictSelect) {
            closeSelectArrow();
            showSearch();
            viewFlipper.setDisplayedChild(0);
            imgDistrict.setImageResource(R.mipmap.select_open);
            tvDistrict.setTextColor(getResources().getColor(R.color.blue));
            isDistrictSelect = true;
            isPriceSelect = false;
            isMoreSelect = false;
            isHouseApartmentSelect = false;
        } else {
            clearnSearch();
        }
    }

    @OnClick(R.id.layoutPrice)
    void price() {
        if (!isPriceSelect) {
            closeSelectArrow();
            showSearch();
            // Child 1 is the progress panel filled from the task list.
            viewFlipper.setDisplayedChild(1);
            priceArrow.setImageResource(R.mipmap.select_open);
            tvPrice.setTextColor(getResources().getColor(R.color.blue));
            isPriceSelect = true;
            isDistrictSelect = false;
            isMoreSelect = false;
            isHouseApartmentSelect = false;
        } else {
            clearnSearch();
        }
    }

    @OnClick(R.id.layoutApartment)
    void apartment() {
        if (!isHouseApartmentSelect) {
            closeSelectArrow();
            showSearch();
            // Child 2 is the panel built by initApartment.
            viewFlipper.setDisplayedChild(2);
            apartmentArrow.setImageResource(R.mipmap.select_open);
            tvApartment.setTextColor(getResources().getColor(R.color.blue));
            isHouseApartmentSelect = true;
            isDistrictSelect = false;
            isMoreSelect = false;
            isPriceSelect = false;
        } else {
            clearnSearch();
        }
    }

    @OnClick(R.id.layoutConditionSelect)
    void conditionSelect() {
        if (!isMoreSelect) {
            closeSelectArrow();
            showSearch();
            // Child 3 is the date panel. Its choice is confirmed by btnOK in onClick, not by
            // setDictSearch.
            viewFlipper.setDisplayedChild(3);
            conditionSelctArrow.setImageResource(R.mipmap.select_open);
            tvMore.setTextColor(getResources().getColor(R.color.blue));
            isMoreSelect = true;
            isDistrictSelect = false;
            isHouseApartmentSelect = false;
            isPriceSelect = false;
        } else {
            clearnSearch();
        }
    }

    @OnClick(R.id.title_search)
    void showSearchView() {
        try {
            // The search icon toggles: a showing popup is dismissed, otherwise a new one is built.
            // activity is null until onActivityCreated, so an earlier tap does nothing.
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (activity != null)
                    initPopupWindow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is a field from BasicFragment. Registering with EventBus here pairs with
        // unregistering in onDestroyView, so the onEvent methods run only while the view exists.
        rootView = inflater.inflate(R.layout.activity_my_deal, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity must be set before initView and initData, which both use it for inflating,
        // adapters and requests.
        activity = getActivity();
        initView();
        initData();
    }

    private void initView() {

        title.setText("成交列表");
        titleSearch.setVisibility(View.VISIBLE);
        titleMore.setImageResource(R.drawable.open_menu);
        // Only this inflater field is used by the panel init methods below; the onCreateView
        // parameter is not.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvDistrict.setText("状态");
        tvPrice.setText("业务进度");
        tvApartment.setText("节点状态");
        tvMore.setText("时间");
        swipeRefreshLayout.setOnRefreshListener(this);
        // getExtraLayoutSpace makes the list lay out 300 extra pixels of rows beyond the visible
        // area.
        mLayoutManager = new LinearLayoutManager(activity) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new ListScrollListener());
        adapter = new DealListAdapter(activity, mList);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // Touching the dimmed backdrop while a panel is shown closes the panel and consumes the
        // touch. Otherwise the touch passes through.
        houseBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (viewFlipper != null && viewFlipper.isShown()) {
                    clearnSearch();
                    return true;
                }
                return false;
            }
        });

        // The panel views must exist before initViewFlay adds them. The order in which they are
        // added there fixes the child indexes 0 to 3 used by the tab handlers.
        initDistrictView();
        initPriceView();
        initApartment();
        initMoreView();
        initViewFlay();

    }

    //    重置颜色
    private void closeSelectArrow() {
        // Besides restoring arrows and colors, it clears all four tab flags, so afterwards no
        // panel counts as selected.
        priceArrow.setImageResource(R.mipmap.select_close);
        imgDistrict.setImageResource(R.mipmap.select_close);
        conditionSelctArrow.setImageResource(R.mipmap.select_close);
        apartmentArrow.setImageResource(R.mipmap.select_close);
        int color = getResources().getColor(R.color.tv_black);
        tvDistrict.setTextColor(color);
        tvPrice.setTextColor(color);
        tvApartment.setTextColor(color);
        tvMore.setTextColor(color);
        isMoreSelect = false;
        isPriceSelect = false;
        isHouseApartmentSelect = false;
        isDistrictSelect = false;
    }

    protected void showSearch() {
        // The backdrop color and fade-in are applied only when moving from closed to open.
        // Switching between tabs leaves the backdrop as it is.
        if (!isSelectOpen) {
            houseBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
            houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0.0f, 1.0f, false));
        }
        viewFlipper.setVisibility(View.VISIBLE);
        isSelectOpen = true;
    }

    /**
     * Clearing isSelectOpen here makes the next showSearch fade the backdrop in again.
     */
    protected void clearnSearch() {
        viewFlipper.setVisibility(View.GONE);
        houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1.0f, 0.0f, false));
        isSelectOpen = false;
        closeSelectArrow();
    }

    private void initViewFlay() {
        viewFlipper.addView(districtView);
        viewFlipper.addView(priceView);
        viewFlipper.addView(apartmentView);
        viewFlipper.addView(moreView);
        // Every panel switch slides the new panel in from the top and the old one out to the
        // bottom.
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.ptr_slide_in_from_top));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.ptr_slide_out_to_bottom));
    }

    //    显示在tvDistrict下的view
    private void initDistrictView() {
        // These entries carry a state number and no key, so setDictSearch reads this panel's pick
        // through getStateInt. The first entry uses -1.
        districtView = inflater.inflate(R.layout.view_deal_0_filtrate, null);
        districtListView = (ListView) districtView.findViewById(R.id.listview);
        List<BaseDictEntity> districts = new ArrayList<>();
        districts.add(new BaseDictEntity("不限", -1, null, 1));
        districts.add(new BaseDictEntity("进行中", 1, null, 1));
        districts.add(new BaseDictEntity("暂停中", 2, null, 1));
        districts.add(new BaseDictEntity("已撤单", 3, null, 1));
        districts.add(new BaseDictEntity("已结束", 4, null, 1));
        districts.add(new BaseDictEntity("撤单中", 5, null, 1));
        zhuangtaiAdapter = new BaseDictAdapter(activity, districts);
        zhuangtaiAdapter.setItemClickListener(this);
        districtListView.setAdapter(zhuangtaiAdapter);
    }

    //    显示在tvPrice下的view
    private void initPriceView() {
        priceView = inflater.inflate(R.layout.view_deal_1_filtrate, null);
        priceListView = (ListView) priceView.findViewById(R.id.listview);
        // Starts empty; the DealAllTaskEvent handler fills it through updata.
        adapterPriceView = new BaseDictAdapter(activity, new ArrayList<BaseDictEntity>());
        adapterPriceView.setItemClickListener(this);
        priceListView.setAdapter(adapterPriceView);
    }

    private void initApartment() {
        apartmentView = inflater.inflate(R.layout.view_deal_2_filtrate, null);
        apartmentListView = (ListView) apartmentView.findViewById(R.id.listview);
        List<BaseDictEntity> districts = new ArrayList<>();
        // All entries pass -1 as the number and differ by key. A key of -1 makes setDictSearch
        // clear the task status filter instead of sending it.
        districts.add(new BaseDictEntity("不限", -1, "-1", 3));
        districts.add(new BaseDictEntity("未完成", -1, "0", 3));
        districts.add(new BaseDictEntity("已完成", -1, "1", 3));
        jdztAdapter = new BaseDictAdapter(activity, districts);
        jdztAdapter.setItemClickListener(this);
        apartmentListView.setAdapter(jdztAdapter);
    }

    private void initMoreView() {
        moreView = inflater.inflate(R.layout.view_deal_3_filtrate, null);
        startTime = (TextView) moreView.findViewById(R.id.start_time);
        endTime = (TextView) moreView.findViewById(R.id.end_time);
        btnOk = (TextView) moreView.findViewById(R.id.btnOK);
        clearTime = (TextView) moreView.findViewById(R.id.clearTime);
        startTime.setOnClickListener(this);
        endTime.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        clearTime.setOnClickListener(this);
        // Both labels and the held dates start at today's date, but requestParams gets no dates
        // until btnOK is pressed.
        String currTime = TimeUtils.getCurrentTime("yyyy-MM-dd");
        startTime.setText(currTime);
        endTime.setText(currTime);
        startDate = currTime;
        endDate = currTime;
    }

    /**
     * 字典类型item点击
     */
    @Override
    public void onItemClick(BaseDictEntity entity, View view) {
        setDictSearch(entity);
    }

    /**
     * Applies a dictionary pick to whichever tab is open and reloads page 1. For the second and
     * third panels a key of -1 clears the filter; any other key is sent. For example, picking the
     * third panel's entry with key 1 sets task status 1. If no tab flag is set, nothing is sent,
     * but the panel still closes.
     */
    private void setDictSearch(BaseDictEntity entity) {
        if (isDistrictSelect) {
            tvDistrict.setText(entity.getName());
            requestParams.setJyzt(entity.getStateInt());
            isDistrictSelect = false;
            imgDistrict.setImageResource(R.mipmap.select_close);
            showLoadDialog(activity, getString(R.string.loading));
            getData(true, requestParams, false);
        } else if (isPriceSelect) {
            tvPrice.setText(entity.getName());
            isPriceSelect = false;
            priceArrow.setImageResource(R.mipmap.select_close);
            if (entity.getKey().equalsIgnoreCase("-1")) {
                requestParams.setTaskKey(null);
            } else {
                requestParams.setTaskKey(entity.getKey());
            }
            showLoadDialog(activity, getString(R.string.loading));
            getData(true, requestParams, false);
        } else if (isHouseApartmentSelect) {
            tvApartment.setText(entity.getName());
            if (entity.getKey().equalsIgnoreCase("-1")) {
                requestParams.setTaskStatus(null);
            } else {
                requestParams.setTaskStatus(entity.getKey());
            }
            isHouseApartmentSelect = false;
            apartmentArrow.setImageResource(R.mipmap.select_close);
            showLoadDialog(activity, getString(R.string.loading));
            getData(true, requestParams, false);
        }
        // The panel is closed on every path, including when no tab flag matched.
        viewFlipper.setVisibility(View.GONE);
        houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1.0f, 0.0f, false));
        isSelectOpen = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Unregistering stops onEvent calls once the views they update have been released by
        // unbind.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

        // Handles the date panel's four buttons and the three items of the sort popup, all of
        // which register this fragment as their listener.
        switch (v.getId()) {

            // Clearing the time filter changes requestParams at once, but the list is not reloaded
            // until another action calls getData. The emptied held dates also make btnOK send no
            // dates.
            case R.id.clearTime:
                startTime.setText("不限");
                endTime.setText("不限");
                startDate = "";
                endDate = "";
                requestParams.setDateS(null);
                requestParams.setDateE(null);

                break;

            case R.id.start_time:
                try {
                    // The start picker gets the current end date, and the end picker gets the
                    // start date. The chosen date comes back to handler as a TIME_START or
                    // TIME_END message.
                    DatePickerPopWindow popWindowStart = new DatePickerPopWindow(activity, false, 178, handler, TIME_START, null, endDate, 4);
                    // The activity window is dimmed to half alpha while the picker shows and
                    // restored to full on dismiss.
                    WindowManager.LayoutParams lpStart = activity.getWindow().getAttributes();
                    lpStart.alpha = 0.5f;
                    activity.getWindow().setAttributes(lpStart);
                    popWindowStart.showAtLocation((View) activity.findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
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
                break;

            case R.id.end_time:
                try {
                    DatePickerPopWindow popWindowEnd = new DatePickerPopWindow(activity, false, 178, handler, TIME_END, startDate, null, -1);
                    WindowManager.LayoutParams lpEnd = activity.getWindow().getAttributes();
                    lpEnd.alpha = 0.5f;
                    activity.getWindow().setAttributes(lpEnd);
                    popWindowEnd.showAtLocation((View) activity.findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popWindowEnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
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
                break;

            case R.id.btnOK:

                // This is the only place the held dates reach requestParams. An empty date is sent
                // as null, meaning no bound.
                if (TextUtils.isEmpty(startDate)) {
                    requestParams.setDateS(null);
                } else {
                    requestParams.setDateS(startDate);
                }
                if (TextUtils.isEmpty(endDate)) {
                    requestParams.setDateE(null);
                } else {
                    requestParams.setDateE(endDate);
                }
                // The time tab has no branch in setDictSearch, so closing its panel is done here
                // directly.
                closeSelectArrow();
                showLoadDialog(activity, getString(R.string.loading));
                getData(true, requestParams, false);
                viewFlipper.setVisibility(View.GONE);
                houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1.0f, 0.0f, false));
                isSelectOpen = false;

                break;

            case R.id.add_sp:
                sort("1");
                break;
            case R.id.add_zp:
                sort("2");
                break;
            case R.id.add_zsp:
                sort("3");
                break;
            default:
                break;
        }
    }

    /**
     * Column last sorted by; sort compares against it to decide whether to flip the direction.
     * null means nothing has been sorted yet.
     */
    private String sortIndex;

    /**
     * Sorting by the same column again flips sortType between 1 and 2, while a new column starts
     * at 1. For example, sort("1") twice gives sortType 1 then 2, a third time 1 again, and a
     * following sort("2") gives 1.
     */
    private void sort(String sortCol) {
        if (sortIndex != null && sortIndex.equalsIgnoreCase(sortCol)) {
            if (requestParams.getSortType() == null || requestParams.getSortType().equalsIgnoreCase("1")) {
                requestParams.setSortType("2");
            } else {
                requestParams.setSortType("1");
            }
        } else {
            requestParams.setSortType("1");
        }
        sortIndex = sortCol;
        requestParams.setSortCol(sortCol);
        showLoadDialog(activity, getString(R.string.loading));
        getData(true, requestParams, false);
        // The sort items get this fragment as their listener only in showPopupWindow, which also
        // sets popupWindow, so popupWindow is set whenever this runs.
        popupWindow.dismiss();
    }

    /**
     * Sends a list request for the given parameters. Results come back as a DealListEvent. A
     * refresh always resets the passed request to page 1, and for the main list also the page
     * counter, so the next scroll asks for page 2. isLoading stays true until the response event
     * clears it, which blocks scroll paging.
     */
    private void getData(Boolean isRefresh, DealLisRequest requestParams, boolean isSearch) {
        if (isRefresh) {
            requestParams.setCurrPage(1);
            if (!isSearch) pageNum = 1;
        }
        isLoading = true;
        // isRefresh and isSearch are passed to DealApi. onEvent reads flags of the same names from
        // the event to pick the list and tell the adapter whether the call was a refresh.
        DealApi.getDealList(activity, requestParams, isRefresh, isSearch);
    }


    /**
     * Without a stored worker id, only an alert is shown and no request is made, so the list stays
     * empty. Otherwise page 1 of 10 rows and the task list are requested together behind one
     * loading dialog.
     */
    private void initData() {
        workerId = UserPreferenceUtils.getInstance(activity.getApplicationContext()).getWorkerId();
        if (TextUtils.isEmpty(workerId)) {
            CommonUtil.alert(activity, "用户信息获取失败，请重新登录！");
        } else {
            requestParams.setCurrPage(pageNum);
            requestParams.setPageSize(10);
            requestParams.setWorkerId(workerId);
            showLoadDialog(activity, getString(R.string.loading));
            isLoading = true;
            getData(true, requestParams, false);
            getAllTask();
        }
    }

    /**
     * Handles both main-list and search responses, and closes the dialog only if the task response
     * has also arrived. The adapter is marked as at its end page when pageNum equals totalPage:
     * with 3 pages, that happens after the scroll that loads page 3. On failure the server's
     * message is shown, or a general one if it is empty.
     */
    public void onEvent(DealListEvent event) {
        isList = true;
        if (isTast) {
            closeLoadDialog();
        }
        try {
            // The pull-to-refresh spinner is stopped for every response, whatever started the
            // request.
            swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {
        }
        isLoading = false;
        if (event.success) {
            if (!event.isSearch) {
                // totalPage is taken from main-list results only, so searches never change paging.
                totalPage = event.data.getPages();
            }
            if (event.isSearch) {
                // Search results that arrive after the popup was closed, when searchWindow is
                // null, are dropped.
                if (searchWindow != null) searchAdapter.UpdateData(event.list);
            } else {
                if (pageNum == totalPage)
                    adapter.setIsEndPage(true);
                else
                    adapter.setIsEndPage(false);
                adapter.UpdateData(event.list, event.isRefresh);
            }
        } else {
            if (!TextUtils.isEmpty(event.responseMsg)) {
                CommonUtil.alert(activity, event.responseMsg);
            } else {
                CommonUtil.alert(activity, "请求服务器失败，请稍后再试");
            }
        }
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        getData(true, requestParams, false);
    }

    @Override
    public void onItemClick(DealInfo bean) {
        String url = HttpUtil.BASE_DEAL_URL + "/jjscj/redirect/info?cjId=" + bean.getId() + "&workerId=" + workerId;
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int visibleItemCount = mLayoutManager.getChildCount();
            int totalItemCount = mLayoutManager.getItemCount();
            int firstItems = mLayoutManager.findFirstVisibleItemPosition();
            if (!isLoading && (firstItems + visibleItemCount) >= totalItemCount && pageNum < totalPage) {
                pageNum++;
                requestParams.setCurrPage(pageNum);
                getData(false, requestParams, false);
            }
        }
    }

    private void getAllTask() {
        DealApi.getAllTask(activity);
    }

    /**
     * Fills the progress panel with the task list. It closes the loading dialog only if the list
     * response has also arrived.
     */
    public void onEvent(DealAllTaskEvent event) {

        isTast = true;
        if (isList) {
            closeLoadDialog();
        }
        if (event.success) {
            adapterPriceView.updata(event.list);
        } else {
            if (!TextUtils.isEmpty(event.responseMsg)) {
                CommonUtil.alert(activity, event.responseMsg);
            } else {
                CommonUtil.alert(activity, "请求服务器失败，请稍后再试");
            }
        }
    }

    /**
     * On success, both the list, reloaded from page 1, and the task list are requested again.
     */
    public void onEvent(DealBaseEvent event) {
        if (event.success) {
            getData(true, requestParams, false);
            getAllTask();
        } else {
            if (!TextUtils.isEmpty(event.responseMsg)) {
                CommonUtil.alert(activity, event.responseMsg);
            } else {
                CommonUtil.alert(activity, "请求服务器失败，请稍后再试");
            }

        }
    }

    /**
     * Builds a new full-screen search popup on each open. It uses its own request with page size
     * 10000 and the worker id, so searches never change requestParams or pageNum.
     */
    private void initPopupWindow() {
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_deal_search, null);

        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new DealSearchListAdapter(activity, new ArrayList<DealInfo>());
        searchAdapter.setOnItemClickListener(new DealSearchListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(DealInfo bean) {
                String url = HttpUtil.BASE_DEAL_URL + "/jjscj/redirect/info?cjId=" + bean.getId() + "&workerId=" + workerId;
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        searchListView.setAdapter(searchAdapter);
        final DealLisRequest requestParamsSearch = new DealLisRequest();
        requestParamsSearch.setPageSize(10000);
        requestParamsSearch.setWorkerId(workerId);

        // A touch delivered to the popup's root view dismisses the popup and clears searchWindow,
        // and returning false leaves the touch unconsumed. searchName is kept in this case, so the
        // old keyword comes back on the next open.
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
        // The negative y offset, equal to the title bar's height, puts the popup's top at the
        // title bar's top, so the popup covers the title.
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -activity.findViewById(R.id.title_layout).getHeight());
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Posting with no delay runs the keyboard toggle after this method returns, once the popup
        // has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
        View contentView = searchWindow.getContentView();
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        ImageView backBtn = (ImageView) contentView.findViewById(R.id.backBtn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back and cancel both clear the keyword and searchName, so the next open starts
                // with an empty field.
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();
                    requestParamsSearch.setKeyWord(null);
                    searchWindow = null;
                }
            }
        });
        // Restores the last kept keyword with the cursor at its end. The watcher is added only
        // afterwards, so restoring the text does not start a search.
        searchEdt.setText(searchName);
        Editable editable = searchEdt.getText();
        Selection.setSelection(editable, editable.length());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();
                    requestParamsSearch.setKeyWord(null);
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
                if (s.length() > 0) {
                    searchDel.setVisibility(View.VISIBLE);
                } else {
                    searchDel.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field empties the results without a request. Any other edit sends a
                // new search for page 1, one request per change.
                if (TextUtils.isEmpty(s)) {
                    searchAdapter.UpdateData(null);
                } else {
                    searchName = s.toString();
                    requestParamsSearch.setKeyWord(searchName);
                    getData(true, requestParamsSearch, true);
                }
            }
        });
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdt.setText("");
            }
        });
    }

    //    排序选择弹窗
    private void showPopupWindow(View view) {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_deal_pop_win, null);
        TextView add_sp = (TextView) contentView.findViewById(R.id.add_sp);
        add_sp.setOnClickListener(this);
        TextView add_zp = (TextView) contentView.findViewById(R.id.add_zp);
        add_zp.setOnClickListener(this);
        TextView add_zsp = (TextView) contentView.findViewById(R.id.add_zsp);
        add_zsp.setOnClickListener(this);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.pop_bg));
        setAttributes(activity, 0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setAttributes(activity, 1f);
            }
        });
        popupWindow.showAsDropDown(view);
    }

    /**
     * mContext must be an Activity, since it is cast to one to reach its window.
     */
    private static void setAttributes(Context mContext, float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Resets tab labels, arrows and colors, and calls setSelect(-1) on the three dictionary
     * adapters. requestParams is left untouched.
     */
    private void clearSelect() {
        closeSelectArrow();
        jdztAdapter.setSelect(-1);
        zhuangtaiAdapter.setSelect(-1);
        adapterPriceView.setSelect(-1);
        tvDistrict.setText("状态");
        tvPrice.setText("业务进度");
        tvApartment.setText("节点状态");
        tvMore.setText("时间");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, every filter and sort is dropped. The tabs are reset,
        // sortIndex is cleared, and requestParams is replaced by a fresh request for page 1 of 10
        // rows for the same worker, which is loaded at once.
        if (hidden) {

            clearSelect();
            sortIndex = null;
            requestParams = null;
            requestParams = new DealLisRequest();
            pageNum = 1;
            requestParams.setCurrPage(pageNum);
            requestParams.setPageSize(10);
            requestParams.setWorkerId(workerId);
            getData(true, requestParams, false);

        }
    }

    /**
     * Receives picked dates from the date pickers, with obj carrying the date string. The string
     * updates the label and the held date but not requestParams. Created in a field initializer,
     * this Handler is tied to the Looper of the thread that constructs the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Bundle bundle = msg.getData();
            switch (msg.what) {
                case TIME_START:
                    startTime.setText((String) msg.obj);
                    startDate = (String) msg.obj;
                    break;
                case TIME_END:
                    endTime.setText((String) msg.obj);
                    endDate = (String) msg.obj;
                    break;
                default:
                    break;
            }
        }
    };

}
