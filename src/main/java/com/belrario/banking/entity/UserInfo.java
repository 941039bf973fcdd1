/*
 * Carries one user's profile and session values as a plain serializable bean. The values are
 * identifiers for worker, department, duty, company, city and managed area, display values such as
 * name, spelling and head picture, two phone numbers, and several credential-like strings. Each
 * field has a plain getter and setter with no checks, so any value, including null, is stored as
 * given.
 */
package com.belrario.banking.entity;

import java.io.Serializable;

/**
 * Every field is a String, int or boolean, so Java serialization needs no special handling for
 * nested objects; no serialVersionUID is declared, so the stream identifier is computed from the
 * class structure and changes when fields are added or removed.
 */
public class UserInfo implements Serializable {

    /**
     * Stored as an int, not a boolean, so the accessors are getIsBroker and setIsBroker and any
     * integer value is accepted.
     */
    private int isBroker;
    /**
     * A boolean, so its getter follows the is-prefix convention, isAgent, which bean-based mappers
     * read as a property named agent.
     */
    private boolean agent;
    /**
     * Kept apart from phone further down; each has its own accessors and neither is derived from
     * the other.
     */
    private String phoneTel;
    /**
     * authorization, imPwd and token are held as plain strings with no masking or encoding in this
     * class, and because the class is Serializable they are written out with every other field
     * when an instance is serialized.
     */
    private String authorization;
    private String workerId;
    private String imPwd;
    private String deptNumber;
    private String deptName;
    private String workerNo;
    private String deptId;
    private String workerSpell;
    private String cityId;
    private String managerId;
    private String shortno;

    /**
     * The fields from here on form a second group only by layout; nothing in the class treats them
     * differently from those above.
     */
    private String headPic;
    private String dutyName;
    private String token;
    private String dutyNumber;
    private String companyId;
    private String phone;
    private String name;
    private String dutyId;
    private String manageAreaId;


    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public int getIsBroker() {
        return isBroker;
    }

    public void setIsBroker(int isBroker) {
        this.isBroker = isBroker;
    }

    public boolean isAgent() {
        return agent;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }


    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getImPwd() {
        return imPwd;
    }

    public void setImPwd(String imPwd) {
        this.imPwd = imPwd;
    }

    public String getWorkerNo() {
        return workerNo;
    }

    public void setWorkerNo(String workerNo) {
        this.workerNo = workerNo;
    }

    public String getDeptId() {
        return deptId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public String getWorkerSpell() {
        return workerSpell;
    }

    public void setWorkerSpell(String workerSpell) {
        this.workerSpell = workerSpell;
    }

    public String getDeptNumber() {
        return deptNumber;
    }

    public void setDeptNumber(String deptNumber) {
        this.deptNumber = deptNumber;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getManagerId() {
        return managerId;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public String getShortno() {
        return shortno;
    }

    public void setShortno(String shortno) {
        this.shortno = shortno;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDutyNumber() {
        return dutyNumber;
    }

    public void setDutyNumber(String dutyNumber) {
        this.dutyNumber = dutyNumber;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getManageAreaId() {
        return manageAreaId;
    }

    public void setManageAreaId(String manageAreaId) {
        this.manageAreaId = manageAreaId;
    }

    public String getPhoneTel() {
        return phoneTel;
    }

    public void setPhoneTel(String phoneTel) {
        this.phoneTel = phoneTel;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
