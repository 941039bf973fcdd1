package com.belrario.banking.activity;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.common.ui.library.widget.LoadingDialog;

/**
 * Base screen of the app with the loading dialog. It does not register on EventBus: the
 * subclasses that need events register themselves.
 */
public class BasicFragmentActivity extends FragmentActivity {

    private LoadingDialog loadingDialog = null;

    /**
     * Shows the loading dialog; a null or empty content shows "加载中...".
     */
    public void showLoadDialog(Context context, String content) {
        try {
            closeLoadDialog();
            loadingDialog = new LoadingDialog(context, TextUtils.isEmpty(content) ? "加载中..." : content);
            loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loading dialog if it is showing.
     */
    public void closeLoadDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadingDialog = null;
    }
}
