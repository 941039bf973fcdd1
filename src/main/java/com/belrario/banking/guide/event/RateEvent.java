/*
 * Response holder with a success flag, message and code, plus two rates kept as strings.
 */
package com.belrario.banking.guide.event;

/**
 *  利率返回的
 */
public class RateEvent {

    public boolean success;
    public String responseMsg;
    public String responseCode;
    //商贷利率
    public String sydkll;
    //公积金贷款利率
    public String gjjdkll;
}
