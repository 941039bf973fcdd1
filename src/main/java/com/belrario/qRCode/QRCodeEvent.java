/*
 * Event carrying a TAG string, such as SELECT_SAVE_QRCODE, naming the action.
 */
package com.belrario.qRCode;

public class QRCodeEvent {

    public static final String SELECT_SAVE_QRCODE = "SELECT_SAVE_QRCODE";

    public String TAG;

}
