/*
 * Runs the employee login screen. verification checks the worker number and password on the
 * device, and loginPost then sends them to the gateway. On success, saveUserInfo stores the
 * returned profile and token, and MainActivity starts. onCreate either schedules a notice dialog,
 * when started with the connection-conflict flag, or runs an update check; onResume re-reads
 * quick-login info each time to decide whether the quick-login link shows. The static passwordStr
 * is shared by initView, verification and loginPost, so loginPost relies on verification having
 * just set it from the password field.
 */
package com.belrario.banking.user.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.activity.JJSOAAplication;
import com.belrario.banking.activity.MainActivity;
import com.belrario.banking.activity.QuickLoginActivity;
import com.belrario.banking.common.Constants;
import com.belrario.banking.entity.quicklogin.UserInfo;
import com.belrario.banking.utils.AppUpdateUtils;
import com.belrario.banking.utils.JJRUtils;
import com.belrario.banking.utils.LogUtil;
import com.belrario.banking.utils.PasswordCodeUtil;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.MyDialog;
import com.belrario.constant.Config;
import com.belrario.entity.HttpRes;
import com.belrario.immersion.ImmersionBar;
import com.belrario.okhttp.callback.JJSOAFastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.CommonUtils;
import com.belrario.utils.DeviceUtil;
import com.belrario.utils.StringUtil;
import com.belrario.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BasicFragmentActivity implements View.OnClickListener {

    private EditText username;
    private EditText password;
    private Button loginBtn;
    private long mExitTime;

    // 退出
    private MyDialog logoutDialog;

    private TextView tv_quick_login;


    UserInfo userInfoL;//接收快捷登录传递的信息

    private String strTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        initView();
        try {

            // The two branches are exclusive: a conflict launch shows the prompt text after a
            // one-second delay posted on the root layout and skips the update check.
            if (getIntent().getBooleanExtra(Constants.CONNECTION_CONFLICT, false)) {

                // Kept in a field so the delayed Runnable reads the prompt when it fires a second
                // later.
                strTitle = getIntent().getStringExtra(Config.LOGIN_OUT_PROMPT);

                // 登录页面弹出提示框
                findViewById(R.id.layout).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showDialog(strTitle);
                    }
                }, 1000);
            } else {
                // 检查更新
                AppUpdateUtils.versionsUpdate(LoginActivity.this, null, null, false);
            }
        } catch (Exception e) {
            // Any exception from the extras or the view lookup is only printed, and the screen
            // stays open.
            e.printStackTrace();
        }

    }


    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .init();

        TextView authorization = (TextView) findViewById(R.id.authorization);
        authorization.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        loginBtn = (Button) findViewById(R.id.loginBtn);
        loginBtn.setOnClickListener(this);

        // The password field is filled only when the username extra is non-blank, but passwordStr
        // takes the password extra in every case, possibly null.
        String workNo = getIntent().getStringExtra("username");
        passwordStr = getIntent().getStringExtra("password");

        if (!StringUtil.nullOrBlank(workNo)) {
            username.setText(workNo);
            password.setText(passwordStr);
        }

        findViewById(R.id.authorization).setOnClickListener(this);


        tv_quick_login = (TextView) findViewById(R.id.tv_quick_login);
        tv_quick_login.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume rather than once, so returning from another app updates the
        // link's visibility.
        userInfoL = JJRUtils.getUserInfoFromJJSOA(LoginActivity.this);
        initData();
    }

    private void initData() {
        // The link shows only when quick-login info exists and the app with JJR_APP_ID is
        // installed; GONE otherwise, so it takes no layout space.
        if (userInfoL != null && CommonUtils.isAppInstalled(this, JJSOAAplication.JJR_APP_ID)) {
            tv_quick_login.setVisibility(View.VISIBLE);
        } else {
            tv_quick_login.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.loginBtn:
                if (verification()) {
                    showLoadDialog(this, "努力登录中");
                    // The button is disabled before the request so repeated taps send no second
                    // login; both callbacks in loginPost enable it again.
                    loginBtn.setEnabled(false);
                    loginPost();
                }
                break;
            case R.id.tv_quick_login:
                startActivity(new Intent(this, QuickLoginActivity.class));
                // Finishing here means going back from quick login does not return to this screen.
                finish();
                break;
            case R.id.authorization:
                // The worker's numbers stored at the last login, without empty ones and repeats.
                UserPreferenceUtils prefs = UserPreferenceUtils.getInstance(getApplicationContext());
                ArrayList<String> phones = new ArrayList<String>();
                // Keys are read in a fixed order and the first occurrence wins, e.g. stored values
                // "A", "A", "" give a list holding just "A".
                for (String key : new String[]{prefs.phone, prefs.phone1, prefs.phone2}) {
                    String phone = prefs.getStringValue(key);
                    if (!TextUtils.isEmpty(phone) && !phones.contains(phone)) {
                        phones.add(phone);
                    }
                }
                // The current username text is passed as typed, even if empty or not yet verified.
                startActivity(new Intent(this, AuthorizationActivity.class).putExtra("workNo", username.getText().toString())
                        .putStringArrayListExtra("phoneLsit", phones));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the same flag the dialog's button clears, so it is reset whenever this screen
        // goes away, whether or not the dialog was dismissed.
        PreferenceUtils.getInstance(this).setBoolean("isShowLogout", false);
    }

    /**
     * <p>弹出退出dialog</p>
     */
    private void showDialog(String str) {
        // The dialog is built once and reused, so later calls keep the first message text; the
        // isShowing check avoids showing it twice.
        if (logoutDialog == null) {
            logoutDialog = new MyDialog(LoginActivity.this, str, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 记住退出登录之后检查提示框的标志位
                    logoutDialog.dismiss();
                    PreferenceUtils.getInstance(LoginActivity.this).setBoolean("isShowLogout", false);

                }
            }, R.style.MyDialogStyle, 3);
        }
        if (!logoutDialog.isShowing()) {
            logoutDialog.show();
        }
    }


    /**
     * Public and static, so the value outlives this activity instance; initView sets it from the
     * intent and verification overwrites it from the field before each login.
     */
    public static String passwordStr;

    /**
     * <p>验证登录</p>
     */
    protected boolean verification() {
        boolean flag = false;
        // Network is checked first, then the fields in a fixed order, and only the first failing
        // rule is alerted. Example: a 3-character password fails the 4–8 range, while an
        // 8-character one passes. The all-digits check on the worker number comes last, so a bad
        // password is reported before it.
        if (!CommonUtil.hasNetWorkConection(getApplicationContext())) {
            CommonUtil.alert(getApplicationContext(), "请检查网络是否连接");
        } else {
            String usernameStr = username.getText().toString();
            passwordStr = password.getText().toString();
            int passLenth = passwordStr.length();
            if (StringUtil.nullOrBlank(usernameStr)) {
                CommonUtil.alert(getApplicationContext(), "工号不能为空");
            } else if (!CommonUtil.isWorkerNo(usernameStr)) {
                CommonUtil.alert(getApplicationContext(), "请输入正确的员工编号");
            } else if (StringUtil.nullOrBlank(passwordStr)) {
                CommonUtil.alert(getApplicationContext(), "密码不能为空");
            } else if (passLenth < 4 || passLenth > 8) {
                CommonUtil.alert(getApplicationContext(), "请输入4-8位有效的资源管理系统密码");
            } else if (!StringUtil.isValidNumber(usernameStr)) {
                CommonUtil.alert(getApplicationContext(), "工号为纯数字");
            } else {
                flag = true;
            }
        }
        return flag;
    }

    private void loginPost() {

        String mobileInfo = CommonUtil.getImeiCode(getApplicationContext());
        // When no IMEI is available, the raw worker number is sent in the imei field instead.
        if (TextUtils.isEmpty(mobileInfo)) {
            mobileInfo = username.getText().toString();
        }
        String usernameStr = username.getText().toString();
        // The worker number is stored before the request is sent, so it stays saved even when
        // login fails.
        UserPreferenceUtils.getInstance(getApplicationContext()).setWorkerNo(usernameStr);
        Map<String, String> params = new HashMap<String, String>();
        // The username goes through PasswordCodeUtil.enCode and the password through
        // CommonUtils.encode32, so neither is sent as typed.
        params.put("username", PasswordCodeUtil.enCode(usernameStr));
        params.put("password", CommonUtils.encode32(passwordStr));
        params.put("imei",  mobileInfo);
        params.put("lat", "");
        params.put("lng", "");
        params.put("loginAddr", "");
        // Concatenating "" turns a null result into the text "null" rather than a null map value.
        params.put("ipStr", DeviceUtil.getLocalIpAddress() + "");
        params.put("mac",  DeviceUtil.getMacAddress(this) + "");
        params.put("appVer", "1.4.0");
        String phoneNum = DeviceUtil.getMobileNo(this);
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = "";
        }
        params.put("phone", phoneNum);

        Map<String, String> paramsMap = new HashMap<String, String>();
        // The whole parameter map is sent as one JSON string under msgBody, beside the fixed
        // arguments given to OkHttpJJSOAApi.
        paramsMap.put("msgBody", JSON.toJSONString(params));

        String NEW_MOBILE_LOGIN = getString(R.string.cloud_office_gateway_url) + "/aicp/mainremote";
        NetworkTask.getInstance()
                .OkHttpJJSOAApi(NEW_MOBILE_LOGIN ,"40015","login", "4" , paramsMap,
                        new JJSOAFastJsonCallback(LoginActivity.this,
                                NEW_MOBILE_LOGIN, paramsMap) {


                    @Override
                    public void onResponse(HttpRes response) {
                        if (response.isSuccess()) {
                            closeLoadDialog();
                            // The response data is itself JSON whose "data" field holds the user
                            // object, so it is parsed twice: outer object, then that field.
                            com.belrario.banking.entity.UserInfo userInfo = JSON.parseObject(JSON.parseObject(response.getData())
                                    .getString("data"), com.belrario.banking.entity.UserInfo.class);
                            LogUtil.i(userInfo.toString());
                            saveUserInfo(userInfo);
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            // Finishing keeps back navigation from MainActivity from returning to
                            // the login form.
                            finish();
                        } else {
                            // Error code "99997" opens a MyDialog of type 301 instead of a toast;
                            // any other code is shown joined to its message with no separator,
                            // e.g. code "12" and message "x" give "12x".
                            if ("99997".equalsIgnoreCase(response.getErrorCode())) {
                                closeLoadDialog();
                                MyDialog dialog = new MyDialog(LoginActivity.this, R.style.MyDialogStyle,
                                        301);
                                dialog.show();
                            } else {
                                closeLoadDialog();
                                Log.e("登录返回信息==", response.getErrorCode() + response.getErrorMsg());
                                ToastUtil.showToast(LoginActivity.this, response.getErrorCode() + response.getErrorMsg());
                            }
                        }
                        // Runs after every branch, including the success branch that has already
                        // called finish.
                        loginBtn.setEnabled(true);
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A network failure only closes the spinner and re-enables the button; no
                        // message is shown here.
                        closeLoadDialog();
                        loginBtn.setEnabled(true);
                    }
                });

    }


    /**
     * <p>保存用户信息</p>
     *
     * @param entity
     */
    private void saveUserInfo(com.belrario.banking.entity.UserInfo entity) {
        // The worker number comes from the input field, not the response. phone and phone1 both
        // receive getPhone and phone2 receives getPhoneTel; the authorization list built in
        // onClick removes the repeat.
        UserPreferenceUtils utils = UserPreferenceUtils.getInstance(getApplicationContext());
        utils.setToken(entity.getToken());
        utils.setWorkerNo(username.getText().toString());
        utils.setHeadPic(entity.getHeadPic());
        utils.setWorkerId(entity.getWorkerId());
        utils.setWorkerName(entity.getName());
        utils.setDeptName(entity.getDeptName());
        utils.setDeptNumber(entity.getDeptNumber());
        utils.setDutyName(entity.getDutyName());
        utils.setPartTime(entity.isAgent());
        utils.setString(utils.AUTHORIZATION, entity.getAuthorization());
        utils.setString(utils.phone, entity.getPhone());
        utils.setString(utils.phone1, entity.getPhone());
        utils.setString(utils.phone2, entity.getPhoneTel());
    }


    /**
     *
     * <p>登录错误提示</p>
     * @param errorMsg
     */
    private void setLoginError(String errorMsg) {
        // Restores the form to a usable state, shows the message, and clears the stored worker id.
        closeLoadDialog();
        loginBtn.setEnabled(true);
        CommonUtil.alert(errorMsg);
        UserPreferenceUtils.getInstance(this).setWorkerId("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Back finishes this screen directly and consumes the event, bypassing the superclass
        // handling; every other key is delegated.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
