/*
 * Android service that, each time it is started, reads the stored worker id and, when it is
 * non-empty, posts it with a fixed source value to the remote updateAgentPhoneStatus endpoint
 * through NetworkTask. The fields workerId and retried are shared by onStartCommand, loginOut and
 * its error callback, so a failed request is sent again at most once per start. The inner thread
 * class keeps a run counter and sends the same request on every fifth run.
 */
package com.belrario.banking.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.belrario.banking.utils.HttpUtil;
import com.belrario.banking.utils.UserPreferenceUtils;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class PollingService extends Service {
    public static final String ACTION =
            "com.belrario.oa.service.PollingService";
    static final String TAG = PollingService.class.getSimpleName();
    /**
     * Run counter for PollingThread; it only ever grows and is not reset when the service
     * restarts.
     */
    int count = 0;
    String workerId;
    /**
     * Guards the single retry in loginOut's error callback; reset to false in every onStartCommand
     * so each start gets its own retry.
     */
    boolean retried;
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it only works through
        // startService.
        return null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart(Intent intent, int startId) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "onStartCommand");
        workerId = "";
        retried = false;
        workerId = UserPreferenceUtils.getInstance(this).getWorkerId();
        // The request is sent only when a worker id was found in the preferences.
        if (isLogin()){
            loginOut();
        }
        // Returns the framework's default restart mode for started services.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //退出登录，失败时重试
    private void loginOut(){
        // The worker id and the source value "A" make up the whole request parameter map.
        Map<String,Object> params = new HashMap<>();
        params.put("workerId",workerId);
        params.put("source","A");
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.ROB_URL + "/house_mobile/remote/updateAgentPhoneStatus", params, new FastJsonCallback(this, HttpUtil.ROB_URL + "/house_mobile/remote/updateAgentPhoneStatus", params) {
            @Override
            public void _onError(String msg) {
                // First failure: retried becomes true and loginOut calls itself once. Second
                // failure: the flag is already set, so nothing more is sent.
                if (!retried) {
                    retried = true;
                    loginOut();
                }
            }

            @Override
            public void onResponse(HttpRes httpRes) {

            }
        });
    }

    private boolean isLogin(){
        // Any value that StringUtil.isEmpty accepts counts as not logged in.
        return !StringUtil.isEmpty(workerId);
    }

    class PollingThread extends Thread {

        @Override
        public void run() {
            // 每第5次轮询时退出登录
            count++;
            Log.i(TAG, "count = " + count);
            // With count growing by one per run, the request goes out on runs 5, 10, 15 and so on,
            // and only if workerId is still set.
            if (count % 5 == 0) {
                if (isLogin()) {
                    loginOut();
                }
            }
        }

    }


}
