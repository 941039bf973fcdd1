/*
 * Response holder with a success flag, message and code, carrying one DealGuideInfoEntity in bean.
 */
package com.belrario.banking.guide.event;

import com.belrario.banking.guide.entity.DealGuideInfoEntity;

/**
 *  指引单信息
 */
public class GuiInfoEvent {
    public boolean success;
    public String responseMsg;
    public String responseCode;
    public DealGuideInfoEntity bean;
}
