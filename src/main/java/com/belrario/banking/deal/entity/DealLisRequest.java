/*
 * Holds one page request of the deal list: paging, the worker, and optional filters for deal
 * status, task node, node status, date range, sort and keyword. Each setter stores its value
 * unchanged and nothing is checked here, so every format and range rule is up to the caller and
 * the server.
 */
package com.belrario.banking.deal.entity;

/**
 * Deal list query, sent as data=JSON.toJSONString(this) to queryCjMainInfos. fastjson builds the
 * keys from the getters and drops null values, so a filter left null is not sent. jyzt is an
 * Integer for that reason: -1 any, 1 进行中, 2 暂停中, 3 已撤单, 4 已结束, 5 撤单中.
 */
public class DealLisRequest {

    /**
     * currPage and pageSize are primitives, so they are always written to the JSON, as 0 when
     * never set.
     */
    private int currPage;
    private int pageSize;
    private String workerId;
    /**
     * The boxed type lets an unset status stay null, so it is left out, instead of defaulting to
     * 0.
     */
    private Integer jyzt;
    private String taskKey;
    private String taskStatus;
    private String dateS;
    private String dateE;
    private String sortType;
    private String sortCol;
    private String keyWord;

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    /**
     * Returns the boxed value, so a null status stays null for serialization instead of turning
     * into 0.
     */
    public Integer getJyzt() {
        return jyzt;
    }

    public void setJyzt(Integer jyzt) {
        this.jyzt = jyzt;
    }

    public String getTaskKey() {
        return taskKey;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getDateS() {
        return dateS;
    }

    public void setDateS(String dateS) {
        this.dateS = dateS;
    }

    public String getDateE() {
        return dateE;
    }

    public void setDateE(String dateE) {
        this.dateE = dateE;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getSortCol() {
        return sortCol;
    }

    public void setSortCol(String sortCol) {
        this.sortCol = sortCol;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
