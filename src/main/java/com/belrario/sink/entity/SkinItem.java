/*
 * Pairs one view with its skin attributes; apply runs every attribute's apply on that view in list
 * order.
 */
package com.belrario.sink.entity;

import android.view.View;

import com.belrario.sink.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {

	public View view;// view对象
	public List<SkinAttr> attrs = new ArrayList<SkinAttr>();// 相应的属性

	public void apply() {
		if (ListUtils.isEmpty(attrs))
			return;
		for (SkinAttr at : attrs) {
			at.apply(view);
		}
	}

	public void clean() {
		if (ListUtils.isEmpty(attrs))
			return;
		for (SkinAttr attr : attrs) {
			attr = null;
		}
		attrs.clear();
	}

	@Override
	public String toString() {
		// view must be set, since its class is read here.
		return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
	}
}
