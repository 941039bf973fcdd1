/*
 * Result holder with a success flag, error code and message, and a CustomerEntity list that starts
 * empty, not null.
 */
package com.belrario.banking.guide.event;

import com.belrario.banking.guide.entity.CustomerEntity;

import java.util.ArrayList;
import java.util.List;

public class CustomerInfoEvent {
    public boolean success;
    public String  errorCode;
    public String  errorMsg;
    public List<CustomerEntity> list = new ArrayList<>();
}
