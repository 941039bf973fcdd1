package com.belrario.banking.deal.entity;

import java.util.List;

/**
 * data of the queryCjMainInfos reply: the page count and the rows of the requested page.
 */
public class DealData {

    private int pages;
    private List<DealInfo> list;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<DealInfo> getList() {
        return list;
    }

    public void setList(List<DealInfo> list) {
        this.list = list;
    }
}
