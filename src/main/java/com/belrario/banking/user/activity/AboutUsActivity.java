/*
 * Shows a static about screen: it sets the title, fills in the app version string, sizes the logo
 * square from the display metrics and closes on the back button. The activity is registered with
 * ActivityUtils in onCreate and unregistered in finish, so the two calls stay paired.
 */
package com.belrario.banking.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.utils.ActivityUtils;
import com.belrario.utils.CommonUtil;

public class AboutUsActivity extends BasicFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter_aboutus);
        ActivityUtils.getInstance(this).addActivity(this);
        initView();

    }

    @Override
    public void finish() {
        super.finish();
        // Unregistering after super.finish mirrors the addActivity call in onCreate.
        ActivityUtils.getInstance(this).removeActivity(this);
    }


    private void initView() {
        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText("关于我们");

        TextView versionNameTextView = (TextView) findViewById(R.id.version_name);
        versionNameTextView.setText(String.format("版本  %s", CommonUtil.getVersionName(getApplicationContext()).toString()));
        ImageView logoView = (ImageView) findViewById(R.id.logo);

        // Logo 宽高为屏幕宽度的四分之一
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        // Takes the first value from getDisplayMetrics and quarters it, so 1080 gives a 270 by 270
        // logo; integer division drops any remainder.
        int width = CommonUtil.getDisplayMetrics(this)[0] / 4;
        layoutParams.width = width;
        layoutParams.height = width;

        findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });


    }
}
