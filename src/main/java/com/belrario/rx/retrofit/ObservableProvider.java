package com.belrario.rx.retrofit;

import com.belrario.rx.retrofit.service.CommonService;
import com.belrario.rx.retrofit.subscriber.DownLoadSubscribe;
import com.belrario.rx.retrofit.utils.HttpUtils;
import com.belrario.rx.retrofit.utils.TransformUtils;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Ready-made Observables for plain downloads through CommonService: a URL's body as a String, or
 * saved to a file.
 */
public class ObservableProvider {

    private final CommonService commonService;

    private ObservableProvider() {
        commonService = HttpUtils.getInstance().createService(CommonService.class, null);
    }

    public static ObservableProvider getDefault() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final ObservableProvider INSTANCE = new ObservableProvider();
    }

    /** Loads the URL's body as a String: fetched on an io thread, delivered on the main thread. */
    public Observable<String> loadString(String url) {
        return commonService.loadString(url)
                .map(new Func1<ResponseBody, String>() {
                    @Override
                    public String call(ResponseBody body) {
                        try {
                            return body.string();
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .compose(TransformUtils.<String>defaultSchedulers());
    }

    /** Downloads the URL into the subscriber's file on an io thread; events arrive on the main thread. */
    public Subscription download(String url, final DownLoadSubscribe subscriber) {
        return commonService.download(url)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        try {
                            subscriber.writeToFile(body);
                        } catch (IOException e) {
                            throw Exceptions.propagate(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
