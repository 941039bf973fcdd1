package com.belrario.banking.entity;

/**
 * One date item of the wheel picker (ListWheelAdapter): month and day of month, and the weekday
 * text shown after them.
 */
public class DataFormat {

    private int month;
    private int day;
    private String weekday;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }
}
