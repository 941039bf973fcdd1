/*
 * Sends invitation requests through NetworkTask. registerSource requests the given url and, only
 * when the response reports success, posts an UpdataYaoqing with updata set to true on the default
 * EventBus so that subscribers can refresh.
 */
package com.belrario.banking.invitation.api;

import android.content.Context;

import com.belrario.banking.invitation.entity.UpdataYaoqing;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.utils.NetworkTask;

import de.greenrobot.event.EventBus;

public class IvtApi {
    public static void queryInviteInfo(){

    }
    public static void registerSource(String url, final Context context){

        NetworkTask.getInstance().getApi(context, url,new FastJsonCallback(context, null, null) {
            @Override
            public void onResponse(HttpRes response) {
                if(response.isSuccess()){
                    UpdataYaoqing yaoqing=new UpdataYaoqing();
                    yaoqing.updata=true;
                    EventBus.getDefault().post(yaoqing);
                }

            }

            @Override
            public void _onError(String str) {

            }


        });
    }
}
