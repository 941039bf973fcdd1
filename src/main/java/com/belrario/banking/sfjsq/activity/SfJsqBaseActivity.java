/*
 * Runs a three-step tax-fee input wizard, with one fragment per step and a horizontal step
 * indicator above them. index is the step to move to and currentIndex is the step on screen;
 * gonext and goBack change index, then swicthFragment makes currentIndex follow it. On the last
 * step, gonext validates the input and sends addGuideRequest, together with sfPeopleList, through
 * JsqApi.compute. The answer comes back as a ResultEvent through EventBus, and onEvent opens its
 * URL or shows its error. The step indices, request and prices are saved in onSaveInstanceState
 * and read back in onCreate before the fragments and views are set up.
 */
package com.belrario.banking.sfjsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.guide.adapter.IndexAdapter;
import com.belrario.banking.sfjsq.api.JsqApi;
import com.belrario.banking.sfjsq.entity.ResultEntity;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.event.ResultEvent;
import com.belrario.banking.sfjsq.fragment.SfJsqAddBuyerInfoFragment;
import com.belrario.banking.sfjsq.fragment.SfJsqAddSellersInfoFragment;
import com.belrario.banking.sfjsq.fragment.SfJsqSelectLpFragment;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.GuideCommonSelectFragment;
import com.belrario.banking.widget.GuideLoanSelectFragment;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SfJsqBaseActivity extends BasicFragmentActivity {
    @Bind(R.id.title_back)
    ImageView titleBack;
    @Bind(R.id.main_scroll)
    ScrollView mMainScroll;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.title_more)
    ImageView titleMore;
    @Bind(R.id.title_search)
    ImageView titleSearch;
    @Bind(R.id.titleRight)
    TextView titleRight;
    @Bind(R.id.recyclerview_index)
    RecyclerView recyclerviewIndex;
    @Bind(R.id.id_content)
    RelativeLayout idContent;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Only slots 0 to 2 are ever filled, so every loop over this array checks for null.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * Changed only by swicthFragment and by restoring saved state.
     */
    private int currentIndex;//当前界面
    private GuideCommonSelectFragment mGuideCommonSelectFragment;
    private GuideLoanSelectFragment mGuideLoanSelectFragment;
    @OnClick(R.id.title_back)
    void goBack() {
        // On step 0 this finishes the activity. Otherwise it moves index back one step, for
        // example from step 2 to step 1. Clearing isCommit allows a fresh submission once the user
        // returns to the last step.
        if (currentIndex > 0) {
            if(currentIndex  == 3){
                finish();
            }else {
                index--;
            isCommit = false;
            swicthFragment();
            }
        } else {
            finish();
        }
    }

    /**
     * The target step; it equals currentIndex except between a change and the swicthFragment call
     * that follows.
     */
    private int index;
    @OnClick(R.id.btn_next)
    void gonext(){
        // Posting with zero delay hides the keyboard after the current click has finished being
        // handled.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                CommonUtil.hideInput(SfJsqBaseActivity.this);
            }
        }, 0);
        mMainScroll.scrollTo(0, 0);
        // Each cast assumes the slot holds the fragment type placed there by initFragment. A
        // failed checkData keeps the user on the current step.
        if(index==0){
            if(!((SfJsqSelectLpFragment)fragments[index]).checkData())
                return;
        }else if(index==1){
            if(!((SfJsqAddSellersInfoFragment)fragments[index]).checkData())
                return;
        }else if(index==2){
            // Valid buyer data triggers getData only while isCommit is false. The flag blocks
            // repeat submissions until onEvent or goBack clears it.
            if(((SfJsqAddBuyerInfoFragment)fragments[index]).checkData()){
                if(!isCommit){
                    isCommit = true;
                    getData();
                }

            }else {
                return;
            }
        }
        // Step 2 never advances; leaving it happens in onEvent. For example, index 1 with valid
        // data becomes 2, and the buyer step is shown.
        if(index!=2){
            index++;
            swicthFragment();
        }
    }

    public int propertyType = 1;
    public double pgdj;//评估单价
    public double cjj;
    private boolean isCommit = false;
    public List<ResultEntity> listResult = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    private IndexAdapter indexAdapter;
    public static final int MAXCOUNT = 4;//界面总数
    /**
     * The request body that getData sends; it is saved and restored as JSON.
     */
    public SfMain addGuideRequest = new SfMain();
    public List<SfMain.SfPeopleListEntity> sfPeopleList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_base);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Restoring must come before initFragment and initView, because initView picks the
        // fragment to show from currentIndex.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            index = savedInstanceState.getInt("index");
            addGuideRequest = JSON.parseObject(savedInstanceState.getString("addGuideRequest"), SfMain.class);
            sfPeopleList.addAll(JSON.parseArray(savedInstanceState.getString("sfPeopleList"), SfMain.SfPeopleListEntity.class));
            cjj = savedInstanceState.getDouble("cjj");
            pgdj = savedInstanceState.getDouble("pgdj");
            propertyType = savedInstanceState.getInt("propertyType");
        }
        // initFragment has to run before initView, which reads fragments[currentIndex].
        initFragment();
        initView();
        initData();
    }

    private void initData() {
        // This also runs after a restore, so these five fields are always overwritten on the
        // restored request.
        addGuideRequest.setSyr(UserPreferenceUtils.getInstance(this).getWorkerId());
        addGuideRequest.setSyrmc(UserPreferenceUtils.getInstance(this).getWorkerName());
        addGuideRequest.setSyrlx("3");
        addGuideRequest.setLy("4");
        addGuideRequest.setJslx("1");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        titleBack.setVisibility(View.VISIBLE);
        title.setText("新增税费");
        titleMore.setVisibility(View.GONE);
        // Asks the RecyclerView to lay out 300 extra pixels beyond the visible area, so nearby
        // step items are ready before they scroll into view.
        mLayoutManager = new LinearLayoutManager(this) {
            @Override
            protected int getExtraLayoutSpace(RecyclerView.State state) {
                return 300;
            }
        };
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewIndex.setLayoutManager(mLayoutManager);
        recyclerviewIndex.setHasFixedSize(true);
        recyclerviewIndex.setItemAnimator(new DefaultItemAnimator());
        indexAdapter = new IndexAdapter(this);
        recyclerviewIndex.setAdapter(indexAdapter);
        // Highlights the current step, which may be a restored one, in the indicator.
        setIndex(currentIndex);
        if (currentIndex == 2) {
            btnNext.setText("开始计算");
        }
        // Adds the current step if needed, hides every added fragment, then shows only the current one.
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        // After a restore, the fragment may already be attached under its tag, and adding it a
        // second time would throw.
        if (!fragments[currentIndex].isAdded()) {
            fTransaction.add(R.id.id_content, fragments[currentIndex], "step" + currentIndex);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && fragments[i].isAdded()) {
                fTransaction.hide(fragments[i]);
            }
        }
        // commitAllowingStateLoss still commits after state has been saved, though this change may
        // then be lost on restore.
        fTransaction.show(fragments[currentIndex]).commitAllowingStateLoss();
    }

    /**
     * 初始化各步骤页面
     */
    private void initFragment() {
        // Reuses fragments the FragmentManager re-created after a restore, found by the "step"
        // tag, so that initView does not attach copies.
        for (int i = 0; i < 3; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("step" + i);
        }
        if (fragments[0] == null) {
            fragments[0] = SfJsqSelectLpFragment.newInstance();
        }
        if (fragments[1] == null) {
            fragments[1] = SfJsqAddSellersInfoFragment.newInstance();
        }
        if (fragments[2] == null) {
            fragments[2] = SfJsqAddBuyerInfoFragment.newInstance();
        }

    }

    /**
     * Creates the fragment for index if it is missing. If the step changed, it hides the old
     * fragment and shows the new one, adding it under its "step" tag so initFragment can find it
     * later. It then updates currentIndex, the indicator and the button label. Any exception is
     * printed and then ignored.
     */
    private void swicthFragment() {
        try {
            switch (index) {
                case 0:
                    if (fragments[index] == null) {
                        fragments[index] = SfJsqSelectLpFragment.newInstance();
                    }
                    break;
                case 1:
                    if (fragments[index] == null) {
                        fragments[index] = SfJsqAddSellersInfoFragment.newInstance();
                    }
                    break;
                case 2:
                    if (fragments[index] == null) {
                        fragments[index] = SfJsqAddBuyerInfoFragment.newInstance();
                    }
                    break;
            }
            // When index already equals currentIndex, nothing on screen changes.
            if (currentIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentIndex]);
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.id_content, fragments[index], "step" + index);
                }
                trx.show(fragments[index]).commitAllowingStateLoss();
                currentIndex = index;
                setIndex(currentIndex);
                if(currentIndex==2){
                    btnNext.setText("开始计算");
                }else {
                    btnNext.setText("下一步");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the step as selected in the adapter and scrolls the indicator so the step is in view.
     */
    public void setIndex(int index) {
        indexAdapter.setSelect(index);
        recyclerviewIndex.scrollToPosition(index);
    }
    /**
     * Opens a GuideCommonSelectFragment dialog for the given type and title, linked to the text
     * view and its clear view. The reference is kept so that onKeyDown can dismiss the dialog.
     */
    public void showSelecet(TextView view,TextView tvClear,int type,String title) {
        mGuideCommonSelectFragment = new GuideCommonSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title",title);
        mGuideCommonSelectFragment.setArguments(bundle);
        mGuideCommonSelectFragment.setView2(view,tvClear);
        mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * Works like showSelecet but opens GuideLoanSelectFragment; it shares the "fragment" tag with
     * that dialog.
     */
    public void showLoanSelecet(TextView view,TextView tvClear, int type,String title) {
        mGuideLoanSelectFragment = new GuideLoanSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title",title);
        mGuideLoanSelectFragment.setArguments(bundle);
        mGuideLoanSelectFragment.setView2(view,tvClear);
        mGuideLoanSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * A click listener for a field's text view; it carries the dialog type and title.
     */
    public class TextOnClickListener implements View.OnClickListener {
        int type;
        String title;
        TextView view;
        TextView tvClear;

        public TextOnClickListener(TextView view, TextView tvClear,int type,String title) {
            this.view = view;
            this.type = type;
            this.title = title;
            this.tvClear = tvClear;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // Only types 50 to 61 and 64 to 66 open the dialog; any other type, including 62 and
            // 63, does nothing.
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
                    mGuideCommonSelectFragment = new GuideCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title",title);
                    mGuideCommonSelectFragment.setArguments(bundle);
                    mGuideCommonSelectFragment.setView2(view,tvClear);
                    mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
            }
        }
    }
    /**
     * Receives the outcome of JsqApi.compute. On success it opens WebViewActivity with event.data
     * as the "url" extra and finishes. On failure it shows responseMsg and stays on the last step.
     * Either way isCommit is cleared, so a failed computation can be retried.
     */
    public void onEvent(ResultEvent event) {
        closeLoadDialog();
        if (event.success) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", event.data);
            startActivity(intent);
            finish();
        } else {
            CommonUtil.alert(this, event.responseMsg);
        }
        isCommit = false;
    }

    public void getData() {
        showLoadDialog(this,"正在计算...");
        // The people list is kept apart from the request and attached only here, just before
        // sending.
        addGuideRequest.setSfPeopleList(sfPeopleList);
        JsqApi.compute(this,addGuideRequest);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mGuideCommonSelectFragment != null && mGuideCommonSelectFragment.isAdded()) {
                mGuideCommonSelectFragment.dismiss();
                mGuideCommonSelectFragment = null;
            } else if (mGuideLoanSelectFragment != null && mGuideLoanSelectFragment.isAdded()) {
                mGuideLoanSelectFragment.dismiss();
                mGuideLoanSelectFragment = null;
            } else {
                goBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The keys must match the ones read in onCreate.
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
        outState.putInt("index", index);
        outState.putString("addGuideRequest", JSON.toJSONString(addGuideRequest));
        outState.putString("sfPeopleList", JSON.toJSONString(sfPeopleList));
        outState.putDouble("cjj", cjj);
        outState.putDouble("pgdj", pgdj);
        outState.putInt("propertyType", propertyType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops ResultEvents from reaching a destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
