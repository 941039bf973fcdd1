package com.belrario.entity;

/**
 * Reply envelope parsed by RequestUtil.RequestListBasic: the same fields as Request, with data
 * holding the JSON text of the payload array. The four-argument constructor builds the fallback
 * reply when parsing fails.
 */
public class RequestList extends Request {

    public RequestList() {
    }

    public RequestList(boolean success, String code, String msg, String data) {
        super(success, code, msg, data);
    }
}
