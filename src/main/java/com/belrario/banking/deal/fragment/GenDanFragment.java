/*
 * Shows the current worker's pending task list, with pull-to-refresh, a search popup, and a
 * horizontal strip plus a tag-cloud panel for filtering by stage. Requests go out through DealApi,
 * and results arrive as EventBus events: DealAllTaskEvent fills the stage filters, and
 * GenDanTaskListEvent fills either the main list or the search results. The shared params map
 * always carries assignee, and it carries ywjd only while a specific stage is chosen; every
 * main-list reload reuses it. The strip, the tag panel and onHiddenChanged keep both adapters'
 * selections in step. Tapping a row opens its URL in WebViewActivity with the worker id appended.
 */
package com.belrario.banking.deal.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.adapter.GenDanTaskAdapter;
import com.belrario.banking.deal.adapter.GendanListAdapter;
import com.belrario.banking.deal.adapter.TagAdapter;
import com.belrario.banking.deal.api.DealApi;
import com.belrario.banking.deal.entity.BaseDictEntity;
import com.belrario.banking.deal.entity.GenDanEntity;
import com.belrario.banking.deal.event.DealAllTaskEvent;
import com.belrario.banking.deal.event.GenDanTaskListEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.utils.ViewAnimtionUtils;
import com.belrario.banking.widget.library.TagCloudLayout;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 跟单列表首页
 */
public class GenDanFragment extends BasicFragment implements SwipeRefreshLayout.OnRefreshListener, GendanListAdapter.OnRecyclerViewItemClickListener {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_more)
    ImageView titleMore;
    private int pageNo = 1;
    @Bind(R.id.titleRight)
    TextView titleRight;
    @Bind(R.id.open_menu)
    ImageView openMenu;


    /**
     * Toggles the search popup: it dismisses the popup when showing, otherwise builds a fresh one,
     * but only while the fragment is attached to an activity. Any exception is printed and
     * swallowed.
     */
    @OnClick(R.id.title_more)
    void showPop() {
        try {
            if (searchWindow != null && searchWindow.isShowing()) {
                searchWindow.dismiss();
            } else {
                if (getActivity() != null) {
                    initPopupWindow();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens or closes the stage filter panel. With no stages loaded yet, it alerts and re-requests
     * them instead, and the panel stays closed until a later tap.
     */
    @OnClick(R.id.open_menu)
    void openMenu() {
        if (taskList == null || taskList.size() == 0) {
            CommonUtil.alert(activity, "获取节点数据失败，正在重新获取！");
            DealApi.getAllTask(activity);
            return;
        } else {
            if (!isSelectOpen) {
                showMore();
                // The flipper holds only moreView, added in initViewFlay, so child 0 is the filter
                // panel.
                viewFlipper.setDisplayedChild(0);
            } else {
                closeMore();
            }
        }

    }

    @Bind(R.id.house_bg)
    View houseBg;
    private TagCloudLayout tagCloudLayout;
    @Bind(R.id.listView)
    RecyclerView listView;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout swipeRefreshWidget;

    //侧滑有关view
    private View moreView;

    @Bind(R.id.recyclerview_horizontal_task)
    RecyclerView recyclerviewHorizontalTask;

    /**
     * Cached from getActivity() in onActivityCreated; alerts, requests and inflation all use it,
     * so it is null before that callback.
     */
    private Activity activity;

    /**
     * Raw map for main-list requests: initData sets assignee, and the stage filters add or remove
     * ywjd. It stays null until initData, which runs right after initView wires the click handlers
     * that read it.
     */
    private Map params;

    private LinearLayoutManager mLayoutManager;
    /**
     * Read from user preferences in initData; used as the assignee filter and appended to opened
     * URLs.
     */
    private String workerId;
    private TagAdapter tagAdapter;

    //搜索
    private PopupWindow searchWindow;
    private EditText edt_searchinfo;
    private RecyclerView searchListView;
    /**
     * Last search keyword, restored when the popup reopens. Back and cancel reset it to empty,
     * while dismissing by touching the popup keeps it.
     */
    private String searchName;
    private GendanListAdapter searchAdapter;
    private GendanListAdapter gendanListAdapter;
    private GenDanTaskAdapter adapterTask;


    public static GenDanFragment newInstance() {
        GenDanFragment fragment = new GenDanFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gendan_list, container, false);
        ButterKnife.bind(this, rootView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the bound
        // views exist.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // initView must come before initData, because the responses initData asks for update
        // adapters that initView creates.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData has already requested the list on creation, so the first resume skips
        // reloading; later resumes refresh with the current filter.
        if (!isFirst) {
            getListData(params,false);
        }
        isFirst = false;
    }

    private void initView() {
        title.setText("待办列表");
        titleMore.setImageResource(R.mipmap.house_seach);

        swipeRefreshWidget.setOnRefreshListener(this);

        //左右滑动条
        mLayoutManager = new LinearLayoutManager(activity) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewHorizontalTask.setLayoutManager(mLayoutManager);
        recyclerviewHorizontalTask.setHasFixedSize(true);
        recyclerviewHorizontalTask.setItemAnimator(new DefaultItemAnimator());
        adapterTask = new GenDanTaskAdapter(activity, new ArrayList<>());
        adapterTask.setOnItemClickListener(new GenDanTaskAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(BaseDictEntity bean) {
                // Keeps the tag panel's selection in step with the strip's before reloading.
                if (null != tagAdapter) {
                    tagAdapter.setSelect(adapterTask.getSelect());
                }
                showLoadDialog(activity, getString(R.string.loading));
                isLoading = true;
                // A key of "-1" means no stage filter, so ywjd is dropped from the request. Any
                // other key is sent as ywjd.
                if(bean.getKey().equalsIgnoreCase("-1")){
                    params.remove("ywjd");
                }else{
                    params.put("ywjd", bean.getKey());
                }
                getListData(params,false);
            }
        });
        recyclerviewHorizontalTask.setAdapter(adapterTask);

        // While the filter panel is visible, a touch on the dimmed backdrop closes it and is
        // consumed. Otherwise it returns false and the touch passes through.
        houseBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                boolean result = false;
                if (viewFlipper != null && viewFlipper.isShown()) {
                    closeMore();
                    result = true;
                }
                return result;

            }
        });


        listView.setLayoutManager(new LinearLayoutManager(activity));
        listView.setHasFixedSize(true);
        listView.setItemAnimator(new DefaultItemAnimator());
        gendanListAdapter = new GendanListAdapter(activity, list);
        // Row taps go to this fragment's onItemClick.
        gendanListAdapter.setOnItemClickListener(this);
        listView.setAdapter(gendanListAdapter);


        // initMoreView must run first, because initViewFlay adds the moreView it inflates to the
        // flipper.
        initMoreView();
        initViewFlay();
    }

    private void initData() {
        // Marks the request below as the initial load, so the onResume that follows skips a
        // duplicate one.
        isFirst = true;
        workerId = UserPreferenceUtils.getInstance(activity).getWorkerId();
        // Stages and tasks are requested together under one loading dialog, which the two onEvent
        // handlers close only after both have answered.
        DealApi.getAllTask(activity);
        params = new HashMap();
        params.put("assignee", workerId);
        showLoadDialog(activity, getString(R.string.loading));
        isLoading = true;
        getListData(params,false);
    }

    /**
     * isList and isTast record that each of the two initial responses has arrived, and the dialog
     * closes on whichever event comes second. Example: stages arrive first, which sets isTast, and
     * the dialog stays open. The list then sets isList, sees isTast and closes it. Once both are
     * set, every later event closes the dialog.
     */
    private boolean isList = false;
    private boolean isTast = false;

    /**
     * EventBus delivers list responses here through the onEvent naming convention.
     */
    public void onEvent(GenDanTaskListEvent event) {
        isList = true;
        if (isTast) {
            closeLoadDialog();
        }
        try {
            // Any exception from stopping the pull-to-refresh spinner is ignored, so the result is
            // still shown.
            swipeRefreshWidget.setRefreshing(false);
        } catch (Exception e) {
        }
        isLoading = false;
        if (event.success) {
            // isSearch routes results to the search popup's adapter; search requests are sent only
            // from that popup, which creates the adapter.
            if (event.isSearch) {
                searchAdapter.updateData(event.list);
            } else {
                gendanListAdapter.updateData(event.list);
            }
        } else {
            // On failure it shows the server's message when present, otherwise a generic server
            // error alert.
            if (!TextUtils.isEmpty(event.responseMsg)) {
                CommonUtil.alert(activity, event.responseMsg);
            } else {
                CommonUtil.alert(activity, "请求服务器失败，请稍后再试");
            }
        }
    }

    /**
     * Stages from the last successful DealAllTaskEvent. The tag click handler indexes it by
     * position, and openMenu checks it for emptiness.
     */
    private List<BaseDictEntity> taskList = new ArrayList<>();

    public void onEvent(DealAllTaskEvent event) {
        isTast = true;
        if (isList) {
            closeLoadDialog();
        }
        if (event.success) {
            // The first entry's name is replaced with the all-progress label before it is shown in
            // both the strip and the tag panel.
            event.list.get(0).setName("所有进度");
            // Refilled in place, so the tag click handler's positions match the entries the
            // adapters display.
            taskList.clear();
            taskList.addAll(event.list);
            adapterTask.updateData(event.list);
            tagAdapter.updata(event.list);
        } else {
            if (!TextUtils.isEmpty(event.responseMsg)) {
                CommonUtil.alert(activity, event.responseMsg);
            } else {
                CommonUtil.alert(activity, "请求服务器失败，请稍后再试");
            }
        }
    }

    private void initViewFlay() {
        // Adds the filter panel as the flipper's only child, sliding in from the top and out to
        // the bottom.
        viewFlipper.addView(moreView);
        viewFlipper.setInAnimation(AnimationUtils.loadAnimation(activity, R.anim.ptr_slide_in_from_top));
        viewFlipper.setOutAnimation(AnimationUtils.loadAnimation(activity, R.anim.ptr_slide_out_to_bottom));
    }

    private void initMoreView() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        moreView = inflater.inflate(R.layout.view_gendan_filtrate, null);

        tagCloudLayout = (TagCloudLayout) moreView.findViewById(R.id.container);
        tagAdapter = new TagAdapter(activity, taskList);
        tagCloudLayout.setAdapter(tagAdapter);
        tagCloudLayout.setItemClickListener(new TagCloudLayout.TagItemClickListener() {
            @Override
            public void itemClick(int position) {
                // A tag tap moves the selection in both the panel and the strip and scrolls the
                // strip to it. It then closes the panel and reloads with that stage's key, or with
                // no stage when the key is "-1".
                tagAdapter.setSelect(position);
                adapterTask.setSelect(position);
                recyclerviewHorizontalTask.scrollToPosition(position);
                closeMore();
                showLoadDialog(activity, getString(R.string.loading));
                isLoading = true;
                if(taskList.get(position).getKey().equalsIgnoreCase("-1")){
                    params.remove("ywjd");
                }else{
                    params.put("ywjd", taskList.get(position).getKey());
                }
                getListData(params,false);
            }
        });
    }

    /**
     * True while the filter panel is shown; openMenu reads it to decide between opening and
     * closing.
     */
    boolean isSelectOpen = false;

    protected void showMore() {
        // The dimming fades in only when opening from closed. argb(136,0,0,0) is black at alpha
        // 136/255, about 53% opacity.
        if (!isSelectOpen) {
            houseBg.setBackgroundColor(Color.argb(136, 0, 0, 0));
            houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(0, 1, false));
        }
        viewFlipper.setVisibility(View.VISIBLE);
        // The top bar is hidden while the panel covers the list.
        topView.setVisibility(View.GONE);
        isSelectOpen = true;
    }

    protected void closeMore() {
        // Fades the backdrop out even when the panel is already closed, as when onHiddenChanged
        // calls this.
        viewFlipper.setVisibility(View.GONE);
        houseBg.startAnimation(ViewAnimtionUtils.createAlphaAnimation(1, 0, false));
        topView.setVisibility(View.VISIBLE);
        isSelectOpen = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views and the EventBus registration made in onCreateView. Without
        // unregistering, events would still reach a fragment whose view fields are null.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the current params, keeping any stage filter.
        getListData(params,false);
    }

    @Bind(R.id.top_view)
    LinearLayout topView;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    private List<GenDanEntity> list = new ArrayList<>();
    protected boolean isLoading = false;

    private Boolean isFirst = true;//是否首次执行
    /**
     * Main and search lists share this path; onEvent(GenDanTaskListEvent) picks the adapter by the
     * event's isSearch.
     */
    private void getListData(Map requestParams,boolean isSearch) {
        isLoading = true;
        DealApi.queryMyTaskList(activity, requestParams,isSearch);
    }

    @Override
    public void onItemClick(GenDanEntity bean) {
        // The row's url is appended to HttpUtil.BASE_DEAL_URL followed by "&workerId=" and
        // workerId, so it must already hold a query string. For example, url "a?id=7" with worker
        // 42 gives BASE_DEAL_URL + "a?id=7&workerId=42". Rows without a url only raise an alert.
        String url = bean.getUrl();
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra("url", HttpUtil.BASE_DEAL_URL + url + "&workerId=" + workerId);
            startActivity(intent);
        } else {
            CommonUtil.alert(activity, "数据错误！");
        }
    }


    //展示搜索框
    private void initPopupWindow() {
        View searchView = activity.getLayoutInflater().inflate(R.layout.popwindow_deal_search, null);
        edt_searchinfo = (EditText) searchView.findViewById(R.id.edt_searchinfo);
        edt_searchinfo.setHint("请输入关键字");
        searchListView = (RecyclerView) searchView.findViewById(R.id.listview_search);
        searchListView.setLayoutManager(new LinearLayoutManager(activity));
        searchListView.setHasFixedSize(true);
        searchListView.setItemAnimator(new DefaultItemAnimator());
        searchAdapter = new GendanListAdapter(activity, new ArrayList<GenDanEntity>());
        // Search results open the same way as main-list rows.
        searchAdapter.setOnItemClickListener(new GendanListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(GenDanEntity bean) {
                String url = bean.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("url", HttpUtil.BASE_DEAL_URL + url + "&workerId=" + workerId);
                    startActivity(intent);
                } else {
                    CommonUtil.alert(activity, "数据错误！");
                }
            }
        });
        searchListView.setAdapter(searchAdapter);
        // Search uses its own map holding only assignee plus keyWord, so searches ignore the stage
        // filter and never alter params.
        final Map requestParamsSearch = new HashMap();
        requestParamsSearch.put("assignee", workerId);
        // Touching the popup's root view dismisses it and drops the reference but keeps
        // searchName. Returning false lets the touch continue.
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (searchWindow!= null && searchWindow.isShowing()) {
                    searchWindow.dismiss();
                    searchWindow = null;
                }
                return false;
            }
        });
        // Focusable popup at full size. It drops down from title_layout with a y offset of minus
        // that view's height, so its top aligns with the title bar's top and covers it.
        searchWindow = new PopupWindow(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        searchWindow.setOutsideTouchable(true);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        searchWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.half_transparent)));
        //计算控件需要展示的view的Y值
        int offerY = activity.findViewById(R.id.title_layout).getHeight();
        //弹出popWindow,显示的位置以目标View的XY上为基点，然后x,y轴上根据传入的值进行调整
        searchWindow.showAsDropDown(activity.findViewById(R.id.title_layout), 0, -offerY);
        searchWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Posted with zero delay, so the keyboard toggle runs after the popup is shown.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 0);
        View contentView = searchWindow.getContentView();
        // The content view is searchView, so this is the same field as edt_searchinfo.
        final EditText searchEdt = (EditText) contentView.findViewById(R.id.edt_searchinfo);
        TextView cancelBtn = (TextView) contentView.findViewById(R.id.btn_cancel);
        final ImageView searchDel = (ImageView) contentView.findViewById(R.id.search_delete);
        ImageView backBtn = (ImageView) contentView.findViewById(R.id.backBtn);

        // Back and cancel both clear the saved keyword before dismissing, so the next popup opens
        // empty.
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();
                    requestParamsSearch.remove("keyWord");
                    searchWindow = null;
                }
            }
        });
        // The saved keyword is restored before the TextWatcher is attached, so restoring it sends
        // no search; the cursor is then moved to the end.
        searchEdt.setText(searchName);
        Editable ea = searchEdt.getText();
        Selection.setSelection(ea, ea.length());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchWindow != null && searchWindow.isShowing()) {
                    searchName = "";
                    searchWindow.dismiss();
                    requestParamsSearch.remove("keyWord");
                    searchWindow = null;
                }
            }
        });
        searchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) searchDel.setVisibility(View.VISIBLE);
                else searchDel.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every non-empty edit sends a search with the full current text. An emptied field
                // clears the results instead of querying.
                if (TextUtils.isEmpty(editable)) {
                    searchAdapter.updateData(null);
                } else {
                    searchName = editable.toString();
                    requestParamsSearch.put("keyWord", searchName);
                    getListData(requestParamsSearch,true);
                }
            }
        });

        // Clearing the text passes through afterTextChanged, which empties the results.
        searchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEdt.setText("");
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, the filter resets: the panel closes, both selections and
        // the strip return to position 0, ywjd is removed, and the list reloads.
        if (hidden) {
            closeMore();
            adapterTask.setSelect(0);
            recyclerviewHorizontalTask.scrollToPosition(0);
            tagAdapter.setSelect(0);
            params.remove("ywjd");
            getListData(params,false);
        }
    }
}
