/*
 * Settings tab that shows the worker's avatar, name, duty and app version from stored preferences.
 * Its rows open the tax calculator, the worker's deals, invitation web pages, feedback, about, a
 * version check, web cache clearing and logout. Views are bound in onCreateView, filled in
 * onActivityCreated, and the screen-lock switch is resynced from the stored passwordLock flag in
 * every onStart, where 1 means on. onClick dispatches on the view id.
 */
package com.belrario.banking.tab.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.common.ui.library.widget.LoadingDialog;
import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragment;
import com.belrario.banking.activity.JJSOAAplication;
import com.belrario.banking.activity.SetPasswordActivity;
import com.belrario.banking.deal.activity.WebViewActivity;
import com.belrario.banking.deal.utils.WebViewUtil;
import com.belrario.banking.user.activity.AboutUsActivity;
import com.belrario.banking.user.activity.FeedbackActivity;
import com.belrario.banking.user.activity.LoginActivity;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.banking.utils.AppUpdateUtils;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.ImageOptions;
import com.belrario.banking.utils.ImageUtils;
import com.belrario.banking.utils.PreferenceUtils;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.banking.widget.MyWindow;
import com.belrario.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 设置页
 */
public class SettingFragment extends BasicFragment {

    @Bind(R.id.userHead)
    ImageView userHead;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.duty)
    TextView duty;
    @Bind(R.id.calculator)          //税费计算器
    TextView calculator;
    @Bind(R.id.transaction)
    TextView transaction;
    @Bind(R.id.choice_pw)
    SwitchCompat choicePw;
    @Bind(R.id.versions)
    TextView versions;
    @Bind(R.id.btn_logout)
    Button btnLogout;
    RelativeLayout userHeadLayout;
    /**
     * Captured in onCreateView and used by every later callback. It is null before the view is
     * created.
     */
    private Activity activity;
    private int type;

    private boolean isOnclick = true;

    @Bind(R.id.invitation)
    TextView invitation;
    /**
     * Kept across clicks and passed back into showLoadWindow on each version check.
     */
    private LoadingDialog dialog;
    @Bind(R.id.feedback)
    TextView feedback;
    @Bind(R.id.about)
    TextView about;

    public static SettingFragment newInstance() {
        SettingFragment fragment = new SettingFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        // rootView is not declared in this class; it is a field of the superclass.
        rootView = inflater.inflate(R.layout.activity_setting, container, false);
        // Binding must follow inflation and come before onActivityCreated, because initData and
        // the switch listener use the bound fields.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Installed after initData, so later setChecked calls in onStart go through this listener.
        // Example: the flag is 0, the user turns the switch on, SetPasswordActivity opens, and the
        // user leaves without setting a lock. On return, onStart calls setChecked(false), which
        // lands in the else branch and clears the lock again.
        choicePw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // When the flag is already 1 (as when onStart sets the switch to true),
                    // turning the switch on starts nothing.
                    if (PreferenceUtils.getInstance(activity).getPasswordLock() != 1) {
                        startActivity(new Intent(activity, SetPasswordActivity.class));
                    }
                } else {
                    //取消锁屏密码
                    JJSOAAplication.getInstance().getLockPatternUtils().clearLock();
                    // Clears both the in-memory lock state and the stored flag, so the next
                    // onStart shows the switch off.
                    JJSOAAplication.getInstance().isLocked = false;
                    PreferenceUtils.getInstance(activity).setPasswordLock(0);
                }
            }
        });
    }

    private void initData() {
        UserPreferenceUtils preferenceUtils = UserPreferenceUtils.getInstance(activity);
        // Falls back to the bundled head drawable through the image options while the avatar loads
        // or if it fails.
        ImageLoader.getInstance().displayImage(ImageUtils.getImageUrl(preferenceUtils.getHeadPic()), userHead,
                ImageOptions.options(R.drawable.head, 100));
        name.setText(preferenceUtils.getWorkerName());
        duty.setText(preferenceUtils.getDutyName());
        versions.setText(CommonUtil.getVersionName(activity));
    }

    @Override
    public void onStart() {
        // Runs on every return to this tab, so the switch reflects the stored flag even after
        // SetPasswordActivity changes it.
        if (PreferenceUtils.getInstance(activity).getPasswordLock() == 1) {
            choicePw.setChecked(true);
        } else {
            choicePw.setChecked(false);
        }
        super.onStart();
    }

    private void loadImage() {
        String userHeadStr = UserPreferenceUtils.getInstance(activity).getHeadPic();
        if (!userHeadStr.startsWith("http://")) {
            userHeadStr = "http://img.example/" + userHeadStr;
        }
        ImageLoader.getInstance().displayImage(userHeadStr, userHead, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // A null bitmap is skipped. Otherwise the image is cropped, then rounded with a
                // radius of 100 dp converted to pixels for this device.
                if (loadedImage != null) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageBitmap(CommonUtil.toRoundCorner(CommonUtil.imageCrop(loadedImage), CommonUtil.dip2px(activity, 100)));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.userHead, R.id.calculator, R.id.transaction, R.id.invitation, R.id.feedback, R.id.about, R.id.version_layout, R.id.clean, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calculator:
                // 个人中心-> 税费计算器
                Intent intentSfjsq = new Intent(activity, WebViewActivity.class);
                // Both tax-calculator and deal pages open in the in-app web view, with the stored
                // worker id added as the query value.
                intentSfjsq.putExtra("url",
                        HttpUtil.BASE_DEAL_URL+"/jjstax/app/taxlist?workerId="+ UserPreferenceUtils.getInstance(activity).getWorkerId());
                startActivity(intentSfjsq);
                break;
            case R.id.transaction:
                // 个人中心-> 我的交易
                Intent intentGuide = new Intent(activity, WebViewActivity.class);

                intentGuide.putExtra("url",
                            HttpUtil.BASE_DEAL_URL + "/jjstax/deal/myDealGuide?workerId=" + UserPreferenceUtils.getInstance(activity).getWorkerId());
                startActivity(intentGuide);
                break;
            case R.id.invitation:
                String workerId = UserPreferenceUtils.getInstance(getActivity()).getWorkerId();
                // Uses a host from string resources and a separate invitation WebViewActivity.
                // userType and sourceType are fixed values.
                String url = getString(R.string.invite_host_url) + "/wechat/invite/toInvite/?userName=" + workerId + "&userType=1&sourceType=4";
                Intent intent = new Intent(getActivity(), com.belrario.banking.invitation.activity.WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
            case R.id.feedback:
                startActivity(new Intent(activity, FeedbackActivity.class));
                break;
            case R.id.about:
                Intent aboutIntent = new Intent(activity, AboutUsActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.version_layout:
                // The dialog from showLoadWindow is handed to the update check.
                dialog = MyWindow.showLoadWindow(activity, dialog);
                AppUpdateUtils.versionsUpdate(activity, null, dialog, true);
                break;
            case R.id.clean:
                WebViewUtil.clearWebViewCache(getActivity());
                break;
            case R.id.btn_logout:
                // Logout blanks the stored worker id and number and the search history. It then
                // opens the login screen before it closes the activities ActivityUtils tracks and
                // finishes the host activity.
                UserPreferenceUtils.getInstance(activity).setWorkerId("");
                UserPreferenceUtils.getInstance(activity).setWorkerNo("");
                PreferenceUtils.getInstance(activity).clearSearchHistory();
                startActivity(new Intent(activity, LoginActivity.class));
                ActivityUtils.getInstance(activity).close();
                activity.finish();
                break;
        }
    }
}
