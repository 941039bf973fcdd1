/*
 * Shows the splash screen: a fade-in animation plays, and 1.5 s after it ends the storage and
 * phone-state permissions are requested. If they are granted, gotoApp picks the next screen from
 * the stored login state. A saved worker id leads to MainActivity. Otherwise, user info from the
 * other app plus that app being installed leads to QuickLoginActivity, and the rest go to
 * LoginActivity. Each branch reaches the handler as message 1, 2 or 3 after 500 ms, and the
 * handler opens the screen and finishes the splash.
 */
package com.belrario.banking.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.belrario.banking.R;
import com.belrario.banking.entity.quicklogin.UserInfo;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.JJRUtils;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.immersion.ImmersionBar;
import com.belrario.permission.MPermission;
import com.belrario.permission.annotation.OnMPermissionDenied;
import com.belrario.permission.annotation.OnMPermissionGranted;
import com.belrario.permission.annotation.OnMPermissionNeverAskAgain;
import com.belrario.prefs.AppPrefs;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.StringUtil;

/**
 * 描述：系统启动界面
 */
public class StartActivity extends BasicFragmentActivity{
    private static final int ANIMATION_DURATION = 500;
    private static final int DISPLAY_TIME = 1500;
    private static final int MSG_START = 11;
    private static float mDistance = 100.0F;
    private	View rootView;

    private final int BASIC_PERMISSION_REQUEST_CODE = 100;
    // basic permission
    private final String[] BASIC_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    UserInfo userInfo =null;
    /**
     * Message 1 opens MainActivity, 2 opens QuickLoginActivity and 3 opens LoginActivity; each one
     * finishes the splash so Back does not return to it.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                    finish();
                    break;
                case 2:
                    startActivity(new Intent(StartActivity.this, QuickLoginActivity.class));
                    finish();
                    break;
                case 3:
                     startActivity(new Intent(StartActivity.this, LoginActivity.class));
                     finish();
                    break;
            }
        }
    };
    private AnimatorSet mAnimatorSet = null;
    public float factor = 1.2F;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = View.inflate(this, R.layout.activity_start, null);
        setContentView(rootView);
        // Runs before the animation so the login check in gotoApp already sees the cleared worker
        // id.
        oldVerLoginOut();
        initView();
    }
    /**
     * 初始化界面和启动动画
     */
    private void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .init();
        //初始化动画效果
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.appstart_alpha);
        rootView.startAnimation(startAnimation);
        startAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted on the same handler, so onDestroy's removeCallbacksAndMessages also
                // cancels this pending permission request.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestBasicPermission();
                    }
                }, 1500);

            }
        });
    }

    private void requestBasicPermission() {
        MPermission.with(StartActivity.this)
                .setRequestCode(BASIC_PERMISSION_REQUEST_CODE)
                .permissions(BASIC_PERMISSIONS)
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermission, which calls the methods annotated below for request
        // code 100.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    @OnMPermissionGranted(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionSuccess() {
        Toast.makeText(this, "授权成功", Toast.LENGTH_SHORT).show();
        gotoApp();
    }

    @OnMPermissionDenied(BASIC_PERMISSION_REQUEST_CODE)
    @OnMPermissionNeverAskAgain(BASIC_PERMISSION_REQUEST_CODE)
    public void onBasicPermissionFailed() {
        Toast.makeText(this, "授权失败", Toast.LENGTH_SHORT).show();
        finish();
    }
    private void oldVerLoginOut() {
        // The key reads as 0 until first written, so on the first launch of this installation the
        // stored worker id is emptied once and the flag is set to 1.
        if (AppPrefs.get(this).getInt("ISFIRST", 0) == 0) {
            UserPreferenceUtils.getInstance(this).setWorkerId("");
            AppPrefs.get(this).putInt("ISFIRST", 1);
        }
    }
    /**
     * 根据登录状态跳转到对应界面
     */
    private void gotoApp() {
        if(isLogin()){
            handler.sendEmptyMessageDelayed(1,500);
        }else{
            userInfo = JJRUtils.getUserInfoFromJJSOA(this);
            // Quick login needs both readable user info and the other app to be installed;
            // otherwise the password login screen is used.
            if(userInfo!=null&&CommonUtils.isAppInstalled(this,JJSOAAplication.JJR_APP_ID)) {
                handler.sendEmptyMessageDelayed(2,500);
            }else{
                handler.sendEmptyMessageDelayed(3,500);
            }
        }
    }

    /**
     * 判断本地版本号是否相同
     *
     * @param versionName
     * @return
     */
    private boolean isFirstStart(String versionName) {
        // Throws if versionName is null, since equals is called on it.
        return versionName.equals(PreferenceUtils.getInstance(this).getVersions());
    }
    private boolean isLogin() {
        // Despite its name, hasWorkerId holds the result of nullOrBlank, so the method returns
        // true when a non-blank worker id is stored.
        boolean hasWorkerId= StringUtil.nullOrBlank(UserPreferenceUtils.getInstance(this).getWorkerId());
        if(hasWorkerId==false){
            return true;
        }else{
            return false;
        }
    }
    @Override
    protected void onDestroy() {
        // Drops pending delayed messages so a splash closed early does not later launch another
        // screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
