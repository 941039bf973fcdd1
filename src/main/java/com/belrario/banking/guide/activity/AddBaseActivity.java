/*
 * Runs a three-step wizard for adding a tax-fee record: each step is a fragment placed in one
 * content container, and a horizontal step indicator follows the step on screen. Moving forward
 * first asks the visible step's fragment to validate; the last step submits the shared request
 * through GuideApi, and the result arrives as a DealBaseEvent over EventBus that either opens a
 * web page at the returned path or shows the error. index is the step being moved to and
 * currentIndex the step on screen; swicthFragment brings them back in line, and both survive
 * recreation through the saved state along with the request and several numbers.
 */
package com.belrario.banking.guide.activity;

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
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.adapter.IndexAdapter;
import com.belrario.banking.guide.api.GuideApi;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.fragment.AddBuyerInfoFragment;
import com.belrario.banking.guide.fragment.AddSellersInfoFragment;
import com.belrario.banking.guide.fragment.SelectLpFragment;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.GuideCommonSelectFragment;
import com.belrario.banking.widget.GuideLoanSelectFragment;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

/**
 * 计税基类
 */
public class AddBaseActivity extends BasicFragmentActivity {

    @Bind(R.id.title_back)
    ImageView titleBack;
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
    @Bind(R.id.main_scroll)
    ScrollView mMainScroll;
    /**
     * Sized for four, but only slots 0 to 2 are ever filled here; slot i holds step i and is
     * tagged "step" + i in the fragment manager, e.g. step1 for AddSellersInfoFragment.
     */
    private Fragment[] fragments = new Fragment[4];
    public final static int MAXCOUNT = 4;
    /**
     * Step currently shown; only swicthFragment and restored state change it.
     */
    private int currentIndex;
    /**
     * Step being moved to; goBack and gonext change it, then swicthFragment brings currentIndex up
     * to date.
     */
    private int index;
    private LinearLayoutManager mLayoutManager;
    private IndexAdapter indexAdapter;

    /**
     * Public and saved with the instance state, so values set on these from elsewhere survive
     * recreation; propertyType starts at 1 until restored.
     */
    public double pgdj;
    public double cjj;
    public int propertyType = 1;

    /**
     * Set when the last step submits and cleared by onEvent or by stepping back, so a second tap
     * while a request is in flight is ignored.
     */
    private boolean isCommit = false;

    /**
     * Request sent on the last step; on recreation it is replaced by an object parsed from the
     * saved JSON, so references kept to the old object no longer point at the live one.
     */
    public DealGuideInfoEntity addGuideRequest = new DealGuideInfoEntity();
    private GuideCommonSelectFragment mGuideCommonSelectFragment;
    private GuideLoanSelectFragment mGuideLoanSelectFragment;

    @OnClick(R.id.title_back)
    void goBack() {
        // Steps back only from step 1 or 2; on step 0 the activity closes. Stepping back also
        // clears isCommit, e.g. backing out of step 2 lets the next submit go through.
        if (currentIndex > 0 && currentIndex != 3) {
            index--;
            isCommit = false;
            swicthFragment();
        } else {
            AddBaseActivity.this.finish();
        }

    }

    @OnClick(R.id.btn_next)
    void gonext() {

        // Posting with zero delay runs the keyboard hide after the current click handling finishes
        // rather than inside it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                CommonUtil.hideInput(AddBaseActivity.this);
            }
        }, 0);
        mMainScroll.scrollTo(0, 0);

        // Each step's fragment validates its own input; a false result stops here and the step
        // does not change. The casts match the fragment types initFragment puts in each slot.
        if (index == 0) {
            if (!((SelectLpFragment) fragments[index]).checkData())
                return;
        } else if (index == 1) {
            if (!((AddSellersInfoFragment) fragments[index]).checkData())
                return;
        } else if (index == 2) {
            if (!((AddBuyerInfoFragment) fragments[index]).checkData())
                return;
            // Only step 2 submits: this guard drops repeat taps until onEvent or goBack clears the
            // flag. It does not advance; the outcome arrives in onEvent.
            if (isCommit) {
                return;
            }
            isCommit = true;
            showLoadDialog(AddBaseActivity.this, "正在提交...");
            GuideApi.addDealGuideInfo(this, addGuideRequest);
        }
        if (index != 2) {
            index++;
            swicthFragment();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_base);
        // Views are bound before anything reads them, and saved values are restored before
        // initFragment and initView, which depend on currentIndex.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            index = savedInstanceState.getInt("index");
            addGuideRequest = JSON.parseObject(savedInstanceState.getString("addGuideRequest"), DealGuideInfoEntity.class);
            cjj = savedInstanceState.getDouble("cjj");
            pgdj = savedInstanceState.getDouble("pgdj");
            propertyType = savedInstanceState.getInt("propertyType");
        }
        initFragment();
        initView();

        // Runs after the restore, so the worker id and name from preferences overwrite whatever
        // the saved request held.
        initData();
    }

    private void initData() {
        addGuideRequest.setInsertWorkerId(UserPreferenceUtils.getInstance(this).getWorkerId());
        addGuideRequest.setInsertWorkerName(UserPreferenceUtils.getInstance(this).getWorkerName());

    }

    private void initView() {
        titleBack.setVisibility(View.VISIBLE);
        title.setText("新增税费");
        titleMore.setVisibility(View.GONE);
        // Lays out 300 extra pixels beyond the visible area so indicator items near the screen
        // edge are ready before they scroll in.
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
        indexAdapter = new IndexAdapter(AddBaseActivity.this);
        recyclerviewIndex.setAdapter(indexAdapter);
        setIndex(currentIndex);
        // After recreation on the last step the button must show the submit label; otherwise it
        // keeps its layout text.
        if (currentIndex == 2) {
            btnNext.setText("提　交");
        }
        FragmentTransaction fTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Adds the current step's fragment once, hides every added fragment, then shows the current
        // one. commitAllowingStateLoss does not throw after state is saved, but the change may
        // then be lost.
        if (!fragments[currentIndex].isAdded()) {
            fTransaction.add(R.id.id_content,
                    fragments[currentIndex], "step" + currentIndex);
        }
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && fragments[i].isAdded()) {// 如果fragment已经存在则将其隐藏
                fTransaction.hide(fragments[i]);
            }
        }
        fTransaction.show(fragments[currentIndex]).commitAllowingStateLoss();

    }

    /**
     * Fragments the manager restored after recreation are found by tag and reused, so a new copy
     * is made only for missing steps and no duplicate is added to the container.
     */
    private void initFragment() {
        for (int i = 0; i < 3; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("step" + i);
        }
        if (fragments[0] == null) {
            fragments[0] = SelectLpFragment.newInstance();
        }
        if (fragments[1] == null) {
            fragments[1] = AddSellersInfoFragment.newInstance();
        }
        if (fragments[2] == null) {
            fragments[2] = AddBuyerInfoFragment.newInstance();
        }

    }

    private void swicthFragment() {
        try {
            // Creates the fragment for the target step if its slot is empty; any other index
            // leaves the array unchanged.
            switch (index) {
                case 0:
                    if (fragments[index] == null) {
                        fragments[index] = SelectLpFragment.newInstance();
                    }

                    break;
                case 1:
                    if (fragments[index] == null) {
                        fragments[index] = AddSellersInfoFragment.newInstance();
                    }

                    break;
                case 2:
                    if (fragments[index] == null) {
                        fragments[index] = AddBuyerInfoFragment.newInstance();
                    }

                    break;

                default:
                    break;
            }

            if (currentIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager()
                        .beginTransaction();
                trx.hide(fragments[currentIndex]);
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.id_content, fragments[index], "step" + index);
                }
                trx.show(fragments[index]).commitAllowingStateLoss();
                currentIndex = index;
                setIndex(currentIndex);
                if (currentIndex == 2)
                    btnNext.setText("提　交");
                else
                    btnNext.setText("下一步");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the index field; only the indicator's selection and scroll position
     * change.
     */
    public void setIndex(int index) {
        indexAdapter.setSelect(index);
        recyclerviewIndex.scrollToPosition(index);
    }

    /**
     * Click listener for selection fields: for the listed type codes it opens a
     * GuideCommonSelectFragment with that type and title, bound to the given text view and its
     * clear view; any other type does nothing.
     */
    public class TextOnClickListener implements View.OnClickListener {
        TextView view;
        int type;
        String title;
        TextView tvClear;

        public TextOnClickListener(TextView view, TextView tvClear, int type, String title) {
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
                    // Kept in the field so a back press can dismiss this dialog before stepping
                    // back.
                    mGuideCommonSelectFragment = new GuideCommonSelectFragment();
                    bundle.putInt("type", type);
                    bundle.putString("title", title);
                    mGuideCommonSelectFragment.setArguments(bundle);
                    mGuideCommonSelectFragment.setView2(view, tvClear);
                    mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Same as the listener but for any type code; opening another dialog replaces the field, so
     * back dismisses only the latest one.
     */
    public void showSelecet(TextView view, TextView tvClear, int type, String title) {
        mGuideCommonSelectFragment = new GuideCommonSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        mGuideCommonSelectFragment.setArguments(bundle);
        mGuideCommonSelectFragment.setView2(view, tvClear);
        mGuideCommonSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * Loan variant of showSelecet, tracked in its own field; both dialogs use the tag fragment.
     */
    public void showLoanSelecet(TextView view, TextView tvClear, int type, String title) {
        mGuideLoanSelectFragment = new GuideLoanSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("title", title);
        mGuideLoanSelectFragment.setArguments(bundle);
        mGuideLoanSelectFragment.setView2(view, tvClear);
        mGuideLoanSelectFragment.show(getSupportFragmentManager(), "fragment");
    }

    /**
     * EventBus calls this by its onEvent name for each posted DealBaseEvent while registered. On
     * success it opens WebViewActivity at HttpUtil.BASE_DEAL_URL followed by event.data and closes
     * this screen; on failure it shows responseMsg. isCommit is cleared in both cases, so another
     * submit is possible.
     */
    public void onEvent(DealBaseEvent event) {
        closeLoadDialog();
        if (event.success) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("isShowGuideSuccess", true);
            intent.putExtra("url", HttpUtil.BASE_DEAL_URL + event.data);
            startActivity(intent);
            finish();
        } else {
            CommonUtil.alert(this, event.responseMsg);
        }
        isCommit = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back always counts as handled: an open common dialog is dismissed first, then an open
        // loan dialog, and only with neither open does goBack step back or close.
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
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keys here must match the ones read in onCreate; the request travels as a fastjson
        // string.
        super.onSaveInstanceState(outState);
        outState.putInt("currentIndex", currentIndex);
        outState.putInt("index", index);
        outState.putString("addGuideRequest", JSON.toJSONString(addGuideRequest));
        outState.putDouble("cjj", cjj);
        outState.putDouble("pgdj", pgdj);
        outState.putInt("propertyType", propertyType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later DealBaseEvents from reaching a destroyed activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
