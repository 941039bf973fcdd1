/*
 * App-wide constants: status and message-type codes, role names, broadcast actions, and parallel
 * lookup arrays that pair display labels with ids, or lower and upper bounds for the price and
 * area filters. Many of the arrays and int fields are non-final statics, so any code can reassign
 * them at runtime.
 */
package com.belrario.banking.common;

/**
 * 说明 : 常量类
 */

public class Constants {
    /** app记录TAG */
    public static final String TAG = "jjsoa";


    /** 服务状态返回码 */
    public static final int DATAEROR = 3;
    /**
     * IMG_ERROR and NODATA share the value 4, so one switch cannot list both as case labels, and a
     * received 4 cannot tell them apart.
     */
    public static final int IMG_ERROR = 4;//头像错误
    public static final int NODATA = 4;//无数据
    public static final int UPDATA_UI = 500;

    /** 角色 */
    public static final String AGENTADMIN = "agentAdmin";
    public static final String COOPERATIONADMIN = "cooperationAdmin";
    public static final String RESPONSIBILITYADMIN = "responsibilityAdmin";
    public static final String SYSTEMADMIN = "systemAdmin";

    /**
     * The rob-customer message codes take 5, 6, 7 and 9; no constant here uses 8.
     */
    public static final int ROB_CLIENT_SUCCESS_TYPE=5;//抢客户成功
    public static final int ROB_CLIENT_FAILURE_TYPE=6;//抢客户失败
    public static final int TYPE_ROB_CLIENT=7;//接收新抢客户信息
    public static final int TYPE_ROB_OFFLIN_MSG=9;//离线抢客户消息

    public static final String ROB_CUSTOMER_FAIL="ROB_CUSTOMER_FAIL";//抢客户失败的广播Action
    public static final String LOOKHOUSELIST="com.belrario.oa.assignment.look_house_list";
    public static final String SELLHOUSELIST="com.belrario.oa.assignment.sell_house_list";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String HX_PASSWORD = "YOUR_HX_PASSWORD";

    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    public static final String JJS_ADMIN = "jjsadmin";

    /**
     * NETWORKCONECTION and ONLINE both equal 1, so a bare 1 is ambiguous without knowing which
     * field it is compared with.
     */
    public static final int NETWORKCONECTION = 1;
    public static final int OFFLINE=0;
    public static final int ONLINE=1;
    public static final int SEVERCONECTION = 2;
    public static String CONNECTION_CONFLICT ="CONNECTION_CONFLICT";
    public static final int SELECT_USER=21;

    public static final String JJSMSG = "jjsmsg";
    public static final String ACCOUNT_REMOVED = "account_removed";

    /** 默认屏幕宽度和高度 */
    public static Integer[] SCREEN_ARRAY=new Integer[2];

    /**
     * ZF_HOUSE and ES_HOUSE reuse 1 and 2, as do SUBSCRIBE and ENTRUST below.
     */
    public static int ZF_HOUSE=1;
    public static int ES_HOUSE=2;
    // 1订阅 2委托
    public static int SUBSCRIBE=1;
    public static int ENTRUST=2;

    /** 城市编码 */
    public static String[] CITYS_CODE=new String[]{"000002","000119", "000120", "000121", "000122", "000123", "001187", "000600"};
    /**
     * Parallel to CITYS_CODE: index i names the city whose code is CITYS_CODE[i]. Both hold eight
     * entries, so they must be edited together.
     */
    public static String[] CITYS_NAME=new String[]{"深圳市", "东莞市", "惠州市", "中山市", "珠海市", "江门市", "广州市", "佛山市"};
    /**
     * Five labels; the ids in HOUSE_TYPE_ID equal their index, 0 to 4.
     */
    public static String[] HOUSE_TYPE=new String[]{"不限", "新上房源","聚焦房源", "调价房源", "带跟房源"};
    public static int[] HOUSE_TYPE_ID=new int[]{0, 1, 2, 3, 4};
    /**
     * Sell price bands by index: the start and end arrays each hold eight entries, and each end
     * equals the next start. For example, index 3 gives 150 to 200; index 0 is 0 to 0, and the
     * last end is 0.
     */
    public static int[] SZ_HOUSE_SELL_START_PRICE=new int[]{0, 0, 100, 150, 200, 300, 500, 1000};
    public static int[] SZ_HOUSE_SELL_END_PRICE=new int[]{0,  100, 150, 200, 300, 500, 1000, 0};
    /**
     * Rent bands use the same layout, e.g. index 2 gives 1000 to 2000.
     */
    public static int[] SZ_HOUSE_RENT_START_PRICE=new int[]{0, 0, 1000, 2000, 3000, 5000, 8000, 10000};
    public static int[] SZ_HOUSE_RENT_END_PRICE=new int[]{0,  1000, 2000, 3000, 5000, 8000, 10000, 0};
    /**
     * The other-city bands have smaller bounds in the same eight-slot layout, e.g. sell index 4
     * gives 80 to 100.
     */
    public static int[] OTHER_HOUSE_SELL_START_PRICE=new int[]{0, 0, 30, 50, 80, 100, 150, 300};
    public static int[] OTHER_HOUSE_SELL_END_PRICE=new int[]{0,  30, 50, 80, 100, 150, 300, 0};
    public static int[] OTHER_HOUSE_RENT_START_PRICE=new int[]{0, 0, 500, 1000, 2000, 3000, 5000, 8000};
    public static int[] OTHER_HOUSE_RENT_END_PRICE=new int[]{0,  500, 1000, 2000, 3000, 5000, 8000, 0};
    /**
     * Ten area bands: index 0 is 0 to 0, then 0 to 50 and upward to 300, whose end is 0.
     */
    public static int[] AREA_START= new int[]{0, 0, 50, 70, 90, 110, 130, 150, 200, 300};
    public static int[] AREA_END= new int[]{0, 50, 70, 90, 110, 130, 150, 200, 300, 0};
    /**
     * Same bands without the leading 0-to-0 slot, so AREA_START1[i] and AREA_END1[i] equal
     * AREA_START[i+1] and AREA_END[i+1].
     */
    public static int[] AREA_START1= new int[]{0, 50, 70, 90, 110, 130, 150, 200, 300};
    public static int[] AREA_END1= new int[]{50, 70, 90, 110, 130, 150, 200, 300, 0};
    public static String[] HOUSE_TYPE_COUNT=new String[]{"不限", "一室", "二室", "三室", "四室", "五室", "五室以上"};
    public static int[] HOUSE_TYPE_COUNT_ID=new int[]{0, 1, 2, 3, 4, 5, 6};
    public static String[] HOUSE_TYPES=new String[]{"所有房源", "盘方房源", "可查看房源"};
    /**
     * These ids start at 1, so id equals index plus one, unlike the zero-based id arrays around
     * them.
     */
    public static int[] HOUSE_TYPES_ID=new int[]{1, 2, 3};
    public static String[] HOUSE_SORT_TYPES=new String[]{"不限", "按时间由近及远", "按价格由高到低"};
    public static int[] HOUSE_SORT_TYPES_ID=new int[]{0, 1, 2};
    public static String[] HOUSE_Type_More=new String[]{"不限", "排序", "面积", "户型"};
}
