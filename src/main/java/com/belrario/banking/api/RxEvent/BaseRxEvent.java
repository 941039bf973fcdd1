/*
 * Base event payload holding a public success flag and a TAG string.
 */
package com.belrario.banking.api.RxEvent;

public class BaseRxEvent {
    public boolean isSuccess;
    public String TAG;
}
