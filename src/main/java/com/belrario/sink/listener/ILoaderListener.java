/*
 * Callbacks reporting a load's start, success or failure.
 */
package com.belrario.sink.listener;

public interface ILoaderListener {

	void onStart();

	void onSuccess();

	void onFailed();
}
