/*
 * Sample use of the networking layer. It builds the same service interface in two ways, then loads
 * a string and downloads a file through ObservableProvider, with empty callbacks.
 */
package com.belrario.rx.retrofit.test;

import com.belrario.rx.retrofit.ObservableProvider;
import com.belrario.rx.retrofit.subscriber.DownLoadSubscribe;
import com.belrario.rx.retrofit.utils.HttpUtils;

import java.io.File;

import retrofit2.Retrofit;

import rx.Subscriber;

public class TestApi {

    TestService mTestService;
    TestService mTestService2;
    Retrofit retrofit;

    public TestApi(){
        // A null base URL makes getRetrofit fall back to BaseApplication.BASE_URL, and the call
        // returns the shared cached instance.
        retrofit = HttpUtils.getInstance().getRetrofit(null);
        mTestService = retrofit.create(TestService.class);

        // createService builds a new Retrofit and OkHttpClient on each call, so this service does
        // not share the cached instance.
        mTestService2 = HttpUtils.getInstance().createService(TestService.class, null);
    }

    private void getData(){
    }

    private void downLoadTest(String url){
        ObservableProvider.getDefault().loadString(url).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {

            }
        });

        //要保存的文件地址
        final String mSavePath = "";
        String mFileName = "test";

        // DownLoadSubscribe receives the save directory and the file name. Its callbacks report
        // progress as bytes downloaded against total bytes, and deliver a File on completion.
        ObservableProvider.getDefault().download(url, new DownLoadSubscribe(mSavePath, mFileName) {
            @Override
            public void onCompleted(File file) {

            }

            @Override
            public void onProgress(double progress, long downloadByte, long totalByte) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
