/*
 * Result of a deal list request: status fields, a DealData payload, the DealInfo rows, and flags
 * marking a search or a refresh.
 */
package com.belrario.banking.deal.event;

import com.belrario.banking.deal.entity.DealData;
import com.belrario.banking.deal.entity.DealInfo;

import java.util.ArrayList;
import java.util.List;

public class DealListEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public DealData data;
    public List<DealInfo> list = new ArrayList<>();
    public boolean isSearch;
    public boolean isRefresh;
}
