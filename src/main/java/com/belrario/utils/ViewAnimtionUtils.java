package com.belrario.utils;

/**
 * The overlay animations of the common widgets: the same as the app's ViewAnimtionUtils.
 */
public class ViewAnimtionUtils extends com.belrario.banking.utils.ViewAnimtionUtils {
}
