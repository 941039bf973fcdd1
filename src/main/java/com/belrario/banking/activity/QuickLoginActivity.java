/*
 * Offers a one-tap login using user details that another app exposes through JJRUtils. The details
 * are reloaded on each resume and shown as name, department and avatar. Pressing the login button
 * posts the username, device IMEI and token as a JSON message body to the gateway. On success it
 * stores the returned profile in UserPreferenceUtils and opens MainActivity; on failure it asks
 * the user to fall back to LoginActivity, which the text link also opens.
 */
package com.belrario.banking.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.ui.library.widget.FButton;
import com.belrario.banking.R;
import com.belrario.banking.entity.quicklogin.UserInfo;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.ImageOptions;
import com.belrario.banking.utils.ImageUtils;
import com.belrario.banking.utils.JJRUtils;
import com.belrario.base.activity.BaseActivity;
import com.belrario.entity.HttpRes;
import com.belrario.immersion.ImmersionBar;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：快捷登录界面
 */
public class QuickLoginActivity extends BaseActivity implements View.OnClickListener{
    private ImageView mUserHead;
    private TextView mTvName,mTvDeptName,mTvInput;
    private String mWorkerId;
    private LinearLayout mLayoutLogin;
    private FButton mBtLogin;
    /**
     * Set on every onResume; null when no details are available, in which case the login button
     * does nothing.
     */
    UserInfo userInfo ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_login);
        // 初始化控件
        initView();

    }
    /**
     * 初始化控件
     */
    private void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .init();
        mUserHead = (ImageView) findViewById(R.id.userHead);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvDeptName = (TextView) findViewById(R.id.tv_deptName);
        mLayoutLogin = (LinearLayout) findViewById(R.id.layout_login);
        mBtLogin = (FButton) findViewById(R.id.bt_login);
        mTvInput = (TextView) findViewById(R.id.tv_input);
        mBtLogin.setOnClickListener(this);
        mTvInput.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up changes made while this screen was in
        // the background.
        userInfo= JJRUtils.getUserInfoFromJJSOA(this);
        initData();
    }
    private void initData(){
        // With no user info the views keep their layout defaults.
        if(userInfo!=null){
            mWorkerId = userInfo.getWorkerId();
            mTvName.setText(userInfo.getWorkerName());
            mTvDeptName.setText(userInfo.getDeptName());
            // The avatar falls back to the default head image, and the options are given 360 as an
            // extra parameter.
            ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(userInfo.getHeadPic(), ""), mUserHead, ImageOptions.options(R.mipmap.dafault_head, 360));
        }

    }
    private void loginPost() {
        showLoadDialog(this, "正在加载");
        // The request body is a JSON object with username, imei, empty location fields and token,
        // serialized into the single msgBody form field.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("username",userInfo.getWorkerNo());
        // String concatenation turns a null IMEI into the text "null" rather than sending a null
        // value.
        map1.put("imei", DeviceUtil.getImeiCode(this)+"");
        map1.put("lat", "");
        map1.put("lng", "");
        map1.put("loginAddr", "");
        map1.put("token", userInfo.getToken());
        String url = getString(R.string.cloud_office_gateway_url) + "/aicp/mainremote";
        Map<String,String> map =new HashMap<>();
        map.put("msgBody", JSON.toJSONString(map1));
        NetworkTask.getInstance().OkHttpJJSOAApi(url,"40015","quickLogin","4",map,new JJSOAFastJsonCallback(QuickLoginActivity.this,url,map1) {
            @Override
            public void _onError(Throwable e) {
                closeLoadDialog();
                // The button is enabled again on every failure path so the user can retry.
                mBtLogin.setEnabled(true);
                mBtLogin.setClickable(true);
                ToastUtil.showToast(QuickLoginActivity.this, "登录失败，请使用账号密码登录");
            }

            @Override
            public void onResponse(HttpRes response) {
                closeLoadDialog();
                if(response.isSuccess()){
                    // The useful payload is nested: response data is parsed as JSON and its "data"
                    // string is then parsed into UserInfo.
                    JSONObject jj = JSON.parseObject(response.getData());
                    // This local variable shadows the field, so the field keeps the details read
                    // in onResume.
                    UserInfo userInfo = JSON.parseObject(jj.getString("data"), UserInfo.class);
                    saveUserInfo(userInfo);
                    startActivity(new Intent(QuickLoginActivity.this, MainActivity.class));
                    finish();
                }else{
                    mBtLogin.setEnabled(true);
                    mBtLogin.setClickable(true);
                    ToastUtil.showToast(QuickLoginActivity.this, "登录失败，请使用账号密码登录");
                }
            }
        });
    }
    //保存用户信息
    private void saveUserInfo(UserInfo userInfo){
        UserPreferenceUtils preferenceUtils = UserPreferenceUtils.getInstance(getApplicationContext());
        preferenceUtils.setToken(userInfo.getToken());
        preferenceUtils.setWorkerNo(userInfo.getWorkerNo());
        preferenceUtils.setAreaCode(userInfo.getAreaCode());
        preferenceUtils.setAreaName(userInfo.getAreaName());
        preferenceUtils.setCityCode(userInfo.getCityCode());
        preferenceUtils.setCityName(userInfo.getCityName());
        preferenceUtils.setHeadPic(userInfo.getHeadPic());
        preferenceUtils.setPlaceCode(userInfo.getPlaceCode());
        preferenceUtils.setPlaceName(userInfo.getPlaceName());
        preferenceUtils.setServiceArea(userInfo.getServiceArea());
        preferenceUtils.setServiceJson(userInfo.getServiceJson());
        preferenceUtils.setWorkYear(userInfo.getWorkYear());
        preferenceUtils.setWorkerId(userInfo.getWorkerId());
        // The stored worker name comes from getName, while the header shown by initData uses
        // getWorkerName.
        preferenceUtils.setWorkerName(userInfo.getName());
        preferenceUtils.setDeptName(userInfo.getDeptName());
        preferenceUtils.setDeptNumber(userInfo.getDeptNumber());
        preferenceUtils.setDutyName(userInfo.getDutyName());
        preferenceUtils.setDutyNumber(userInfo.getDutyNumber());
        preferenceUtils.setPartTime(userInfo.isPartTime());
        preferenceUtils.setOpShareCode(userInfo.getOpShareCode());
        preferenceUtils.setOpShare(userInfo.getOpSncode());
        // Stored as the array's text form, for example "[3, 7]" for ids 3 and 7, or "null" when
        // the array is null.
        String coms = Arrays.toString(userInfo.getComIds());
        preferenceUtils.setComIds(coms);
        preferenceUtils.setString(preferenceUtils.AUTHORIZATION, userInfo.getAuthorization());
        // Picks the first non-empty number: phoneTel, then shortno, then phone. Example: empty
        // phoneTel and shortno "661" stores "661".
        if (!TextUtils.isEmpty(userInfo.getPhoneTel())) {
            preferenceUtils.setString(preferenceUtils.phone, userInfo.getPhoneTel());
        } else if (!TextUtils.isEmpty(userInfo.getShortno())) {
            preferenceUtils.setString(preferenceUtils.phone, userInfo.getShortno());
        } else {
            preferenceUtils.setString(preferenceUtils.phone, userInfo.getPhone());
        }
        preferenceUtils.setString(preferenceUtils.phone1, userInfo.getPhone1());
        preferenceUtils.setString(preferenceUtils.phone2, userInfo.getPhone2());
        preferenceUtils.setString(preferenceUtils.DEPTMANAGERID, userInfo.getDeptManagerId());
        preferenceUtils.setString(preferenceUtils.DEPTMANAGERNAME, userInfo.getDeptManagerName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bt_login:
                if(userInfo !=null){
                    // The worker number is stored before the request starts, so it is saved even
                    // if the login fails.
                    UserPreferenceUtils.getInstance(getApplicationContext()).setWorkerNo(userInfo.getWorkerNo());
                    loginPost();
                }
                break;
            case R.id.tv_input:

                // Finishing here keeps this screen off the back stack once the user chooses
                // password login.
                startActivity(new Intent(QuickLoginActivity.this, LoginActivity.class));
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
