/*
 * Payload for web view actions: success flag, id, type, share type, URL and content.
 */
package com.belrario.banking.deal.event;

public class WebViewEvent {
    public boolean success;
    public String id;
    public String type;
    public String shareType;
    public String url;
    public String content;
}
