/*
 * Runs the threshold compression of one path on whatever thread executes it, then always sends an
 * empty message with the given what code to the handler, whatever the result.
 */
package com.belrario.banking.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public class CompressRunnable implements Runnable {

	private Handler handler;
	private int what;
	private String path;
	private Context context;
	private int size;
	
	public CompressRunnable(Context context, Handler handler, int size, int what, String path) {
		super();
		this.handler = handler;
		this.what = what;
		this.path = path;
		this.context = context;
		this.size = size;
	}

	@Override
	public void run() {
		BitmapUtils.compressPic(context, path, size);
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}
}
