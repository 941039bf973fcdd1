package com.belrario.banking.guide.entity;

/**
 * One step of the wizard step bar (IndexAdapter). status 0 = not reached, 1 = passed, 2 = current.
 */
public class IndexEntity {

    private String title;
    private int status;

    public IndexEntity(String title, int status) {
        this.title = title;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
