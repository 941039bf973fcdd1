/*
 * Sends the deal module's network requests through the shared NetworkTask instance and turns each
 * reply into an event posted on the default EventBus, so screens get results by subscribing to
 * DealListEvent, DealAllTaskEvent or GenDanTaskListEvent instead of from a return value. Each
 * reply body first goes through getResponsePage, which turns unparseable text into a failed
 * ResponseDealPage. Its success flag then decides whether the data field is parsed into entities
 * or a message is copied. The methods are static and share no state; flags such as isSearch reach
 * the event through the callback's captured variables.
 */
package com.belrario.banking.deal.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.belrario.banking.deal.entity.BaseDictEntity;
import com.belrario.banking.deal.entity.DealData;
import com.belrario.banking.deal.entity.DealInfo;
import com.belrario.banking.deal.entity.DealLisRequest;
import com.belrario.banking.deal.entity.GenDanEntity;
import com.belrario.banking.deal.entity.ResponseDealPage;
import com.belrario.banking.deal.event.DealAllTaskEvent;
import com.belrario.banking.deal.event.DealListEvent;
import com.belrario.banking.deal.event.GenDanTaskListEvent;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.okhttp.callback.StringCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.utils.CommonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DealApi {

    /**
     * Serializes the whole request object into one JSON string under the key "data"; isRefresh and
     * isSearch are not sent but are copied into the event so the subscriber can tell which kind of
     * load produced it.
     */
    public static void getDealList(Context context, DealLisRequest params, final Boolean isRefresh, final boolean isSearch) {
        Map map = new HashMap();
        map.put("data", JSON.toJSONString(params));
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjscj/app/queryCjMainInfos",map, new StringCallback(context,HttpUtil.BASE_DEAL_URL + "/jjscj/app/queryCjMainInfos",map) {
            @Override
            public void _onError(Throwable e) {
                // On transport failure only the fixed retry message and the two flags are set;
                // data and list are not assigned.
                DealListEvent event = new DealListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                event.isRefresh = isRefresh;
                event.isSearch = isSearch;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(final String result) {
                ResponseDealPage response = getResponsePage(context, new String(result));
                DealListEvent event = new DealListEvent();
                event.isRefresh = isRefresh;
                event.isSearch = isSearch;
                if (response.isSuccess()) {
                    event.success = true;
                    DealData data = JSON.parseObject(response.getData(), DealData.class);
                    // A successful reply whose data parses to null gets an empty DealData, so
                    // event.data is non-null on success; the list taken from it is not checked
                    // here.
                    if (data == null) {
                        data = new DealData();
                    }
                    event.data = data;
                    List<DealInfo> list = data.getList();
                    event.list = list;
                } else {
                    event.success = false;
                    // The server's message is preferred, and an empty or null one falls back to
                    // the generic retry text, the same rule the other two callbacks use.
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        event.responseMsg = response.getResponseMsg();
                    } else {
                        event.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void getAllTask(final Context context){
        NetworkTask.getInstance().getApi(HttpUtil.BASE_DEAL_URL + "/jjscj/app/getAllTask/",context,new StringCallback(context,null,null) {

            @Override
            public void _onError(Throwable e) {
                DealAllTaskEvent event = new DealAllTaskEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(String resp) {
                ResponseDealPage response = getResponsePage(context, new String(resp));
                DealAllTaskEvent event = new DealAllTaskEvent();
                if(response.isSuccess()){
                    event.success = true;
                    String data = response.getData();
                    // The data field is not parsed as JSON but split by taskDataFormat, which
                    // always adds the catch-all entry first, so a successful event's list has at
                    // least one element.
                    List<BaseDictEntity> mList = taskDataFormat(response.getData());
                    event.list = mList;
                }else{
                    event.success = false;
                    if(!TextUtils.isEmpty(response.getResponseMsg())){
                        event.responseMsg = response.getResponseMsg();
                    }else{
                        event.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    public static void queryMyTaskList(final Context context, Map param, final boolean isSearch){
        // The caller's map is sent unchanged, without the "data" wrapper used by getDealList.
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjscj/app/queryMyTaskList/",param, new StringCallback(context,HttpUtil.BASE_DEAL_URL + "/jjscj/app/queryMyTaskList/",param) {

            @Override
            public void _onError(Throwable e) {
                GenDanTaskListEvent event = new GenDanTaskListEvent();
                event.success = false;
                event.responseMsg = "请求服务器失败，请稍后再试";
                event.isSearch = isSearch;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(String resp) {
                ResponseDealPage response = getResponsePage(context, new String(resp));
                GenDanTaskListEvent event = new GenDanTaskListEvent();
                event.isSearch = isSearch;
                if(response.isSuccess()){
                    event.success = true;
                    // The data field is read as a JSON array, and fastjson fills each GenDanEntity
                    // through its setters.
                    List<GenDanEntity> list = JSON.parseArray(response.getData(), GenDanEntity.class);
                    event.list = list;
                }else{
                    event.success = false;
                    if(!TextUtils.isEmpty(response.getResponseMsg())){
                        event.responseMsg = response.getResponseMsg();
                    }else{
                        event.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * Never returns null: a parse exception or a null parse result both give a new page with
     * success false, and the context is used only to choose between the retry text (a connection
     * exists) and the network failure text.
     */
    public static ResponseDealPage getResponsePage(Context context, String request) {
        ResponseDealPage response;
        try {
            response = JSON.parseObject(request, ResponseDealPage.class);
            if (response == null) {
                // Throwing here sends a null parse result into the same catch branch as malformed
                // JSON.
                throw new IllegalStateException();
            }
        } catch (Exception e) {
            response = new ResponseDealPage();
            response.setSuccess(false);
            if (CommonUtil.hasNetWorkConection(context)) {
                response.setResponseMsg("请求服务器失败，请稍后再试");
            } else {
                response.setResponseMsg("网络链接失败");
            }
        }
        return response;
    }

    /**
     * Parses a flat JSON object of task key/name pairs into dictionary entries,
     * preceded by an "unlimited" entry with key -1.
     */
    private static List<BaseDictEntity> taskDataFormat(String data){
        // Parses by string splitting: braces are removed and the text is cut at commas, so
        // {"3":"Open","5":"Closed"} becomes the pieces "3":"Open" and "5":"Closed". A null input
        // gives no pieces.
        String[] ss = data == null ? new String[0] : data.replace("{","").replace("}","").split(",");
        List<BaseDictEntity> list = new ArrayList<>();
        BaseDictEntity dictEntity = new BaseDictEntity();
        dictEntity.setKey("-1");
        dictEntity.setName("不限");
        dictEntity.setType(2);
        list.add(dictEntity);
        for(int i=0;i<ss.length;i++){
            // Empty pieces are skipped, so {} (one empty string after stripping) yields only the
            // catch-all entry.
            if (TextUtils.isEmpty(ss[i])) {
                continue;
            }
            // The key is the text before the first colon and the name the text up to the second,
            // each with all double quotes removed, so "3":"Open" gives key 3 and name Open.
            String[] st = ss[i].split(":");
            BaseDictEntity bean = new BaseDictEntity();
            bean.setKey(st[0].replace("\"",""));
            bean.setName(st[1].replace("\"",""));
            bean.setType(2);
            list.add(bean);
        }
        return list;
    }
}
