package com.belrario.constant;

/**
 * Keys for the session-conflict logout.
 */
public class Config {

    /**
     * Pref key and Intent extra; the same value as Constants.CONNECTION_CONFLICT, which
     * LoginActivity reads.
     */
    public static final String CONNECTION_CONFLICT = "CONNECTION_CONFLICT";

    /** Intent extra holding the message shown on the login screen after a forced logout. */
    public static final String LOGIN_OUT_PROMPT = "LOGIN_OUT_PROMPT";
}
