/*
 * Endpoint paths for the app's servers, held as string constants that callers join to a base
 * address. Some paths start with a slash and some do not. Those ending in a slash or in a query
 * parameter expect a value appended to them.
 */
package com.belrario.banking.common;

public class JJSUrl {
    /**
     * JJRPLUS followed by "mobile_grant/login" equals the LOGIN path.
     */
    public static final String JJRPLUS="jjrplus/";
    //采用拼接形式
    public static final String GRANT="house_mobile/mobile_grant/grant/";
    //登录接口
    public static final String LOGIN="jjrplus/mobile_grant/login";
    /**
     * The trailing slash, as on GRANT above, means a value is appended to the path.
     */
    public static final String MESSAGECHECK="house_mobile/mobile_grant/messageCheck/";
    public static final String GETHSLMBOLEVERSION="/jjsapp/getVersion.json";
    /**
     * The only absolute URL here; the rest are paths relative to a server base.
     */
    public static final String IMAGE_PATH="http://images.example/";
    public static final String REGISTHX="house_mobile/hsl/registHx";
    public static final String USER_IS_WORKER="/coa/v1/mainremote";


    /**
     * The /jjstax and /jjscj paths begin with a slash, while most house_mobile ones do not, so the
     * base each is joined to must suit its form.
     */
    public static final String QUERYDGFHINFOBYCOMID="/jjstax/app/queryDgFhInfoByComId";//房源信息列表
    public static final String QUERYFHINFOBYCONTEXT="/jjstax/app/queryFhInfoByContext";//房源信息查询
    public static final String QUERYDGINFOBYCONTEXT="/jjstax/app/queryDgInfoByContext";//成交跟进查询
    public static final String GETCUSTOMERINFO="/jjstax/app/getCustomerInfo";//客户信息
    public static final String QUERYSFMAINBYID="/jjstax/app/querySfMainById";//税费主信息
    public static final String UPDATESFDETAIL="/jjstax/app/updateSfDetail";//更新税费明细
    /**
     * Ends with "?url=", so the appended image address is a query value, and characters such as &
     * or ? in it need URL encoding.
     */
    public static final String SFDOWNIMG="/jjscj/redirect/downImg?url=";//下载图片
    /**
     * SFDETAIL1 and SFDETAIL2 differ only in the 1 or 2 segment, and each takes a further segment
     * after the trailing slash.
     */
    public static final String SFDETAIL1="/jjstax/app/sfdetail/1/";
    public static final String SFDETAIL2="/jjstax/app/sfdetail/2/";
    public static final String GETRATE="/jjstax/app/getRate";//获取税率
    public static final String GETPROPERTIESBYKEY="/jjstax/app/getPropertiesByKey";//按key获取配置
    public static final String COMPUTEDETAIL = "/jjstax/app/computeDetail";
    public static final String ADDHSLMBOLEFEEDBACK="/jjscj/app/addJJrMboleFeedback";
    public static final String ADDDEALGUIDEINFO="/jjstax/app/addDealGuideInfo";//添加成交跟进信息
    public static final String QUERYDEALGUIDEINFOBYID="/jjstax/app/queryDealGuideInfoById";//查询成交跟进信息
    public static final String UPDATEDEALGUIDEINFOBYID="/jjstax/app/updateDealGuideInfoById";
    public static final String QUERYDICINFO = "/jjstax/app/queryDicInfoByContext";
    /**
     * Both task paths end in a slash for an appended segment; DEALLIST does not.
     */
    public static final String DEALMYTASKLIST ="/jjscj/app/queryMyTaskList/";
    public static final String DEALALLTASK ="/jjscj/app/getAllTask/";
    public static final String DEALLIST ="/jjscj/app/queryCjMainInfos";


    //取消预约
    public static final String CANCELRESERVEORDER="house_mobile/remote/cancelReserveOrderInfo";
    //取消委托
    public static final String CANCELENTRUSTORDERINFO="house_mobile/remote/cancelEntrustOrderInfo";
    //保存订单跟进信息
    public static final String SAVEORDERGJINFO="house_mobile/remote/saveOrderGjInfo";
    //更新经纪人电话状态
    public static final String UPDATEAGENTPHONESTATUS="/house_mobile/remote/updateAgentPhoneStatus";
    //更新经纪人在线状态
    public static final String UPDATEAGENTONLINESTATUS="house_mobile/remote/updateAgentOnLineStatus";
    //查询经纪人在线状态
    public static final String QUERYAGENTONLINESTATUS="house_mobile/remote/queryAgentOnLineStatus";


}
