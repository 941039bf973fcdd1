/*
 * A non-focusable full-screen popup over a dimmed background that only shows the success layout;
 * it wires no buttons or listeners.
 */
package com.belrario.banking.guide.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belrario.banking.R;

/**
 * 弹窗
 */
public class GuideSuccessPopupWindow extends PopupWindow {

    private View mMenuView;
    private TextView takePhotoBtn, pickPhotoBtn, cancelBtn;

    @SuppressLint("InflateParams")
    public GuideSuccessPopupWindow(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the width and height set below size the window, not the
        // layout root's own params.
        mMenuView = inflater.inflate(R.layout.fragment_add_guide_success, null);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }
}
