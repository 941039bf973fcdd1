/*
 * Registers a runtime-created view with its skin attributes.
 */
package com.belrario.sink.listener;

import android.view.View;

import com.belrario.sink.entity.DynamicAttr;

import java.util.List;

public interface IDynamicNewView {

	void dynamicAddView(View view, List<DynamicAttr> dynamicAttrs);

}
