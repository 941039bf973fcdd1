/*
 * Event recording a share's type code and whether it succeeded.
 */
package com.belrario.share.model;

public class ShareEvent {
    public int type;
    public boolean success;
}
