/*
 * Base Activity that hooks each screen into shared app services over its lifecycle. onCreate
 * installs a SkinInflaterFactory on the layout inflater, registers with EventBus and adds the
 * activity to BaseApplication.list, and onDestroy undoes each of these. onStart may open a gesture
 * unlock screen. onResume attaches to SkinManager, reports page timing to analytics and, when the
 * connection-conflict preference is set, runs the logout flow in setToLogin, which finishes every
 * tracked activity. Screens and services looked up by class name are optional: if the class is
 * absent, that step is skipped without error.
 */
package com.belrario.base.activity;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class BaseActivity extends Activity implements ISkinUpdate, IDynamicNewView {
    public String TAG;
    /**
     * Read by onThemeUpdate; subclasses switch it with enableResponseOnSkinChanging to ignore skin
     * changes.
     */
    private boolean isResponseOnSkinChanging = true;
    private SkinInflaterFactory mSkinInflaterFactory;
    private BaseApplication application;
    protected NotificationManager notificationManager;//通知
    /**
     * At most one loading dialog is held; showLoadDialog replaces it and closeLoadDialog clears
     * it.
     */
    private LoadingDialog loadingDialog = null;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // application and TAG must be set before addActivityToManager runs below, since it logs
        // with TAG and writes to application.list.
        application = BaseApplication.getInstance();
        TAG = CommonUtils.makeLogTag(getClass());
        // 加载皮肤
        mSkinInflaterFactory = new SkinInflaterFactory();
        try {
            // LayoutInflater.setFactory throws if a factory was already set, so the private
            // mFactorySet flag is reset first. If the field cannot be found or written, the
            // exception is printed and the skin factory is not installed.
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
        // Paired with delActivityFromManager in onDestroy, so the list holds the activities that
        // are created and not yet destroyed.
        addActivityToManager(this);
        //通知
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Window.setStatusBarColor exists only from API 21, so older devices keep the default
        // status bar.
        if(Build.VERSION.SDK_INT >= 21){
            getWindow().setStatusBarColor(getResources().getColor(R.color.C1_3F81D5));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so returning to any screen while the app is locked can show the
        // unlock screen again.
        isPassword();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickUser.onResume(this);
        TCAgent.onPageStart(this, getClass().getName());
        SkinManager.getInstance().attach(this);

        try {
            // The flag is cleared before setToLogin, so only the first activity to resume acts on
            // it and later resumes do not repeat the logout.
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

    }

    /**
     * Logout flow: restarts the push-tag service, blanks the stored worker id and number, opens
     * the login screen with the conflict extra set, then finishes every activity in the shared
     * list. Each by-name lookup is skipped if its class is not in the build.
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
            // NEW_TASK lets the login screen start even though every current activity is finished
            // right after.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            // 不是OA项目，不需要做OA的处理
        }

        // finish() only requests closing, and entries leave the list later in onDestroy, so
        // indices stay valid during this loop. The current activity is in the list too and is
        // finished as well.
        for (int i = 0; i < BaseApplication.getInstance().list.size(); i++) {
            BaseApplication.getInstance().list.get(i).finish();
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
        // Frees the views the skin factory tracked for this activity, after SkinManager stops
        // notifying it.
        mSkinInflaterFactory.clean();
        delActivityFromManager(this);
        // Must match the register in onCreate, or the bus would keep a reference to the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // 内存不足，清理内存
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * EventBus 2 refuses to register a subscriber with no public onEvent method; this empty
     * handler lets every subclass register even without its own handlers.
     */
    public void onEvent(String action) {
    }

    private void isPassword() {
        BaseApplication myApplaction = (BaseApplication) getApplication();
        // The unlock screen opens only when the application reports it is locked and the
        // password-lock preference equals 1.
        if (myApplaction.isLocked) {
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
        Log.i(TAG, "addActivityToManager, packagename = " + act.getClass().getName());
        application.list.add(act);
    }

    /**
     * 关闭所有的Activity
     */
    protected void closeAllActivities() {
        Log.i(TAG, "closeAllActivities");
        // Skips null entries; entries stay in the list until each activity's onDestroy removes it.
        for (Activity act : application.list) {
            if (act != null)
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
        int size = application.list.size();
        if (size > 0) {
            if (application.list.contains(act)) {
                application.list.remove(act);
            }

        }
    }

    @Override
    public void onThemeUpdate() {
        // When disabled, skin changes are ignored and views keep their current skin until it is
        // enabled again.
        if (!isResponseOnSkinChanging)
            return;// 跳过处理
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
     * @param attrValueResId      属性值的资源id
     */
    protected void dynamicAddSkinEnableView(View view, String attrName, int attrValueResId) {
        mSkinInflaterFactory.dynamicAddSkinEnableView(this, view, attrName, attrValueResId);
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
        // Wrapping happens before onCreate, so every inflation and resource lookup in this
        // activity goes through the wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * 显示加载dialog
     */
    public void showLoadDialog(Context context, String content){
        try{
            // Dismisses any dialog still showing so replacing the reference does not leave it on
            // screen. The context passed in, not necessarily this activity, owns the new dialog.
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
            // Dismiss is skipped while the activity is finishing, but the reference is still
            // cleared so the next show starts fresh.
            if(!isFinishing() && loadingDialog != null && loadingDialog.isShowing()){
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
