/*
 * Subject that attaches, detaches and notifies skin-update observers.
 */
package com.belrario.sink.listener;

/** 被观察者 */
public interface ISkinLoader {

	void attach(ISkinUpdate observer);

	void detach(ISkinUpdate observer);

	void notifySkinUpdate();

}
