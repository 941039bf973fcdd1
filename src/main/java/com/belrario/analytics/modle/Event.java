package com.belrario.analytics.modle;

/**
 * greenDAO entity of table "Event" (EventDao): one statistics event with its start and end
 * time ("yyyy-MM-dd HH:mm:ss") and a JSON detail. id is the _id row key, set after insert.
 */
public class Event {

    private Long id;
    private String eventId;
    private String starttime;
    private String endtime;
    private String eventDetail;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getEventDetail() {
        return eventDetail;
    }

    public void setEventDetail(String eventDetail) {
        this.eventDetail = eventDetail;
    }
}
