/*
 * Carries an int type plus a selection made of selectType, select and selectIntro.
 */
package com.belrario.banking.guide.event;

public class LoanEvent {
    public int type;

    public int selectType;
    public String select;
    public String selectIntro;
}
