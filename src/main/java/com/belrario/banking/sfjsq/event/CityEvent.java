/*
 * Plain holder for a city-list reply: a success flag, a response code, a message and a list of
 * city names.
 */
package com.belrario.banking.sfjsq.event;

import java.util.List;

public class CityEvent {
    public boolean success;
    public String responseCode;
    public String responseMsg;
    public List<String> citys;
}
