/*
 * Observer told through onThemeUpdate when the theme changes.
 */
package com.belrario.sink.listener;

/** 观察者 */
public interface ISkinUpdate {

	void onThemeUpdate();

}
