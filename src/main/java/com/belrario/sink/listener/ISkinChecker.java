/*
 * Decides whether the skin package at a path is acceptable.
 */
package com.belrario.sink.listener;

import android.content.Context;

public interface ISkinChecker {

	public boolean isSkinPackageLegality(Context context, String pkgPath);
}
