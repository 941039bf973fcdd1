/*
 * Stores timed analytics events through the greenDAO session and builds small JSON strings from
 * ids and results. saveEvent formats its times with MobclickUser's shared date format and inserts
 * an Event row. The three builders serialize their arguments with fastjson. uploadAnalyticsData
 * copies the user id and phone from shared preferences into the static AnalyticsUtils fields and
 * then starts UploadingService.
 */
package com.belrario.analytics.db;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.belrario.analytics.modle.Event;
import com.belrario.analytics.service.UploadingService;
import com.belrario.analytics.utils.AnalyticsUtils;
import com.belrario.analytics.utils.CookiesDaoUtils;

/**
 * greenDao mob 数据库API接口类
 */

public class AnalyticsApi {
    /**
     * 保存统计事件信息
     */
    public static void saveEvent(Context context,String eventId, long starttime,long endtime,String eventdetail){
        Event event = new Event();
        event.setEventId(eventId);
        event.setStarttime(MobclickUser.getTime(starttime,MobclickUser.DEFAULT_DATE_FORMAT));
        // An endtime of 0 means no end was recorded, and it is stored as an empty string rather
        // than left unset.
        if(endtime != 0){
            event.setEndtime(MobclickUser.getTime(endtime,MobclickUser.DEFAULT_DATE_FORMAT));
        }else {
            event.setEndtime("");
        }
        // A null detail leaves eventDetail unset on the entity.
        if(eventdetail != null){
            event.setEventDetail(eventdetail);
        }
        EventDao dao = CookiesDaoUtils.getCookieDaoSession(context).getEventDao();
        dao.insert(event);
    }


    /**
     * Returns a JSON object with the keys MAId and results. The other two builders differ only in
     * the extra keys they add.
     */
    public static String getLookClent(String MAId, int results){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MAId",MAId);
        jsonObject.put("results",results);
        return jsonObject.toJSONString();
    }

    public static String getHouseDetails(String MAId, int results ,String fhId, int type){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MAId",MAId);
        jsonObject.put("results",results);
        jsonObject.put("fhId",fhId);
        jsonObject.put("type",type);
        return jsonObject.toJSONString();
    }

    public static String getAppoint(String MAId, int results,String MAId2){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("MAId",MAId);
        jsonObject.put("MAId2",MAId2);
        jsonObject.put("results",results);
        return jsonObject.toJSONString();
    }

    /**
     * Synchronized on the class because it writes the static AnalyticsUtils fields, so concurrent
     * callers run one at a time.
     */
    public static synchronized void uploadAnalyticsData(Context context){
        //用户信息
       SharedPreferences sp = context.getSharedPreferences("configurationInfo",Context.MODE_PRIVATE);
        AnalyticsUtils.userId = sp.getString("USER_ID",null) ;
       // USER_ID is tried first and workerId is the fallback. If both are empty, the method
       // returns without starting the service.
       if(TextUtils.isEmpty( AnalyticsUtils.userId)){
           AnalyticsUtils.userId = sp.getString("workerId",null) ;
       }
       if(!TextUtils.isEmpty(AnalyticsUtils.userId)){
           AnalyticsUtils.phone = sp.getString("PHONE",null);
           // PHONE is preferred over the lower-case phone key, and phone may still end up null.
           if(TextUtils.isEmpty( AnalyticsUtils.phone)){
               AnalyticsUtils.phone =sp.getString("phone",null);
           }
           // userId and phone are both assigned before the service is started.
           Intent i = new Intent(context,UploadingService.class);
           context.startService(i);

       }
    }
}
