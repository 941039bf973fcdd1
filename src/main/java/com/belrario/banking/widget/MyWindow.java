/*
 * Static helpers that show the app's progress dialogs and popup windows. The progress helpers
 * reuse the dialog passed in, or create one when it is null, and return it so the caller can keep
 * it for the next call and dismiss it later. The two popup helpers inflate the same layout and dim
 * the host Activity's window through setAttributes while the popup is open. Each registers a
 * dismiss listener that restores full opacity, so their Context must be an Activity.
 */
package com.belrario.banking.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.ui.library.widget.LoadingDialog;
import com.belrario.banking.R;
import com.belrario.utils.CommonUtil;

public class MyWindow {

	/**
	 * Returns the dialog it showed; pass that result back in later calls so that one instance is
	 * reused. The dialog cannot be cancelled by back or by an outside touch, so the caller must
	 * dismiss it.
	 */
	public static ProgressDialog showAppDialog(Context context, ProgressDialog dialog, String message) {
		if (dialog == null)
			dialog = new ProgressDialog(context);
		// For a non-Activity context the window type is set before show(), because it is fixed
		// once the window has been added.
		if (!(context instanceof Activity))
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setMessage(message);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	/**
	 * 显示进度对话框
	 */
	public static ProgressDialog showLoadWindow(Context context, ProgressDialog dialog) {
		// Unlike showAppDialog, this leaves cancelability and window type at their defaults and
		// always shows a fixed loading message.
		if (dialog == null)
			dialog = new ProgressDialog(context);
		dialog.setMessage("正在加载,请稍后...");
		dialog.show();
		return dialog;
	}

	/**
	 * 显示进度对话框
	 */
	public static LoadingDialog showLoadWindow(Context context, LoadingDialog dialog) {
		// Same flow as the ProgressDialog overload, but for the library's LoadingDialog. The
		// declared type of the dialog argument picks the overload, so a bare null literal must be
		// cast.
		if (dialog == null)
			dialog = new LoadingDialog(context);
		dialog.setMessage("正在加载,请稍后...");
		dialog.show();
		return dialog;
	}

	/**
	 * Shows the popup at View_Location gravity with offsets view_x and view_y in parent's window.
	 * The width is fixed at 220 dp and the height wraps the content. The focusable flag plus a
	 * background lets an outside touch or back dismiss it, and dismissal fires the listener that
	 * undoes the dimming.
	 */
	public static void showFHPopupWindow(final Context mContext, View parent,
			int View_Location, int view_x, int view_y) {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.pw_fh_view, null);

		final TextView buildingView = (TextView)contentView.findViewById(R.id.tvBuilding);
		final TextView houseNubView = (TextView)contentView.findViewById(R.id.tvHouseNub);

		final PopupWindow popupWindow = new PopupWindow(contentView,
				CommonUtil.dip2px(mContext, 220f),ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pop_bg));
		// 显示时背景变暗
		setAttributes(mContext, 0.5f);
		popupWindow.showAtLocation(parent, View_Location, view_x, view_y);

		// 消失时恢复背景
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAttributes(mContext, 1f);
			}
		});
	}

	/**
	 * Sets the alpha of the whole Activity window: 0.5f dims everything behind a popup and 1f
	 * restores it. Throws ClassCastException if mContext is not an Activity.
	 */
	public static void setAttributes(Context mContext, float value) {
		WindowManager.LayoutParams lp = ((Activity)mContext).getWindow().getAttributes();
		lp.alpha = value;
		((Activity)mContext).getWindow().setAttributes(lp);
	}

	/**
	 * Shows a popup of screeWidth by screeHeight, centred horizontally on the screen and placed
	 * above or below the anchor view. The anchor's own height is passed as height.
	 */
	public static void showAtLocation(final Context mContext, int screeWidth, int screeHeight, View view, int height) {
		View conentView = LayoutInflater.from(mContext).inflate(R.layout.pw_fh_view, null);
		final PopupWindow popupWindow = new PopupWindow(conentView,
				screeWidth, screeHeight, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.pop_bg));
		// 显示时背景变暗
		setAttributes(mContext,0.5f);
		// Index 0 of getDisplayMetrics is used as the width and index 1 as the height.
		int screenHeight = CommonUtil.getDisplayMetrics(mContext)[1];
		int screenWidth = CommonUtil.getDisplayMetrics(mContext)[0];
		int[] location = new int[2];
		view.getLocationOnScreen(location);

		// paddingLeft shifts the popup left of centre; paddingRight is used as the vertical gap
		// between the popup and the anchor.
		int paddingLeft = CommonUtil.dip2px(mContext, 10f);
		int paddingRight = CommonUtil.dip2px(mContext, 10f);
		// 上方空间足够时显示在控件上方，否则显示在下方
		if(location[1] > (CommonUtil.dip2px(mContext, 30f) + screeHeight)) {
			// Example where 10 dp is 30 px and 30 dp is 90 px: screen width 1080, popup 600x400,
			// anchor top at 1500. Since 1500 > 490, the popup goes above, with x = (1080-600)/2-30
			// = 210 and y = 1500-400-30 = 1070.
			popupWindow.showAtLocation(view, Gravity.TOP,
					(screenWidth - screeWidth)/2-paddingLeft, location[1]-screeHeight-paddingRight);
		} else {
			// Below the anchor, y is the anchor's top plus its height plus the gap; for example,
			// top 300 and height 120 give 450 with a 30 px gap.
			popupWindow.showAtLocation(view, Gravity.TOP,
					(screenWidth - screeWidth)/2-paddingLeft, location[1]+height+paddingRight);
		}

		// 消失时恢复背景
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setAttributes(mContext,1f);
			}
		});
	}
}
