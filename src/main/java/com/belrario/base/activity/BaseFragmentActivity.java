/*
 * Base FragmentActivity with the same lifecycle wiring as the plain base Activity, so
 * fragment-hosting screens share it. onCreate installs the skin inflater factory, registers with
 * EventBus and joins BaseApplication.list, and onDestroy reverses this. onStart may open the
 * gesture unlock screen, and onResume attaches to SkinManager, reports analytics and, when the
 * connection-conflict preference is set, logs out through setToLogin. In onResume the TalkingData
 * page start is sent after the Umeng calls, and setToLogin finishes tracked activities from the
 * end of the list.
 */
package com.belrario.base.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.common.ui.library.widget.LoadingDialog;
import com.belrario.analytics.db.MobclickUser;
import com.belrario.calligraphy.CalligraphyContextWrapper;
import com.belrario.common.R;
import com.belrario.constant.Config;
import com.belrario.prefs.PreferenceUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.sink.entity.DynamicAttr;
import com.belrario.sink.listener.IDynamicNewView;
import com.belrario.sink.listener.ISkinUpdate;
import com.belrario.sink.loader.SkinInflaterFactory;
import com.belrario.sink.loader.SkinManager;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.JLog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.List;

public class BaseFragmentActivity extends FragmentActivity implements ISkinUpdate, IDynamicNewView {
    private boolean isResponseOnSkinChanging = true;
    private SkinInflaterFactory mSkinInflaterFactory;
    public String TAG;
    private BaseApplication application;
    protected NotificationManager notificationManager;//通知
    /**
     * Holds the single loading dialog that showLoadDialog replaces and closeLoadDialog clears.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = BaseApplication.getInstance();
        // TAG and application must be set before addActivityToManager, which logs with TAG and
        // writes to the shared list.
        TAG = CommonUtils.makeLogTag(getClass());
        // 加载皮肤
        mSkinInflaterFactory = new SkinInflaterFactory();
        try {
            // The private mFactorySet flag is reset because setFactory throws once a factory has
            // been set. If reflection fails, the trace is printed and the skin factory is not
            // installed.
            Field field = LayoutInflater.class.getDeclaredField("mFactorySet");
            field.setAccessible(true);
            field.setBoolean(getLayoutInflater(), false);
            getLayoutInflater().setFactory(mSkinInflaterFactory);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // 初始化eventbus
        EventBus.getDefault().register(this);
        addActivityToManager(this);
        //通知
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // setStatusBarColor exists only from API 21, so the colour is applied only there.
        if(Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(getResources().getColor(R.color.C1_3F81D5));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rechecked on every onStart, so coming back to any fragment screen while locked can
        // reopen the unlock screen.
        isPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickUser.onResume(this);
        SkinManager.getInstance().attach(this);

        try {
            // Clearing the flag first means only the first resumed activity runs the logout.
            if (PreferenceUtils.getInstance(this).getBooleanValue(Config.CONNECTION_CONFLICT)) {
                PreferenceUtils.getInstance(this).setBoolean(Config.CONNECTION_CONFLICT, false);
                JLog.i("---------------------" + this.getClass().getSimpleName() + " log");
                setToLogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // 在每个activity中加上如下代码，用于统计应用中各个Activity对应的时间
        try {
            MobclickAgent.onResume(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        TCAgent.onPageStart(this, getClass().getName());
    }

    /**
     * Restarts the push-tag service, blanks the stored worker id and number, opens the login
     * screen with the conflict extra, then finishes tracked activities. Steps whose class is not
     * in the build are skipped.
     */
    protected void setToLogin() {
        // 启动JpushTagService
        try {
            Class clz = Class.forName("com.belrario.oa.service.JpushTagService");
            Intent regIntent = new Intent(this, clz);
            startService(regIntent);
        } catch (Exception e) {
            // 不是OA项目，不需要做OA的处理
        }

        // 清除本地用户信息
        UserPreferenceUtils.getInstance(this).setWorkerId("");
        UserPreferenceUtils.getInstance(this).setWorkerNo("");


        // 跳转至登录页
        try {
            Class clz = Class.forName("com.belrario.oa.user.activity.LoginActivity");
            Intent intent = new Intent(this, clz);
            intent.putExtra(Config.CONNECTION_CONFLICT, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // NEW_TASK lets the login screen launch while every current activity, this one
            // included, is being finished.
            startActivity(intent);
        } catch (Exception e) {
            // 不是OA项目，不需要做OA的处理
        }

        // Finishes every entry, from the last down to index 0.
        for (int i = application.list.size() - 1; i >= 0; i--) {
            // For example, with three entries it finishes indices 2, 1 and 0. Entries leave the
            // list only later, in onDestroy, so the indices stay valid.
            application.list.get(i).finish();
        }
    }

    @Override
    protected void onPause () {
        super.onPause();
        MobclickUser.onPause(this);
        // 在每个activity中加上如下代码，用于统计应用中各个Activity对应的时间
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, getClass().getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinManager.getInstance().detach(this);
        mSkinInflaterFactory.clean();
        delActivityFromManager(this);
        // Must mirror the register in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 内存不足，清理内存
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Gives EventBus 2 a public onEvent method so register in onCreate succeeds for subclasses
     * that define none.
     */
    public void onEvent(String action) {
    }

    private void isPassword() {
        BaseApplication myApplaction = (BaseApplication) getApplication();
        if (myApplaction.isLocked) {
            // The unlock screen opens only when the application is locked and the password-lock
            // preference is 1.
            if (PreferenceUtils.getInstance(this).getPasswordLock() == 1) {
                try {
                    Class clz = Class.forName("com.belrario.oa.activity.UnlockGesturePasswordActivity");
                    Intent intent = new Intent(this, clz);
                    startActivity(intent);
                } catch (Exception e) {
                    // 不是OA项目，不需要做OA的处理
                }
            }
        }
    }

    /***
     * 添加Activity
     *
     * @param act
     */
    protected void addActivityToManager(Activity act) {
        Log.i(TAG, "addActivityToManager");
        application.list.add(act);
    }

     /**
     * 关闭所有的Activity
     */
     protected void closeAllActivities(){
         Log.i(TAG, "closeAllActivities");
          // Null entries are skipped; each activity leaves the list only when its own onDestroy
          // runs.
          for(Activity act : application.list){
                if(act != null)
                     act.finish();
           }
     }

    /***
     * 将Activity从Activity管理器中删除
     *
     * @param act
     */
    protected void delActivityFromManager(Activity act) {
        Log.i(TAG, "delActivityFromManager");
        // remove(Object) drops only the first matching entry, so one add per onCreate matches one
        // removal per onDestroy.
        if (application.list.contains(act)) {
            application.list.remove(act);
        }
    }

    @Override
    public void onThemeUpdate() {
        // While disabled, skin changes leave this screen's views as they are.
        if (!isResponseOnSkinChanging) return;// 跳过处理
        mSkinInflaterFactory.applySkin();
    }

    @Override
    public void dynamicAddView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);
    }

    /***
     *  动态添加 单个属性
     *
     * @param view          当前需要添加的view
     * @param attrName      需要添加的属性名称
     * @param resId         属性值的资源id
     */
    protected void dynamicAddSkinEnableView(View view, String attrName, int resId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, resId);
    }

    /**
     * 动态添加 多个的属性
     * @param view          当前需要添加的view
     * @param pDAttrs       动态属性集合
     */
    protected void dynamicAddSkinEnableView(View view, List<DynamicAttr> pDAttrs) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, pDAttrs);

    }

    /**
     * 设置是否响应换肤
     */
    protected final void enableResponseOnSkinChanging(boolean enable) {
        isResponseOnSkinChanging = enable;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapper is set before onCreate, so all inflation and resource access here goes
        // through it.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    /**
     * 显示加载dialog
     */
    public void showLoadDialog(Context context, String content){
        try{
            // A dialog still showing is dismissed before the reference is replaced, so it does not
            // stay on screen.
            if(loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog = new LoadingDialog(context,content);
            loadingDialog.show();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 关闭加载dialog
     */
    public void closeLoadDialog(){
        try{
            // Dismiss is skipped once the activity is finishing, but the reference is always
            // cleared.
            if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
