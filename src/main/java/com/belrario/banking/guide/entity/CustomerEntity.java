/*
 * Holds one customer record as plain mutable fields, with one getter and one setter per field. No
 * method validates, converts or derives a value, so each getter returns exactly what its setter
 * last stored. A String field left unset reads back as null, and an int field reads back as 0.
 */
package com.belrario.banking.guide.entity;

public class CustomerEntity {

    private String csAccountCity;
    private String csAccountProvince;
    private String csLanguage;
    private String csMaritalStatus;
    private String csRefWorkerId;
    private String csbh;
    /**
     * customerId and id are two separate Strings, and no code here links them, so the caller must
     * set each one on its own.
     */
    private String customerId;
    /**
     * A primitive int with no range check, so a value the caller never set reads as 0 and cannot
     * be told apart from a stored 0.
     */
    private int from;
    private String hz;
    private String id;
    /**
     * insertWorkerId and insertWorkerUuid are stored independently; nothing here keeps the two
     * consistent with each other.
     */
    private String insertWorkerId;
    private String insertWorkerUuid;
    private String jgz;
    private String name;
    /**
     * 联系方式
     */
    private String phoneNumber;
    /**
     * 性别
     */
    private int sex;
    /**
     * sfz and sfzId are separate fields, and neither setter touches the other.
     */
    private String sfz;
    private String sfzId;
    /**
     * 姓
     */
    private String surName;
    /**
     * Kept as a String, so any leading zeros or letters survive unchanged; no format is checked.
     */
    private String zjNumber;

    public String getCsAccountCity() {
        return csAccountCity;
    }

    public void setCsAccountCity(String csAccountCity) {
        this.csAccountCity = csAccountCity;
    }

    public String getCsAccountProvince() {
        return csAccountProvince;
    }

    public void setCsAccountProvince(String csAccountProvince) {
        this.csAccountProvince = csAccountProvince;
    }

    public String getCsLanguage() {
        return csLanguage;
    }

    public void setCsLanguage(String csLanguage) {
        this.csLanguage = csLanguage;
    }

    public String getCsMaritalStatus() {
        return csMaritalStatus;
    }

    public void setCsMaritalStatus(String csMaritalStatus) {
        this.csMaritalStatus = csMaritalStatus;
    }

    public String getCsRefWorkerId() {
        return csRefWorkerId;
    }

    public void setCsRefWorkerId(String csRefWorkerId) {
        this.csRefWorkerId = csRefWorkerId;
    }

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getFrom() {
        return from;
    }

    /**
     * Any int is accepted, including negatives, because nothing restricts the range.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public String getHz() {
        return hz;
    }

    public void setHz(String hz) {
        this.hz = hz;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInsertWorkerId() {
        return insertWorkerId;
    }

    public void setInsertWorkerId(String insertWorkerId) {
        this.insertWorkerId = insertWorkerId;
    }

    public String getInsertWorkerUuid() {
        return insertWorkerUuid;
    }

    public void setInsertWorkerUuid(String insertWorkerUuid) {
        this.insertWorkerUuid = insertWorkerUuid;
    }

    public String getJgz() {
        return jgz;
    }

    public void setJgz(String jgz) {
        this.jgz = jgz;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Returns 0 when setSex was never called, because the field is a primitive int.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSfz() {
        return sfz;
    }

    public void setSfz(String sfz) {
        this.sfz = sfz;
    }

    public String getSfzId() {
        return sfzId;
    }

    /**
     * Stores the argument as given, null included; unlike the paired getSfz field, this one is
     * never derived from another value.
     */
    public void setSfzId(String sfzId) {
        this.sfzId = sfzId;
    }

    public String getSurName() {
        return surName;
    }

    public void setSurName(String surName) {
        this.surName = surName;
    }

    public String getZjNumber() {
        return zjNumber;
    }

    public void setZjNumber(String zjNumber) {
        this.zjNumber = zjNumber;
    }
}
