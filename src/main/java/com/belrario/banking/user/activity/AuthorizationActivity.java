/*
 * Lets a worker request an authorization code by SMS or by phone call and then submit that code to
 * grant the device. The worker number and candidate phone numbers arrive in the launching intent;
 * the first number is preselected, and a SelectFragment can replace it through the shared handler.
 * A successful code request starts a sixty-second AccreditCountDown that keeps both request
 * buttons disabled until it finishes. Submit is only enabled while exactly four characters are
 * typed. Both server calls go through NetworkTask with a FastJsonCallback and open a loading
 * dialog that every callback path closes.
 */
package com.belrario.banking.user.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.widget.MyDialog;
import com.belrario.banking.widget.SelectFragment;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuthorizationActivity extends BasicFragmentActivity implements View.OnClickListener {

    private Button phoneCodeBtn, smsCodeBtn,submit;
    private Button mobileNo;
    private Button timeview;
    private EditText  smsCode;

    private String workNo;
    private List<String> phoneLsit;
    /**
     * Holds the most recent countdown so onDestroy can cancel it; it is replaced on each
     * successful code request.
     */
    private AccreditCountDown countDown;

    /**
     * Receives the selection from the SelectFragment opened in onClick; message 2 carries the
     * picked number under the bankName key and writes it into mobileNo.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2://选择手机号
                    String phoneSter = (String) msg.getData().get("bankName");
                    mobileNo.setText(phoneSter);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authorization);
        workNo = this.getIntent().getStringExtra("workNo");
        // Any failure reading the list is only logged, leaving phoneLsit null, which initView
        // treats the same as an empty list.
        try {
            phoneLsit = this.getIntent().getStringArrayListExtra("phoneLsit");
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise update views
        // of a destroyed activity.
        if (countDown != null) {
            countDown.cancel();
        }
        super.onDestroy();
    }


    /**
     * 初始化页面
     */
    private void initView() {
        timeview = (Button) findViewById(R.id.timeview);
        mobileNo = (Button) findViewById(R.id.mobileNo);
        smsCode = (EditText) findViewById(R.id.smsCode);
        smsCodeBtn = (Button) findViewById(R.id.smsCodeBtn);
        phoneCodeBtn = (Button) findViewById(R.id.phoneCodeBtn);
        submit = (Button) findViewById(R.id.submit);
        smsCodeBtn.setOnClickListener(this);
        phoneCodeBtn.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Submit starts disabled and only the text watcher below enables it, so an empty code
        // can't be sent.
        submit.setEnabled(false);
        // With no phone numbers, the number picker and both request buttons are disabled, so they
        // ignore clicks and no code can be requested without a mobile number.
        if (phoneLsit != null && phoneLsit.size() != 0) {
            mobileNo.setText(phoneLsit.get(0));
        } else {
            mobileNo.setHint("请先去老系统登记你的手机号码");
            mobileNo.setEnabled(false);
            smsCodeBtn.setEnabled(false);
            phoneCodeBtn.setEnabled(false);
        }
        findViewById(R.id.left_btn).setOnClickListener(this);
        mobileNo.setOnClickListener(this);
        smsCode.addTextChangedListener(new TextWatcher() {//验证码输入满4位后可提交
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The button is enabled only at exactly 4 characters.
                submit.setEnabled(arg0.length() == 4);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.mobileNo:
                // The list passed in is the same phoneLsit the intent supplied; the cast holds
                // because getStringArrayListExtra returns an ArrayList.
                SelectFragment followupTypeSelectFragment = new SelectFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 40);
                bundle.putString("title", "选择你的手机号");
                bundle.putStringArrayList("list", (ArrayList<String>) phoneLsit);
                followupTypeSelectFragment.setArguments(bundle);
                followupTypeSelectFragment.setHandler(handler);
                followupTypeSelectFragment.show(getSupportFragmentManager(),
                        "selectFragment");
                break;
            case R.id.smsCodeBtn://发送短信授权码
                // Both request buttons are disabled before the call so a second request can't
                // start. They come back on error, on a failed response, or when the countdown
                // ends.
                phoneCodeBtn.setEnabled(false);
                smsCodeBtn.setEnabled(false);
                applyPost(1);
                break;
            case R.id.phoneCodeBtn://拨打电话授权码
                phoneCodeBtn.setEnabled(false);
                smsCodeBtn.setEnabled(false);
                applyPost(2);
                break;
            case R.id.submit://确认授权
                submit.setEnabled(false);
                accreditPost();
                break;
            default:
                break;

        }
    }


    /**
     * 获取授权码
     */
    private void applyPost(final int messageType) {
        // messageType is sent as text, 1 for an SMS code and 2 for a phone-call code, matching the
        // two buttons in onClick.
        showLoadDialog(this, null);
        Map<String, String> params = new HashMap<>();
        params.put("workNo", workNo);
        params.put("version", "1");
        params.put("messageType", messageType + "");
        params.put("mobile", mobileNo.getText().toString() + "");

        final String METHOD = getString(R.string.housing_host_url) + "/house_mobile/mobile_grant/messageCheck/";
        NetworkTask.getInstance().OkHttpNoteApi(METHOD, params, new FastJsonCallback(this, METHOD, params) {

            @Override
            public void _onError(String msg) {
                closeLoadDialog();
                CommonUtil.alert(getString(R.string.common_net_error_msg));
                phoneCodeBtn.setEnabled(true);
                smsCodeBtn.setEnabled(true);

            }

            @Override
            public void onResponse(HttpRes response) {

                closeLoadDialog();
                if (response.isSuccess()) {
                    // A phone-call code shows MyDialog instead of the SMS toast; both paths then
                    // start the countdown.
                    if (messageType == 2) {
                        showDiaog();
                    } else {
                        CommonUtil.alert("请求成功,请注意查收你短信");
                    }
                    timeview.setVisibility(View.VISIBLE);
                    // Sixty seconds ticking once per second, so timeview counts down from about 59
                    // before onFinish re-enables the request buttons.
                    countDown = new AccreditCountDown(1000 * 60,
                            1000);
                    countDown.start();

                } else {
                    CommonUtil.alert(getApplicationContext(), response.getErrorMsg());
                    phoneCodeBtn.setEnabled(true);
                    smsCodeBtn.setEnabled(true);
                }
            }
        });
    }


    private void showDiaog() {
        //创建对话框
        MyDialog dialog = new MyDialog(this, null, R.style.MyDialogStyle, 10);
        dialog.show();
    }

    /**
     * 确认授权
     */
    private void accreditPost() {
        // The device identifier falls back to the worker number when getImeiCode returns null or
        // an empty string.
        String mobileInfo = CommonUtil.getImeiCode(getApplicationContext());
        if (TextUtils.isEmpty(mobileInfo)) {
            mobileInfo = workNo;
        }
        showLoadDialog(this, null);
        Map<String, String> params = new HashMap<>();
        params.put("workNo", workNo);
        params.put("mobile", mobileNo.getText().toString());
        params.put("mobileInfo", mobileInfo);
        params.put("message", smsCode.getText().toString());
        params.put("version", "1");

        final String METHOD = getString(R.string.housing_host_url) + "/house_mobile/mobile_grant/grant/";
        NetworkTask.getInstance().OkHttpNoteApi(METHOD, params, new FastJsonCallback(this, METHOD, params) {

            @Override
            public void _onError(String msg) {
                CommonUtil.alert(getString(R.string.common_net_error_msg));
                submit.setEnabled(true);
                closeLoadDialog();
            }

            @Override
            public void onResponse(HttpRes response) {

                // On success submit stays disabled, though typing a new four-character code
                // re-enables it through the text watcher. On failure it is re-enabled directly.
                if (response.isSuccess()) {
                    closeLoadDialog();
                    CommonUtil.alert(getApplicationContext(), "授权成功");
                } else {
                    closeLoadDialog();
                    CommonUtil.alert(getApplicationContext(), response.getErrorMsg());
                    submit.setEnabled(true);
                }
            }
        });
    }


    /**
     * Drives the resend lockout: each tick writes the remaining seconds into timeview, and the
     * finish restores the request buttons and hides timeview.
     */
    class AccreditCountDown extends CountDownTimer {

        public AccreditCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onFinish() {
            phoneCodeBtn.setEnabled(true);
            smsCodeBtn.setEnabled(true);
            timeview.setVisibility(View.GONE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows 59.
            timeview.setText(String.format("已发送(%d)", millisUntilFinished / 1000));
        }
    }


}
