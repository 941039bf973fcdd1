/*
 * Abstract base for one skinnable view attribute. It holds the attribute name and the referenced
 * resource's id, name and type. Each subclass's apply writes that resource onto a view.
 */
package com.belrario.sink.entity;

import android.view.View;

/**
 * 换肤对象，用于换肤时，解析view，并对view相关属性进行操作。
 */
public abstract class SkinAttr {

	public String attrName; // 属性名称，比如background
	public String attrValueRefName; // 换肤资源名称，比如btn_backgroud
	public int attrValueRefId; // 换肤资源ID
	public String attrValueTypeName; // 资源类型名称，比如 drawable

	public abstract void apply(View view);

	/**
	 * Type names compared against attrValueTypeName to tell colors from drawables.
	 */
	protected static final String RES_TYPE_NAME_COLOR = "color";
	protected static final String RES_TYPE_NAME_DRAWABLE = "drawable";

	@Override
	public String toString() {
		return "SkinAttr \n[\nattrName=" + attrName + ", \nattrValueRefId=" + attrValueRefId + ", \nattrValueRefName="
				+ attrValueRefName + ", \nattrValueTypeName=" + attrValueTypeName + "\n]";
	}
}
