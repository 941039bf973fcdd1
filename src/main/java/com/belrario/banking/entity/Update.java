package com.belrario.banking.entity;

/**
 * data of the getVersion.json reply when an update exists. forceUpdate 1 means the update is
 * forced. downloadPage is opened in the browser; downloadUrl is the package address.
 */
public class Update {

    private int forceUpdate;
    private String description;
    private String downloadUrl;
    private String downloadPage;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadPage() {
        return downloadPage;
    }

    public void setDownloadPage(String downloadPage) {
        this.downloadPage = downloadPage;
    }
}
