/*
 * Holds an attribute name paired with a resource id.
 */
package com.belrario.sink.entity;

public class DynamicAttr {

	public String attrName;
	public int refResId;

	public DynamicAttr(String attrName, int resId) {
		this.attrName = attrName;
		this.refResId = resId;
	}
}
