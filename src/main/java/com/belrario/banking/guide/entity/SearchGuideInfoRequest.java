package com.belrario.banking.guide.entity;

/**
 * Query of queryDealGuideInfoById, sent as data={"dealId":id}.
 */
public class SearchGuideInfoRequest {

    private String dealId;

    public String getDealId() {
        return dealId;
    }

    public void setDealId(String dealId) {
        this.dealId = dealId;
    }
}
