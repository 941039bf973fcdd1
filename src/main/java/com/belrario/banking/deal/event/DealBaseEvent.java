/*
 * Generic request result: success flag, response code, message and a string payload.
 */
package com.belrario.banking.deal.event;

public class DealBaseEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public String data;
}
