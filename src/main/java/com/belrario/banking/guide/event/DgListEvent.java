/*
 * Response holder with a success flag, message, code and a DgEntity list that starts empty, not
 * null.
 */
package com.belrario.banking.guide.event;

import com.belrario.banking.guide.entity.DgEntity;

import java.util.ArrayList;
import java.util.List;

public class DgListEvent {
    public boolean success;
    public String  responseMsg;
    public String  responseCode;
    public List<DgEntity> list = new ArrayList<>();
}
