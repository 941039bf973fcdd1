/*
 * Callback that reports a boolean result through isUpdate.
 */
package com.belrario.banking.utils;

/**
 * 更新监听接口
 * 
 */
public interface UpdateListener {
	public void isUpdate(boolean b);
}
