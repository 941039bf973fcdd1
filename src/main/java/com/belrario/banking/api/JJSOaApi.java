/*
 * Static helpers that call the two service endpoints and report their outcome as an SfjsqEvent on
 * the default RxBus, with TAG set to the call name so subscribers can tell the responses apart. A
 * response with isSuccess false is handled the same way as a transport error: both post a failure
 * event and show the error message as a toast.
 */
package com.belrario.banking.api;

import com.belrario.banking.api.RxEvent.SfjsqEvent;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.base.activity.BaseApplication;
import com.belrario.rx.RxBus;
import com.belrario.rx.retrofit.result.HttpResult;
import com.belrario.rx.retrofit.subscriber.HttpResultSubscriber;
import com.belrario.rx.retrofit.utils.HttpUtils;
import com.belrario.rx.retrofit.utils.TransformUtils;
import com.belrario.utils.ToastUtil;

import java.util.Map;

public class JJSOaApi {

    /**
     * 根据id获取主表信息
     */
    public static void querySfMainById(Map map) {
        // The caller's map becomes the form body. The request runs with the schedulers supplied by
        // TransformUtils.defaultSchedulers, and results arrive through the subscriber below.
        HttpUtils.getInstance().createService(JJSOAService.class, null).querySfMainById(map)
                .compose(TransformUtils.<HttpResult<SfMain>>defaultSchedulers())
                .subscribe(new HttpResultSubscriber<HttpResult<SfMain>>() {
                    @Override
                    public void onSuccess(HttpResult<SfMain> httpResult) {
                        SfjsqEvent event = new SfjsqEvent();
                        event.TAG = "querySfMainById";
                        // The query result is only attached to the event on success. Otherwise the
                        // response's error message is passed to _onError.
                        if (httpResult.isSuccess()) {
                            event.isSuccess = true;
                            event.mSfMain = httpResult.getData();
                            RxBus.getDefault().post(event);
                        }else {
                            _onError(new Throwable(httpResult.getErrorMsg()));
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // A failure event carries no SfMain, so subscribers must check isSuccess
                        // before reading mSfMain.
                        SfjsqEvent event = new SfjsqEvent();
                        event.TAG = "querySfMainById";
                        event.isSuccess = false;
                        RxBus.getDefault().post(event);
                        // The application context is used because this static helper has no
                        // activity to show the toast in.
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), e.getMessage());
                    }
                });
    }

    /**
     * 更新明细
     */
    public static void updateSfDetail(Map map) {
        HttpUtils.getInstance().createService(JJSOAService.class, null).updateSfDetail(map)
                .compose(TransformUtils.<HttpResult<String>>defaultSchedulers())
                .subscribe(new HttpResultSubscriber<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> httpResult) {
                        SfjsqEvent event = new SfjsqEvent();
                        event.TAG = "updateSfDetail";
                        // The String data returned by the update is not put on the event.
                        // Subscribers only learn whether the update succeeded.
                        if (httpResult.isSuccess()) {
                            event.isSuccess = true;
                            RxBus.getDefault().post(event);
                        }else {
                            _onError(new Throwable(httpResult.getErrorMsg()));
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        SfjsqEvent event = new SfjsqEvent();
                        event.TAG = "updateSfDetail";
                        event.isSuccess = false;
                        RxBus.getDefault().post(event);
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), e.getMessage());
                    }
                });
    }




}
