/*
 * Posts an SfMain to the computeDetail endpoint and reports the result only as a ResultEvent on
 * the default EventBus, so callers must be registered there to receive it. compute serializes the
 * object with fastjson into the single form parameter "data", and its callback parses the reply
 * with getResponseGuideBase. The parse helpers turn unparsable text into a failed object instead
 * of passing on the exception.
 */
package com.belrario.banking.sfjsq.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrario.banking.guide.entity.ResponseGuide;
import com.belrario.banking.guide.entity.ResponseGuideBase;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.sfjsq.event.ResultEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.okhttp.callback.StringCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsqApi {
    public static void compute(final Context context, final SfMain jsq){
        Map<String, String> params = new HashMap<String,String>();
        params.put("data", JSON.toJSONString(jsq));
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/computeDetail",params,
                new StringCallback(context,HttpUtil.BASE_DEAL_URL + "/jjstax/app/computeDetail",params) {
            @Override
            public void _onError(Throwable throwable) {
                // A transport failure yields success = false, no data, and the generic retry
                // message.
                ResultEvent event = new ResultEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";

                EventBus.getDefault().post(event);

            }

            @Override
            public void onResponse(String s) {
                // getResponseGuideBase replaces empty or unparsable text with a failed object, so
                // the isSuccess call below never runs on null.
                ResponseGuideBase responseGuide = getResponseGuideBase(context,new String(s));

                ResultEvent event = new ResultEvent();
                if(responseGuide.isSuccess()){
                    event.success = true;
                    event.data = responseGuide.getData();
                }else{
                    event.success = false;
                    // The server's own message is preferred, and a null or empty one falls back to
                    // the generic text, so a failed event always carries a message.
                    if(!TextUtils.isEmpty(responseGuide.getResponseMsg())){
                        event.responseMsg = responseGuide.getResponseMsg();
                    }else{
                        event.responseMsg = "请求服务器失败，请稍后再试";

                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * 转换JSON为对象
     */
    public static ResponseGuide getResponsePage(Context context, String json) {
        ResponseGuide responseGuide;
        try {
             // Unlike getResponseGuideBase, a null parse result is returned as is.
             responseGuide = JSON.parseObject(json, ResponseGuide.class);
        } catch (Exception e) {
            responseGuide = new ResponseGuide();
            responseGuide.setSuccess(false);
            if (CommonUtil.hasNetWorkConection(context)){
                responseGuide.setErrorMsg("请求服务器失败，请稍后再试");
            }else {
                responseGuide.setErrorMsg("网络链接失败");
            }
        }
        return responseGuide;
    }

    public static ResponseGuideBase getResponseGuideBase(Context context, String json) {
        ResponseGuideBase responseGuide;
        try {
            responseGuide = JSON.parseObject(json, ResponseGuideBase.class);
            // Turning a null result into an exception sends it down the same fallback path as
            // malformed JSON.
            if (responseGuide == null) {
                throw new IllegalArgumentException("empty response body");
            }
        } catch (Exception e) {
            responseGuide = new ResponseGuideBase();
            responseGuide.setSuccess(false);
            // The message tells a server-side failure apart from a device that CommonUtil reports
            // as having no connection.
            if (CommonUtil.hasNetWorkConection(context)){
                responseGuide.setResponseMsg("请求服务器失败，请稍后再试");
            }else {
                responseGuide.setResponseMsg("网络链接失败");
            }
        }
        return responseGuide;
    }


    // 取出扁平JSON字符串中各键值对的值
    private static List<String>  getValues(String jsonString){

        List<String> mlist = new ArrayList<>();

        jsonString = jsonString.replace("{","");
        jsonString = jsonString.replace("}","");
        jsonString = jsonString.replace("\"","");
        // Example: {"a":"1","b":"2"} becomes a:1,b:2 and yields ["1","2"]; nesting is ignored, so
        // a value containing a comma is cut apart.
        String[] jsonStrings = jsonString.split(",");
        for (int i = 0;i<jsonStrings.length;i++){
            // A value containing a colon keeps only the text up to that colon, and an entry with
            // no value, such as "a:", leaves index 1 out of range and throws
            // ArrayIndexOutOfBoundsException.
            String moushu2 = jsonStrings[i].split(":")[1];
           mlist.add(moushu2);
        
        }
        return  mlist;

    }


}
