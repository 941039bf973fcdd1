/*
 * Holds one user's profile as a plain bean. Each private field has a matching getter and setter
 * that read or write it directly, with no checks, copies, defaults or derived values. A field the
 * bound data leaves out stays null, or false for partTime. A caller that needs a value must handle
 * null itself.
 */
package com.belrario.banking.entity.quicklogin;

/**
 * User of the OA app (JJRUtils.getUserInfoFromJJSOA) and of the quickLogin reply (data.data),
 * bound by fastjson. QuickLoginActivity saves these values in prefs.UserPreferenceUtils.
 * comIds is stored there in Arrays.toString form.
 */
public class UserInfo {

    /**
     * The string fields keep whatever text they are given, including null or empty text. Nothing
     * here trims, validates or converts them, so codes such as deptNumber, areaCode or cityCode
     * stay text and are never compared as numbers.
     */
    private String workerId;
    private String workerName;
    /**
     * Kept apart from workerName. The two are set and read independently, and neither is filled
     * from the other.
     */
    private String name;
    private String workerNo;
    private String token;
    private String headPic;
    private String deptName;
    private String deptNumber;
    private String dutyName;
    private String dutyNumber;
    private String areaCode;
    private String areaName;
    private String cityCode;
    private String cityName;
    private String placeCode;
    private String placeName;
    private String serviceArea;
    /**
     * Stored as raw text. This class never parses it, so whoever reads it must handle malformed or
     * empty content.
     */
    private String serviceJson;
    private String workYear;
    /**
     * A primitive boolean cannot tell a missing value from false. If the bound data has no such
     * key, isPartTime() returns false, just as for an explicit false.
     */
    private boolean partTime;
    private String opShareCode;
    private String opSncode;
    /**
     * Null until set. An empty array is kept as it is, so readers must tell null (never set) from
     * length 0 (set with no ids).
     */
    private String[] comIds;
    private String authorization;
    private String phoneTel;
    private String shortno;
    /**
     * phone, phone1, phone2 and phoneTel are four independent fields. Setting one never fills or
     * clears another, so a caller wanting any number must check each.
     */
    private String phone;
    private String phone1;
    private String phone2;
    private String deptManagerId;
    private String deptManagerName;

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getWorkerName() {
        return workerName;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getWorkerNo() {
        return workerNo;
    }

    public void setWorkerNo(String workerNo) {
        this.workerNo = workerNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getDeptNumber() {
        return deptNumber;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyNumber() {
        return dutyNumber;
    }

    public void setDutyNumber(String dutyNumber) {
        this.dutyNumber = dutyNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPlaceCode() {
        return placeCode;
    }

    public void setPlaceCode(String placeCode) {
        this.placeCode = placeCode;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getServiceJson() {
        return serviceJson;
    }

    public void setServiceJson(String serviceJson) {
        this.serviceJson = serviceJson;
    }

    public String getWorkYear() {
        return workYear;
    }

    public void setWorkYear(String workYear) {
        this.workYear = workYear;
    }

    /**
     * Uses the JavaBean boolean form, isPartTime instead of getPartTime, so bean-based binders and
     * serializers see the property under the name partTime.
     */
    public boolean isPartTime() {
        return partTime;
    }

    public void setPartTime(boolean partTime) {
        this.partTime = partTime;
    }

    public String getOpShareCode() {
        return opShareCode;
    }

    public void setOpShareCode(String opShareCode) {
        this.opShareCode = opShareCode;
    }

    public String getOpSncode() {
        return opSncode;
    }

    public void setOpSncode(String opSncode) {
        this.opSncode = opSncode;
    }

    /**
     * Returns the stored array itself, not a copy. Changing an element through the result, for
     * example arr[0] = "x", also changes this object's comIds.
     */
    public String[] getComIds() {
        return comIds;
    }

    /**
     * Keeps the caller's array reference as it is. Later changes the caller makes to that array's
     * elements show up here, and a null argument resets the field to null.
     */
    public void setComIds(String[] comIds) {
        this.comIds = comIds;
    }

    public String getAuthorization() {
        return authorization;
    }

    /**
     * Stored as given, separately from token. Neither value is derived from or checked against the
     * other.
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getShortno() {
        return shortno;
    }

    public void setShortno(String shortno) {
        this.shortno = shortno;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getDeptManagerId() {
        return deptManagerId;
    }

    public void setDeptManagerId(String deptManagerId) {
        this.deptManagerId = deptManagerId;
    }

    public String getDeptManagerName() {
        return deptManagerName;
    }

    public void setDeptManagerName(String deptManagerName) {
        this.deptManagerName = deptManagerName;
    }
}
