/*
 * A test screen: onCreate stores the display metrics in the static Constants.SCREEN_ARRAY before
 * inflating activity_my_dialog, and click shows a TestFragment through the support fragment
 * manager.
 */
package com.belrario.banking.widget;

import android.os.Bundle;
import android.view.View;

import com.belrario.banking.R;
import com.belrario.banking.activity.BasicFragmentActivity;
import com.belrario.banking.common.Constants;
import com.belrario.utils.CommonUtil;

public class MyDialogActivity extends BasicFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dialog);
        Constants.SCREEN_ARRAY = CommonUtil.getDisplayMetrics(this);
        initView();
    }

    private void initView() {

    }
    /**
     * Public with a single View parameter, matching what a layout onClick attribute calls. Each
     * call creates and shows a new fragment.
     */
    public void click(View view) {
        TestFragment testFragment = new TestFragment();
        testFragment.show(getSupportFragmentManager(), "testFragment");
    }
}
