package com.belrario.analytics.modle;

/**
 * Page visit record created by MobclickUser.onPause(String). Nothing is set on it or stored.
 */
public class MobInfo {
}
