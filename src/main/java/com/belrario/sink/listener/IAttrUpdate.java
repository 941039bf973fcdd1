/*
 * Callback applying a newly resolved typed value to a view.
 */
package com.belrario.sink.listener;

import android.util.TypedValue;
import android.view.View;

/**
 * 换肤更新属性回调
 * 
 */
public interface IAttrUpdate {

	public abstract void apply(View view, TypedValue typedAttrValueNew);
}
