/*
 * Adds an SfMain and a raw data string; the two TAG values match the last segments of the JJSUrl
 * paths with the same names.
 */
package com.belrario.banking.api.RxEvent;

import com.belrario.banking.sfjsq.entity.SfMain;

public class SfjsqEvent extends BaseRxEvent {
    public static final String QUERYSFMAINBYID = "querySfMainById";
    public static final String UPDATESFDETAIL = "updateSfDetail";

    public SfMain mSfMain;
    public String data;

}
