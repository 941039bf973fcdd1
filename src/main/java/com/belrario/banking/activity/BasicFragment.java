package com.belrario.banking.activity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.common.ui.library.widget.LoadingDialog;

/**
 * Base fragment of the app with the loading dialog. Subclasses inflate rootView themselves and
 * register on EventBus themselves.
 */
public class BasicFragment extends Fragment {

    protected View rootView;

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
