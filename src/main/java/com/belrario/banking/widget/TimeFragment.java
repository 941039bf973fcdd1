/*
 * Dialog set up like the other selectors, with the window_time_select layout as its content view;
 * the view is kept in mMenuView as well as returned.
 */
package com.belrario.banking.widget;

import android.view.View;
import android.widget.Button;

import com.belrario.banking.R;

public class TimeFragment extends BaseDialogFragment{
    private String[] dateType;
    private String age;
    private int startYear = 2000;
    private int endYear = 2050;
    private Button btn_cancel;
    private Button btn_submit;
    private View mMenuView;

    /**
     * Same setup as the sibling dialogs, so an outside touch closes it.
     */
    public TimeFragment() {
        this.setLayoutParamsType(2);
        this.setCancelableOnTouchOutside(true);
    }

    @Override
    public View createContentView() {
        mMenuView = inflater.inflate(R.layout.window_time_select,null);
        return mMenuView;
    }

}
