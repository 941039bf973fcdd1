/*
 * Result of the all-stages request: success flag, response code and message, plus the dictionary
 * entries returned.
 */
package com.belrario.banking.deal.event;

import com.belrario.banking.deal.entity.BaseDictEntity;

import java.util.ArrayList;
import java.util.List;

public class DealAllTaskEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<BaseDictEntity> list = new ArrayList<>();
}
