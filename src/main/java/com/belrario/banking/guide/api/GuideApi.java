/*
 * Sends form requests for the property-deal screens to the backend via NetworkTask and returns
 * each reply only as an event object posted on a bus, never as a return value. Calls that use
 * FastJsonCallback get an HttpRes that is already parsed, read through isSuccess, getData and
 * getErrorMsg. Calls that use StringCallback get raw text, which getResponseGuideBase turns into a
 * ResponseGuideBase, or into a failure object when parsing fails. Guide and list results go to
 * EventBus, while tax-fee results go to RxBus as SfjsqEvent, told apart by TAG. replaceData and
 * unquote rebuild replies whose nested objects arrive as JSON-encoded strings before those replies
 * are bound to entities.
 */
package com.belrario.banking.guide.api;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belrario.banking.api.RxEvent.SfjsqEvent;
import com.belrario.banking.deal.event.DealBaseEvent;
import com.belrario.banking.guide.entity.CustomerEntity;
import com.belrario.banking.guide.entity.DealGuideInfoEntity;
import com.belrario.banking.guide.entity.DgEntity;
import com.belrario.banking.guide.entity.FhEntity;
import com.belrario.banking.guide.entity.LpNameEntity;
import com.belrario.banking.guide.entity.ResponseGuide;
import com.belrario.banking.guide.entity.ResponseGuideBase;
import com.belrario.banking.guide.entity.Ridgepole;
import com.belrario.banking.guide.entity.SearchGuideInfoRequest;
import com.belrario.banking.guide.event.CustomerInfoEvent;
import com.belrario.banking.guide.event.DgListEvent;
import com.belrario.banking.guide.event.FhListEvent;
import com.belrario.banking.guide.event.GuiInfoEvent;
import com.belrario.banking.guide.event.LpListEvent;
import com.belrario.banking.guide.event.RateEvent;
import com.belrario.banking.guide.event.RidgepoleListEvent;
import com.belrario.banking.sfjsq.entity.SfMain;
import com.belrario.banking.utils.DealHttpUtils;
import com.belrario.banking.utils.HttpUtil;
import com.belrario.base.activity.BaseApplication;
import com.belrario.entity.HttpRes;
import com.belrario.okhttp.callback.FastJsonCallback;
import com.belrario.okhttp.callback.StringCallback;
import com.belrario.okhttp.utils.NetworkTask;
import com.belrario.rx.RxBus;
import com.belrario.utils.CommonUtil;
import com.belrario.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods and no fields, so each call stands alone. Two calls of the same method
 * post events of the same type, and a subscriber cannot tell which call a given event answers.
 */
public class GuideApi {

    //查询楼盘名称信息
    public static void queryDicInfoByContex(final Context context, Map params) {
        // The endpoint URL and params are given both to the request and to the callback
        // constructor, so an endpoint change has to update both copies.
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDicInfoByContext", params, new FastJsonCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDicInfoByContext", params) {

            @Override
            public void _onError(String errorMessage) {
                // This error path sets only success to false and leaves errorMsg unset, so
                // subscribers cannot expect a message here.
                LpListEvent mLpListEvent = new LpListEvent();
                mLpListEvent.success = false;
                EventBus.getDefault().post(mLpListEvent);
            }

            @Override
            public void onResponse(HttpRes response) {
                LpListEvent mLpListEvent = new LpListEvent();
                if (response.isSuccess()) {
                    mLpListEvent.success = true;
                    // The list is bound from the data string of the successful reply. Each element
                    // becomes one LpNameEntity.
                    List<LpNameEntity> data = JSON.parseArray(response.getData(), LpNameEntity.class);
                    mLpListEvent.list = data;
                } else {
                    mLpListEvent.success = false;
                    // A non-empty message from the server is preferred. Otherwise the fixed
                    // fallback text is used, so a failed event always carries some errorMsg on
                    // this path.
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        mLpListEvent.errorMsg = response.getErrorMsg();
                    } else {
                        mLpListEvent.errorMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mLpListEvent);
            }
        });
    }


    //查询经济公司下所有栋数信息
    public static void queryDgFhInfoByComId(final Context context, Map params) {
        // Follows the same pattern as the building-name query, posting a RidgepoleListEvent. Its
        // error path also leaves errorMsg unset.
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDgFhInfoByComId", params, new FastJsonCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDgFhInfoByComId", params) {

            @Override
            public void _onError(String errorMessage) {
                RidgepoleListEvent event = new RidgepoleListEvent();
                event.success = false;
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(HttpRes response) {
                RidgepoleListEvent event = new RidgepoleListEvent();
                if (response.isSuccess()) {
                    event.success = true;
                    // Binds the data array into Ridgepole entities only when isSuccess is true. On
                    // failure, list stays at whatever RidgepoleListEvent gives it by default.
                    List<Ridgepole> data = JSON.parseArray(response.getData(), Ridgepole.class);
                    event.list = data;
                } else {
                    event.success = false;
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        event.errorMsg = response.getErrorMsg();
                    } else {
                        event.errorMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }


    //查询客户信息接口
    public static void getCustomerInfo(final Context context, Map params) {
        // Uses StringCallback, so the raw body is parsed here rather than by the callback. Unlike
        // the FastJsonCallback calls above, the error path does fill errorMsg with the fallback
        // text.
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/getCustomerInfo", params, new StringCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/getCustomerInfo", params) {
            @Override
            public void _onError(Throwable e) {
                CustomerInfoEvent mCustomerInfoEvent = new CustomerInfoEvent();
                mCustomerInfoEvent.success = false;
                mCustomerInfoEvent.errorMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mCustomerInfoEvent);
            }

            @Override
            public void onResponse(String resp) {
                // getResponseGuideBase never returns null, because both a parse exception and a
                // null result turn into a failure object. That makes the isSuccess call on the
                // next lines safe to make without a check.
                ResponseGuideBase response = getResponseGuideBase(context, new String(resp));
                CustomerInfoEvent mCustomerInfoEvent = new CustomerInfoEvent();
                if (response.isSuccess()) {
                    mCustomerInfoEvent.success = true;
                    List<CustomerEntity> data = JSON.parseArray(response.getData(), CustomerEntity.class);
                    mCustomerInfoEvent.list = data;
                } else {
                    mCustomerInfoEvent.success = false;
                    // ResponseGuideBase exposes its server message as getResponseMsg, not
                    // getErrorMsg as HttpRes does.
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        mCustomerInfoEvent.errorMsg = response.getResponseMsg();
                    } else {
                        mCustomerInfoEvent.errorMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mCustomerInfoEvent);
            }
        });
    }


    //添加买卖双方信息指引
    public static void addDealGuideInfo(final Context context, DealGuideInfoEntity params) {
        // The whole entity is serialized into one JSON string under the single form key data,
        // rather than sent as separate fields.
        Map map = new HashMap();
        map.put("data", JSON.toJSONString(params));
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/addDealGuideInfo", map, new StringCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/addDealGuideInfo", map) {
            @Override
            public void _onError(Throwable e) {
                DealBaseEvent mDealBaseEvent = new DealBaseEvent();
                mDealBaseEvent.success = false;
                mDealBaseEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mDealBaseEvent);
            }

            @Override
            public void onResponse(String resp) {
                ResponseGuideBase response = getResponseGuideBase(context, new String(resp));
                DealBaseEvent mDealBaseEvent = new DealBaseEvent();
                if (response.isSuccess()) {
                    mDealBaseEvent.success = true;
                    // The data string is handed over as it is, not bound to any type, so the
                    // subscriber decides how to read it.
                    mDealBaseEvent.data = response.getData();
                } else {
                    mDealBaseEvent.success = false;
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        mDealBaseEvent.responseMsg = response.getResponseMsg();
                    } else {
                        mDealBaseEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mDealBaseEvent);
            }
        });
    }

    //查询买卖双方信息指引
    public static void queryDealGuideInfoById(final Context context, SearchGuideInfoRequest params) {
        // The search criteria are wrapped the same way, as one JSON string under the key data.
        Map map = new HashMap();
        map.put("data", JSON.toJSONString(params));
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDealGuideInfoById", map, new StringCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/queryDealGuideInfoById", map) {
            @Override
            public void _onError(Throwable e) {
                GuiInfoEvent mGuiInfoEvent = new GuiInfoEvent();
                mGuiInfoEvent.success = false;
                mGuiInfoEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mGuiInfoEvent);
            }

            @Override
            public void onResponse(String resp) {
                ResponseGuideBase response = getResponseGuideBase(context, new String(resp));
                GuiInfoEvent mGuiInfoEvent = new GuiInfoEvent();
                if (response.isSuccess()) {
                    mGuiInfoEvent.success = true;
                    // The reply goes through replaceData before it is bound. For example,
                    // {"a":"{\"b\":1}"} becomes {"a":{"b":1}}, so a nested field of
                    // DealGuideInfoEntity can be filled instead of failing on a string value.
                    String data = replaceData(response.getData());
                    mGuiInfoEvent.bean = JSON.parseObject(data, DealGuideInfoEntity.class);
                } else {
                    mGuiInfoEvent.success = false;
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        mGuiInfoEvent.responseMsg = response.getResponseMsg();
                    } else {
                        mGuiInfoEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mGuiInfoEvent);
            }
        });
    }

    //修改买卖双方信息指引
    public static void updateDealGuideInfoById(final Context context, DealGuideInfoEntity params) {
        // Posts the same DealBaseEvent type as addDealGuideInfo with no marker, so a subscriber
        // that listens for both cannot tell an add reply from an update reply.
        Map map = new HashMap();
        map.put("data", JSON.toJSONString(params));
        NetworkTask.getInstance().OkHttpNoteApi(HttpUtil.BASE_DEAL_URL + "/jjstax/app/updateDealGuideInfoById", map, new StringCallback(context, HttpUtil.BASE_DEAL_URL + "/jjstax/app/updateDealGuideInfoById", map) {
            @Override
            public void _onError(Throwable e) {
                DealBaseEvent mDealBaseEvent = new DealBaseEvent();
                mDealBaseEvent.success = false;
                mDealBaseEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mDealBaseEvent);
            }

            @Override
            public void onResponse(String resp) {
                ResponseGuideBase response = getResponseGuideBase(context, new String(resp));
                DealBaseEvent mDealBaseEvent = new DealBaseEvent();
                if (response.isSuccess()) {
                    mDealBaseEvent.success = true;
                    mDealBaseEvent.data = response.getData();
                } else {
                    mDealBaseEvent.success = false;
                    if (!TextUtils.isEmpty(response.getResponseMsg())) {
                        mDealBaseEvent.responseMsg = response.getResponseMsg();
                    } else {
                        mDealBaseEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mDealBaseEvent);
            }
        });
    }


    //查询税费主信息
    public static void querySfMainById(final Context context, Map params) {

        // Builds the URL from DealHttpUtils.BASE_DEAL_URL rather than HttpUtil.BASE_DEAL_URL, and
        // posts on RxBus. TAG is set on every path so SfjsqEvent subscribers can filter by call.
        NetworkTask.getInstance().OkHttpNoteApi(DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/querySfMainById", params, new FastJsonCallback(context, DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/querySfMainById", params) {

            @Override
            public void _onError(String errorMessage) {
                SfjsqEvent mEvent = new SfjsqEvent();
                mEvent.TAG = "querySfMainById";
                mEvent.isSuccess = false;
                RxBus.getDefault().post(mEvent);
                // Besides posting the failed event, this shows the error text as a toast. The
                // toast uses the application instance's context, not the context argument.
                ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), errorMessage);
            }

            @Override
            public void onResponse(HttpRes response) {
                SfjsqEvent mEvent = new SfjsqEvent();
                mEvent.TAG = "querySfMainById";
                if (response.isSuccess()) {
                    mEvent.isSuccess = true;
                    // Nested objects that arrive as strings are expanded by replaceData before
                    // SfMain is bound, just as in queryDealGuideInfoById.
                    String data = replaceData(response.getData());
                    mEvent.mSfMain = JSON.parseObject(data, SfMain.class);
                } else {
                    // On server failure the event carries no message. The text reaches the user
                    // only through the toast below, and the event is still posted afterwards.
                    mEvent.isSuccess = false;
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), response.getErrorMsg());
                    } else {
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), "请求服务器失败，请稍后再试");
                    }
                }
                RxBus.getDefault().post(mEvent);
            }
        });
    }

    //更新税费明细
    public static void updateSfDetail(final Context context, Map params) {
        // Uses StringCallback with TAG "updateSfDetail". The error toast shows the throwable's own
        // message instead of the fixed fallback text.
        NetworkTask.getInstance().OkHttpNoteApi(DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/updateSfDetail", params, new StringCallback(context, DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/updateSfDetail", params) {
            @Override
            public void _onError(Throwable e) {
                SfjsqEvent mEvent = new SfjsqEvent();
                mEvent.TAG = "updateSfDetail";
                mEvent.isSuccess = false;
                RxBus.getDefault().post(mEvent);
                ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), e.getMessage());
            }

            @Override
            public void onResponse(String response) {
                ResponseGuideBase res = getResponseGuideBase(context, new String(response));
                SfjsqEvent mEvent = new SfjsqEvent();
                mEvent.TAG = "updateSfDetail";
                if (res.isSuccess()) {
                    mEvent.isSuccess = true;
                    // The raw data string is passed on unparsed in SfjsqEvent.data.
                    mEvent.data = res.getData();
                } else {
                    mEvent.isSuccess = false;
                    if (!TextUtils.isEmpty(res.getResponseMsg())) {
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), res.getResponseMsg());
                    } else {
                        ToastUtil.showToast(BaseApplication.getInstance().getApplicationContext(), "请求服务器失败，请稍后再试");
                    }
                }
                RxBus.getDefault().post(mEvent);
            }
        });
    }


    //查询经济公司下的所有栋数
    public static void queryDgInfoByComId(Context context, Map params) {
        // The server path is queryDgInfoByContext, which differs from the method name. The reply
        // is posted as a DgListEvent whose message field is responseMsg.
        NetworkTask.getInstance().OkHttpNoteApi(DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/queryDgInfoByContext", params, new FastJsonCallback(context, DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/queryDgInfoByContext", params) {

            @Override
            public void _onError(String errorMessage) {
                DgListEvent mEvent = new DgListEvent();
                mEvent.success = false;
                // Unlike the first two FastJsonCallback calls, this error path fills responseMsg
                // with the fixed fallback text.
                mEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mEvent);
            }

            @Override
            public void onResponse(HttpRes response) {
                DgListEvent mEvent = new DgListEvent();
                if (response.isSuccess()) {
                    mEvent.success = true;
                    List<DgEntity> list = JSON.parseArray(response.getData(), DgEntity.class);
                    mEvent.list = list;
                } else {
                    mEvent.success = false;
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        mEvent.responseMsg = response.getErrorMsg();
                    } else {
                        mEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mEvent);
            }
        });
    }


    //查询栋下所有房间信息
    public static void queryFhInfoByDgId(Context context, Map params) {
        // Follows the same pattern as queryDgInfoByComId, against the queryFhInfoByContext path.
        // The reply becomes FhEntity items in an FhListEvent.
        NetworkTask.getInstance().OkHttpNoteApi(DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/queryFhInfoByContext", params, new FastJsonCallback(context, DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/queryFhInfoByContext", params) {
            @Override
            public void _onError(String errorMessage) {
                FhListEvent mEvent = new FhListEvent();
                mEvent.success = false;
                mEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mEvent);
            }

            @Override
            public void onResponse(HttpRes response) {
                FhListEvent mEvent = new FhListEvent();
                if (response.isSuccess()) {
                    mEvent.success = true;
                    List<FhEntity> list = JSON.parseArray(response.getData(), FhEntity.class);
                    mEvent.list = list;
                } else {
                    mEvent.success = false;
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        mEvent.responseMsg = response.getErrorMsg();
                    } else {
                        mEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mEvent);
            }
        });
    }


    //查询公积金贷款利率和商业贷款利率
    public static void getRate(Context context, Map params) {
        // Reads two rate strings out of one JSON object in the data of the reply. No list binding
        // is done.
        NetworkTask.getInstance().OkHttpNoteApi(DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/getRate", params, new FastJsonCallback(context, DealHttpUtils.BASE_DEAL_URL + "/jjstax/app/getRate", params) {
            @Override
            public void _onError(String errorMessage) {
                RateEvent mEvent = new RateEvent();
                mEvent.success = false;
                mEvent.responseMsg = "请求服务器失败，请稍后再试";
                EventBus.getDefault().post(mEvent);
            }

            @Override
            public void onResponse(HttpRes response) {
                RateEvent mEvent = new RateEvent();
                if (response.isSuccess()) {
                    mEvent.success = true;
                    String data = response.getData();
                    // data is parsed once per field. A key missing from the object leaves that
                    // rate null on the event, not empty.
                    mEvent.gjjdkll = JSON.parseObject(data).getString("gjjdkll");
                    mEvent.sydkll = JSON.parseObject(data).getString("sydkll");
                } else {
                    mEvent.success = false;
                    if (!TextUtils.isEmpty(response.getErrorMsg())) {
                        mEvent.responseMsg = response.getErrorMsg();
                    } else {
                        mEvent.responseMsg = "请求服务器失败，请稍后再试";
                    }
                }
                EventBus.getDefault().post(mEvent);
            }
        });
    }


    /**
     * Parses raw text into ResponseGuide. Only a thrown exception triggers the fallback, so input
     * that parses to null is returned as null, unlike getResponseGuideBase.
     */
    public static ResponseGuide getResponsePage(Context context, String request) {
        ResponseGuide res;
        try {
            res = JSON.parseObject(request, ResponseGuide.class);
        } catch (Exception e) {
            res = new ResponseGuide();
            res.setSuccess(false);
            // The fallback message depends on connectivity at parse time: the generic server
            // failure text when a connection exists, and the network failure text when none does.
            if (CommonUtil.hasNetWorkConection(context)) {
                res.setErrorMsg("请求服务器失败，请稍后再试");
            } else {
                res.setErrorMsg("网络链接失败");
            }
        }
        return res;
    }

    public static ResponseGuideBase getResponseGuideBase(Context context, String request) {
        ResponseGuideBase res;
        try {
            res = JSON.parseObject(request, ResponseGuideBase.class);
            // Turning a null result into an exception sends it through the same catch. This keeps
            // the return value non-null for every StringCallback handler above, since they call
            // isSuccess at once.
            if (res == null) {
                throw new IllegalArgumentException("empty response body");
            }
        } catch (Exception e) {
            res = new ResponseGuideBase();
            res.setSuccess(false);
            if (CommonUtil.hasNetWorkConection(context)) {
                res.setResponseMsg("请求服务器失败，请稍后再试");
            } else {
                res.setResponseMsg("网络链接失败");
            }
        }
        return res;
    }

    //服务端把嵌套对象和数组当作字符串返回时，把这些字符串还原成对象和数组；其余文字（含引号、反斜杠）原样保留
    private static String replaceData(String data) {
        // Parses the whole reply into a fastjson tree, rewrites string-encoded parts in place, and
        // serializes it again, so the caller gets plain JSON text ready for parseObject.
        String json = JSON.toJSONString(unquote(JSON.parse(data)));
        return json;
    }

    private static Object unquote(Object value) {
        // Only strings whose first character is [ or { are tried as JSON, so text with leading
        // whitespace stays a string. The result is passed through unquote again, so a string
        // inside a string is also expanded, e.g. "{\"x\":\"[1,2]\"}" ends as {"x":[1,2]}.
        if (value instanceof String && (((String) value).startsWith("[") || ((String) value).startsWith("{"))) {
            try {
                return unquote(JSON.parse((String) value));
            } catch (Exception e) {
                // When parsing fails, the original text is kept unchanged. For example, "[draft]
                // note" stays a plain string.
                return value; // 只是以括号开头的文字
            }
        } else if (value instanceof JSONObject) {
            // Each entry is replaced in place through setValue, which changes the tree just built
            // by JSON.parse. Nested objects are walked by the recursive call.
            for (Map.Entry<String, Object> entry : ((JSONObject) value).entrySet()) {
                entry.setValue(unquote(entry.getValue()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.size(); i++) {
                // Array elements are replaced by index in the same way, so a string element
                // holding JSON becomes a real object or array in its slot.
                array.set(i, unquote(array.get(i)));
            }
        }
        // Objects and arrays come back as the same instance after being changed. Numbers,
        // booleans, null and strings that are not JSON pass through untouched.
        return value;
    }


}
