/*
 * Asks the version server whether this build needs an update and, when the server reports success,
 * keeps the update details in static fields and shows an update dialog. versionsUpdate posts a
 * fixed app id and terminal type with the installed version name. The callback dismisses the
 * optional loading dialog first in either outcome. Each successful check overwrites the static
 * fields that the dialog is built from.
 */
package com.belrario.banking.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.common.ui.library.widget.LoadingDialog;
import com.belrario.banking.R;
import com.belrario.banking.entity.Update;
import com.belrario.banking.widget.MyDialog;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>检查app是否需要升级的类</p>
 *
 */
public class AppUpdateUtils {

    /**
     * True only after a successful response whose forceUpdate equals 1; any other successful
     * response, including one that parses to null, resets it to false.
     */
    public static boolean forceUpdate = false;

    /**
     * This and the two download fields keep their previous values when a successful response
     * parses to null, yet the dialog is still shown with them.
     */
    public static String description;

    public static String downloadUrl;
    public static String downloadPage;

    /**
     * @param context        上下文信息
     * @param updateListener 是否需要更新回调 为null时不回调
     * @param loadingDialog  加载提示 为null时不加载
     * @param isShowMsg      是否出错提示
     */
    public static void versionsUpdate(final Context context, final UpdateListener updateListener, final LoadingDialog loadingDialog, final boolean isShowMsg) {
        Map<String, String> params = new HashMap<>();
        LogUtil.i("versionsCode = " + CommonUtil.getVersionName(context));
        params.put("appId", "5");
        params.put("terminalType", "2");
        params.put("version", CommonUtil.getVersionName(context));
        NetworkTask.getInstance().OkHttpNoteApi(context.getString(R.string.app_version_host_url) + "/jjsapp/getVersion.json",params,
                new FastJsonCallback(context, context.getString(R.string.app_version_host_url) + "/jjsapp/getVersion.json", params) {
                    @Override
                    public void onResponse(HttpRes response) {
                        // Dismissed before anything else so the spinner never outlives the
                        // request, whatever the result.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (response.isSuccess()) {
                            if (updateListener != null) {
                                // The listener hears true as soon as the server reports success,
                                // before the payload is parsed.
                                updateListener.isUpdate(true);
                            }
                            Update udUpdate = JSON.parseObject(response.getData(), Update.class);
                            if (udUpdate != null && udUpdate.getForceUpdate() == 1) {
                                forceUpdate = true;
                            } else {
                                forceUpdate = false;
                            }
                            if (udUpdate != null) {
                                description = udUpdate.getDescription();
                            }
                            if (udUpdate != null) {
                                downloadUrl = udUpdate.getDownloadUrl();
                            }
                            if (udUpdate != null) {
                                downloadPage = udUpdate.getDownloadPage();
                            }


                            MyDialog dialog = new MyDialog(context, null,
                                    R.style.MyDialogStyle, 1, forceUpdate, description, downloadUrl , downloadPage);
                            dialog.show();
                        } else if (isShowMsg) {
                            CommonUtil.alert(response.getErrorMsg());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (isShowMsg) {
                            CommonUtil.alert(context.getString(R.string.common_net_error_msg));
                        }
                    }
                });
    }
}
