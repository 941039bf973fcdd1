/*
 * Carries one selection as an int key with a name and value.
 */
package com.belrario.banking.guide.event;

public class BuyerInfoSelectEvent {

    public int key;
    public String name;
    public String value;
}
