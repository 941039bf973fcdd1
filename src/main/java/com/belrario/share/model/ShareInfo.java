package com.belrario.share.model;

/**
 * What to share, filled by the screens and read by SharePresenterImpl: title, summary, target
 * url, remote image url or local image path, site and app name, the drawable resource used for
 * Tencent Weibo, shareWay (201 = local image only), shareType (1 = fixed invite text for QQ) and
 * addShareSource (append "/3" to the target url and report the share as type 3).
 */
public class ShareInfo {

    private String title;
    private String summary;
    private String targetUrl;
    private String imageUrl;
    private String localImageUrl;
    private String site;
    private String appName;
    private int resource;
    private int shareWay;
    private int shareType;
    private boolean addShareSource;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLocalImageUrl() {
        return localImageUrl;
    }

    public void setLocalImageUrl(String localImageUrl) {
        this.localImageUrl = localImageUrl;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public int getResource() {
        return resource;
    }

    public void setResource(int resource) {
        this.resource = resource;
    }

    public int getShareWay() {
        return shareWay;
    }

    public void setShareWay(int shareWay) {
        this.shareWay = shareWay;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public boolean isAddShareSource() {
        return addShareSource;
    }

    public void setAddShareSource(boolean addShareSource) {
        this.addShareSource = addShareSource;
    }

    @Override
    public String toString() {
        return "ShareInfo{" +
                "title=" + title +
                ", summary=" + summary +
                ", targetUrl=" + targetUrl +
                ", imageUrl=" + imageUrl +
                ", localImageUrl=" + localImageUrl +
                ", site=" + site +
                ", appName=" + appName +
                ", resource=" + resource +
                ", shareWay=" + shareWay +
                ", shareType=" + shareType +
                ", addShareSource=" + addShareSource +
                '}';
    }
}
