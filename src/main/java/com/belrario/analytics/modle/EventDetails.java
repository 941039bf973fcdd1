package com.belrario.analytics.modle;

/**
 * greenDAO entity of table "EventDetails" (EventDetailsDao): the class name, clicked view id and
 * description of a click. id is the _id row key, set after insert.
 */
public class EventDetails {

    private Long id;
    private String clsname;
    private String onClickId;
    private String des;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClsname() {
        return clsname;
    }

    public void setClsname(String clsname) {
        this.clsname = clsname;
    }

    public String getOnClickId() {
        return onClickId;
    }

    public void setOnClickId(String onClickId) {
        this.onClickId = onClickId;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
