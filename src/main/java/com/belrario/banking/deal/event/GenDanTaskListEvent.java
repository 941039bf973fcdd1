/*
 * Result of a task list request; GenDanFragment puts list into its search popup when isSearch is
 * set, otherwise into the main list.
 */
package com.belrario.banking.deal.event;

import com.belrario.banking.deal.entity.GenDanEntity;

import java.util.ArrayList;
import java.util.List;

public class GenDanTaskListEvent {

    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<GenDanEntity> list = new ArrayList<>();
    public boolean isSearch;
    public boolean isRefresh;
}
