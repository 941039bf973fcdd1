/*
 * Persists per-user values in the "configurationInfo" SharedPreferences file: many named strings
 * and one boolean. PreferenceUtils opens the same file, so the two classes read the same cityCode
 * and cityName entries. getInstance binds the file from the first Context and creates the shared
 * editor only once; every setter writes through that editor and commits immediately. String
 * getters return "" for keys that were never set, while getPartTime returns true.
 */
package com.belrario.prefs;

import android.content.Context;
import android.content.SharedPreferences;

// SharedPreferences 工具类
public class UserPreferenceUtils {
    public static final String PREFERENCE_NAME = "configurationInfo";
    /**
     * Public and static, so callers can use this key name without an instance; getDutyNumber and
     * setDutyNumber use the same key.
     */
    public static final String DUTYNUMBER = "dutyNumber";
    private static SharedPreferences mSharedPreferences;
    private static SharedPreferences.Editor editor;
    private static UserPreferenceUtils mPreferenceUtils;

    /**
     * These key names are public, unlike the private ones below. phone, phone1, phone2,
     * DEPTMANAGERID and DEPTMANAGERNAME have no dedicated accessor in this class, so they are read
     * and written through getStringValue and setString.
     */
    public String phone = "phone";
    public String phone1 = "phone1";
    public String phone2 = "phone2";
    public String WORKERID = "workerId";
    /**
     * getAuthorization reads this key, but setString is the only method in this class that can
     * write it.
     */
    public String AUTHORIZATION = "authorization";
    public String DEPTMANAGERID = "deptManagerId";
    public String DEPTMANAGERNAME = "deptManagerName";


    private String HEADPIC = "headPic";
    /**
     * cityCode and cityName are the same keys PreferenceUtils uses in the same file, so a value
     * set through either class is read back by both.
     */
    private String CITYCODE = "cityCode";
    private String CITYNAME = "cityName";
    private String AREACODE = "areaCode";
    private String AREANAME = "areaName";
    private String PLACECODE = "placeCode";
    private String PLACENAME = "placeName";
    private String WORKYEAR = "workYear";
    private String SERVICEJSON = "serviceJson";
    private String SERVICEAREA = "serviceArea";
    private String DEPTNAME = "deptName";
    private String DEPTNUMBER = "deptNumber";
    private String WORKERNAME = "workerName";
    private String DUTYNAME = "dutyName";
    private String PARTTIME = "partTime";
    private String SHARAREA = "sharArea";
    private String OPSHARECODE = "opShareCode";
    private String OPSHARE = "opShare";
    private String WORKERNO = "workerNo";
    private String PUSHTAG = "pushTag";
    private String COMIDS = "comIds";
    private String TOKEN = "token";

    /**
     * Runs only once. The static preferences field is bound to the first Context's file, and later
     * Contexts are ignored.
     */
    private UserPreferenceUtils(Context cxt) {
        mSharedPreferences = cxt.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getPushTag(){
        return mSharedPreferences.getString(PUSHTAG, "");
    }

    public void setPushTag(String paramStr){
        UserPreferenceUtils.editor.putString(PUSHTAG, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    /**
     * getInstance must run before any getter or setter, since it fills both static fields. The
     * editor is created only while null, so one editor then serves every setter for the rest of
     * the process.
     */
    public static UserPreferenceUtils getInstance(Context cxt) {
        if (mPreferenceUtils == null) {
            mPreferenceUtils = new UserPreferenceUtils(cxt);
        }
        if (editor == null) {
            editor = mSharedPreferences.edit();
        }
        return mPreferenceUtils;
    }

    public String getToken(){
        return mSharedPreferences.getString(TOKEN, "");
    }

    /**
     * commit writes synchronously, so the token is already persisted when setToken returns.
     */
    public void setToken(String token){
        UserPreferenceUtils.editor.putString(TOKEN, token);
        UserPreferenceUtils.editor.commit();
    }

    /**
     * Accepts any key, which makes it the writer for the public key names that lack their own
     * setter; getStringValue is its reader. Passing null as value removes the key, after which
     * getters return "".
     */
    public void setString(String key,String value){
        UserPreferenceUtils.editor.putString(key, value);
        UserPreferenceUtils.editor.commit();
    }

    public String getComIds(){
        return mSharedPreferences.getString(COMIDS, "");
    }

    public void setComIds(String paramStr){
        UserPreferenceUtils.editor.putString(COMIDS, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getAuthorization(){
        return mSharedPreferences.getString(AUTHORIZATION, "");
    }

    public String getStringValue(String key){
        return  mSharedPreferences.getString(key, "");
    }

    public void setOpShare(String paramStr) {
        UserPreferenceUtils.editor.putString(OPSHARE, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getOpShare() {
        return mSharedPreferences.getString(OPSHARE, "");
    }

    /**
     * Stored under opShareCode, a key separate from opShare, so setOpShare and setOpShareCode
     * never overwrite each other.
     */
    public void setOpShareCode(String paramStr) {
        UserPreferenceUtils.editor.putString(OPSHARECODE, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getWorkerNo(){
        return mSharedPreferences.getString(WORKERNO, "");
    }

    public void setWorkerNo(String paramStr){
        UserPreferenceUtils.editor.putString(WORKERNO, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getOpShareCode(){
        return mSharedPreferences.getString(OPSHARECODE, "");
    }

    public void setSharArea(String paramStr) {
        UserPreferenceUtils.editor.putString(SHARAREA, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getSharArea() {
        return mSharedPreferences.getString(SHARAREA, "");
    }

    /**
     * PARTTIME is the only boolean entry. getPartTime below reads true when it was never set,
     * unlike the "" default of the string getters.
     */
    public void setPartTime(boolean b) {
        UserPreferenceUtils.editor.putBoolean(PARTTIME, b);
        UserPreferenceUtils.editor.commit();
    }

    public boolean getPartTime() {
        return mSharedPreferences.getBoolean(PARTTIME, true);
    }

    public void setDutyName(String paramStr){
        UserPreferenceUtils.editor.putString(DUTYNAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getDutyName() {
        return mSharedPreferences.getString(DUTYNAME, "");
    }

    public void setWorkerName(String paramStr){
        UserPreferenceUtils.editor.putString(WORKERNAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getWorkerName() {
        return mSharedPreferences.getString(WORKERNAME, "");
    }

    public void setDeptNumber(String paramStr){
        UserPreferenceUtils.editor.putString(DEPTNUMBER, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getDeptNumber() {
        return mSharedPreferences.getString(DEPTNUMBER, "");
    }

    public void setDeptName(String paramStr){
        UserPreferenceUtils.editor.putString(DEPTNAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getDeptName() {
        return mSharedPreferences.getString(DEPTNAME, "");
    }

    /**
     * WORKERID is a public key name, so getStringValue(WORKERID) reads the same value that this
     * setter stores.
     */
    public void setWorkerId(String paramStr){
        UserPreferenceUtils.editor.putString(WORKERID, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getWorkerId() {
        return mSharedPreferences.getString(WORKERID, "");
    }

    public void setHeadPic(String paramStr) {
        UserPreferenceUtils.editor.putString(HEADPIC, paramStr);
        UserPreferenceUtils.editor.commit();
    }
    public String getHeadPic() {
        return mSharedPreferences.getString(HEADPIC, "");
    }

    public void setCityCode(String paramStr) {
        UserPreferenceUtils.editor.putString(CITYCODE, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getCityCode() {
        return mSharedPreferences.getString(CITYCODE, "");
    }

    public void setCityName(String paramStr) {
        UserPreferenceUtils.editor.putString(CITYNAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getCityName() {
        return mSharedPreferences.getString(CITYNAME, "");
    }

    public void setAreaCode(String paramStr) {
        UserPreferenceUtils.editor.putString(AREACODE, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getAreaCode() {
        return mSharedPreferences.getString(AREACODE, "");
    }

    public void setAreaName(String paramStr) {
        UserPreferenceUtils.editor.putString(AREANAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getAreaName() {
        return mSharedPreferences.getString(AREANAME, "");
    }

    public void setPlaceCode(String paramStr) {
        UserPreferenceUtils.editor.putString(PLACECODE, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getPlaceCode() {
        return mSharedPreferences.getString(PLACECODE, "");
    }

    public void setPlaceName(String paramStr) {
        UserPreferenceUtils.editor.putString(PLACENAME, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getPlaceName() {
        return mSharedPreferences.getString(PLACENAME, "");
    }

    public void setWorkYear(String paramStr) {
        UserPreferenceUtils.editor.putString(WORKYEAR, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getWorkYear() {
        return mSharedPreferences.getString(WORKYEAR, "");
    }

    /**
     * The JSON is kept as a plain string; nothing in this class parses or validates it.
     */
    public void setServiceJson(String paramStr) {
        UserPreferenceUtils.editor.putString(SERVICEJSON, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getServiceJson() {
        return mSharedPreferences.getString(SERVICEJSON, "");
    }
    public void setServiceArea(String paramStr) {
        UserPreferenceUtils.editor.putString(SERVICEAREA, paramStr);
        UserPreferenceUtils.editor.commit();
    }

    public String getServiceArea() {
        return mSharedPreferences.getString(SERVICEAREA, "");
    }

    /**
     * Uses the public static DUTYNUMBER key, so getStringValue(DUTYNUMBER) returns the same value.
     */
    public String getDutyNumber() {
        return mSharedPreferences.getString(DUTYNUMBER, "");
    }

    public void setDutyNumber(String paramStr) {
        UserPreferenceUtils.editor.putString(DUTYNUMBER, paramStr);
        UserPreferenceUtils.editor.commit();
    }

}
