/*
 * Plain data holder for one entry of the task list that DealApi.queryMyTaskList builds with
 * fastjson from the reply's data array, filling fields through the setters. No getter converts its
 * value or supplies a default, so string fields absent from the reply read back as null.
 */
package com.belrario.banking.deal.entity;

public class GenDanEntity {
    private String id;
    private String processId;
    private String processDefinitionId;
    private String title;
    private String url;
    private String taskName;
    private String assignee;
    private String taskKey;
    /**
     * A primitive long, so a reply without createTime leaves it at 0 rather than null.
     */
    private long createTime;
    private String shortFlowName;
    private String sqId;
    private String state;
    private String titleStr;

    public void setId(String id) {
        this.id = id;
    }

    public void setProcessId(String processId) {
        this.processId = processId;
    }

    public void setProcessDefinitionId(String processDefinitionId) {
        this.processDefinitionId = processDefinitionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setShortFlowName(String shortFlowName) {
        this.shortFlowName = shortFlowName;
    }

    public void setSqId(String sqId) {
        this.sqId = sqId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getId() {
        return id;
    }

    public String getProcessId() {
        return processId;
    }

    public String getProcessDefinitionId() {
        return processDefinitionId;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getAssignee() {
        return assignee;
    }

    public String getTaskKey() {
        return taskKey;
    }

    /**
     * Callers cannot tell a missing timestamp from a real value of 0.
     */
    public long getCreateTime() {
        return createTime;
    }

    public String getShortFlowName() {
        return shortFlowName;
    }

    public String getSqId() {
        return sqId;
    }

    public String getState() {
        return state;
    }

    public String getTitleStr() {
        return titleStr;
    }
}
