/*
 * Plain holder for a result reply: a success flag, code, message, a raw data string, and a
 * ResultEntity list that starts empty rather than null.
 */
package com.belrario.banking.sfjsq.event;

import com.belrario.banking.sfjsq.entity.ResultEntity;

import java.util.ArrayList;
import java.util.List;

public class ResultEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public String data;

    public List<ResultEntity> list = new ArrayList<>();
}
