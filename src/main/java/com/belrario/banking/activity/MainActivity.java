/*
 * Hosts the main screen: three bottom buttons switch between three lazily created fragments that
 * share one container, and only the selected fragment is shown while the others stay hidden. On
 * creation it builds the button array, shows the page requested by the launching intent, checks
 * for an app update after half a second, and shows a one-time dialog. The static currentTabIndex
 * and isOnResume fields carry the selected tab and the resumed state across the tab, intent and
 * broadcast paths. The broadcast receiver reads them to decide msgRfresh.
 */
package com.belrario.banking.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.common.Constants;
import com.belrario.banking.deal.fragment.DealFragment;
import com.belrario.banking.deal.fragment.GenDanFragment;
import com.belrario.banking.tab.fragment.SettingFragment;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.banking.utils.AppUpdateUtils;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.widget.MyDialog;
import com.belrario.utils.CommonUtil;

/**
 * 描述：主界面
 */
public class MainActivity extends BasicFragmentActivity{
    private RelativeLayout robLayour;
    private TextView unreadLabel;
    // 底部菜单标签
    private Button[] mTabs;
    /**
     * Filled on demand by tab position (0, 1, 2) and indexed the same way as mTabs; a slot stays
     * null until its tab is first opened.
     */
    private Fragment[] fragments = new Fragment[3];
    // 当前选中的标签页
    public static int currentTabIndex;
    /**
     * Tab being switched to; compared with currentTabIndex to decide whether a fragment
     * transaction is needed.
     */
    private int index;
    private boolean msgRfresh=true;
    private UpdateMsgReceiver receiver;
    public static final String UPDATE_CHAT_MSG = "UPDATE_CHAT_MSG";
    public static final String UPDATE_UI = "UPDATE_UI";
    public static final String UPDATE_UI_SELL = "UPDATE_UI_SELL";
    public static final String UPDATE_UI_LOOK = "UPDATE_UI_LOOK";
    public static final String TASK_TYPE = "TASK_TYPE";
    //指定当前的页面是否在resume
    public static boolean isOnResume = false;
    private boolean taskRfresh ;
    private int taskRefrshType;
    public static final int REFRESH_MSG_UI = 0x1;
    public static final int REFRESH_TASK_UI = 0x2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        // Display metrics are stored in a shared static field so other classes can read them
        // later.
        ActivityUtils.getInstance(this).addActivity(this);
        Constants.SCREEN_ARRAY = CommonUtil.getDisplayMetrics(this);
        // 初始化控件
        initView();
        initPage();
        //延迟检查版本更新
        findViewById(R.id.mainLayout).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUpdateUtils.versionsUpdate(MainActivity.this,null,null,false);
            }
        },500);
        // The flag is read as false until it is first set, so the dialog appears once and the flag
        // is then stored as true.
        if(!PreferenceUtils.getInstance(this).getBooleanValue(PreferenceUtils.ISFIRSTPW)){
            MyDialog myDialog = new MyDialog(this, null, R.style.MyDialogStyle, 11);
            myDialog.show();
            PreferenceUtils.getInstance(this).setBoolean(PreferenceUtils.ISFIRSTPW,true);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Resets the static tab index so the next instance of this screen starts on tab 0.
        currentTabIndex=0;
        ActivityUtils.getInstance(this).close();
        ActivityUtils.getInstance(this).clear();

        super.onDestroy();
    }
    private void initPage() {
        FragmentTransaction fTransaction = getSupportFragmentManager().beginTransaction();
        // Defaults to 0 when the extra is absent; only 0 selects and creates a page here, and any
        // other value keeps the current index.
        int whichPage = getIntent().getIntExtra("whichPage",0);
        // Both the old index and the old currentTabIndex are deselected before the new button is
        // selected, so exactly one tab button ends up selected.
        mTabs[index].setSelected(false);
        if(whichPage == 0){
            index = 0;
            if (fragments[index] == null) {
                fragments[index] = new GenDanFragment();
            }
        }
        mTabs[currentTabIndex].setSelected(false);
        // 把当前选择设置为true
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        if (!fragments[currentTabIndex].isAdded()) {
            fTransaction.add(R.id.fragment_container, fragments[currentTabIndex]);
        }
        // Hides every fragment that is already added; the show below runs later in the same
        // transaction, so only the current one stays visible.
        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i] != null && fragments[i].isAdded())
                fTransaction.hide(fragments[i]);
        }
        // commitAllowingStateLoss lets this commit run from onNewIntent even after the state has
        // been saved, instead of throwing.
        fTransaction.show(fragments[currentTabIndex]).commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent is needed because initPage reads its extras through
        // getIntent.
        setIntent(intent);
        initPage();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        mTabs = new Button[3];
        mTabs[0] = (Button) findViewById(R.id.daiban_btn);//代办
        mTabs[1] = (Button) findViewById(R.id.deal_btn);//流程
        mTabs[2] = (Button) findViewById(R.id.btn_setting);//设置
    }
    /**
     * button点击事件
     */
    public void onTabClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.daiban_btn://代办
                    index = 0;
                    if (fragments[index] == null) {
                        fragments[index] = new GenDanFragment();
                    }
                    break;

                case R.id.deal_btn://流程
                    index = 1;
                    if (fragments[index] == null) {
                        fragments[index] = new DealFragment();
                    }
                    break;
                case R.id.btn_setting://设置
                    index = 2;
                    if (fragments[index] == null) {
                        fragments[index] = new SettingFragment();
                    }
                    break;
            }
            // Example: on tab 0, tapping deal_btn sets index 1 and creates DealFragment; the
            // transaction hides fragments[0], adds fragments[1] the first time, shows it, and
            // moves the selection to button 1. Tapping the tab that is already selected does
            // nothing.
            if (currentTabIndex != index) {
                FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
                trx.hide(fragments[currentTabIndex]);
                if (!fragments[index].isAdded()) {
                    trx.add(R.id.fragment_container, fragments[index]);
                }
                trx.show(fragments[index]).commitAllowingStateLoss();
                mTabs[currentTabIndex].setSelected(false);
                // 把当前选择设置为true
                mTabs[index].setSelected(true);
                currentTabIndex = index;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 接收消息
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REFRESH_MSG_UI:
                    break;
                case REFRESH_TASK_UI:
                    break;
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
        // Read by the receiver to tell whether this screen is in the foreground.
        isOnResume = true;
        handler.sendEmptyMessage(REFRESH_MSG_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isOnResume = false;
    }

    class UpdateMsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(UPDATE_CHAT_MSG)) {
                // msgRfresh is true only when a chat update arrives while this screen is resumed
                // and tab 1 is shown.
                if (isOnResume && currentTabIndex == 1) {
                    msgRfresh = true;
                     } else {
                    msgRfresh = false;
                }
                handler.sendEmptyMessage(REFRESH_MSG_UI);
            }
        }
    }
}
