/*
 * Plain mutable holder for building and house-number fields, with the flags clear and isShowEdit
 * false unless set.
 */
package com.belrario.banking.guide.event;

public class BuildHouseEvent {

    public String buildingName;
    public String buildingId;
    public String yfczj;
    public String buildArea;
    public String indoorArea;
    public String houseNoId;
    public String houseNoName;
    public boolean clear = false;
    public boolean isShowEdit = false;
}
