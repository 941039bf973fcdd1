/*
 * Watches SMS changes and, on each change, reads the outbox and checks the last outgoing message.
 * The observer is built with the handler, so onChange and the replies both run on that handler's
 * thread. It sends what=1 with the address as obj when the message matches the keyword, and the
 * optional target number when one is set. It sends what=0 when a message exists but does not
 * match. Nothing is sent if the outbox is empty.
 */
package com.belrario.share.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 监听发件箱(outbox)中的短信，检查目标号码和关键字并通过handler回调
 */
public class SMSContentObserver extends ContentObserver {
	Object obj = new Object();
	private Handler mHandler; // 回调handler
	private Context mContext; // 调用者Activity
	private boolean isGoing = false; // 是否在查询
	private String targetAddress = null;// 目标地址
	private String observerContent = null; // 监听的关键词

	/**
	 * Spaces are stripped from the target so a typed number matches stored addresses. For example
	 * "123 456" becomes "123456", which "+99123456" contains.
	 */
	public SMSContentObserver(Context context, Handler handler, final String address, final String content) {
		super(handler);
		mContext = context;
		mHandler = handler;
		if(address!=null){
			targetAddress = address.replaceAll(" ", ""); // 去掉号码中的空格
		}
		observerContent = content; // 含有关键字
	}

	@Override
	public void onChange(boolean selfChange) {
		// 当uri数据发生变化，就会调用该方法。
		Log.i("smsobserver", "the sms table has changed");
		/** 查询outbox 是否正在发送短信 **/
		isGoing = true; // 正在查询
		// 1.查询发件箱的短信记录
		Uri outSMSUri = Uri.parse("content://sms/outbox");
		Cursor cursor = mContext.getContentResolver().query(outSMSUri, null, null, null, null);

		String address = null;
		String smsContent = null;
		if (cursor != null) {
			Log.i("smsobserver", "the number of send is" + cursor.getCount());
			// Each row overwrites address and smsContent, so only the last row returned is
			// checked.
			while (cursor.moveToNext()) {
				StringBuffer sb = new StringBuffer();
				address = cursor.getString(cursor.getColumnIndex("address"));// 短信地址
				smsContent = cursor.getString(cursor.getColumnIndex("body")); // 短信内容
				Log.e("smsobserver", "address---->" + address + "smsContent---->" + smsContent);
			}
			cursor.close();
		}
		if (address == null || smsContent == null) { // 不满足要求就跳过
			return;
		}
		Log.e("smsobserver", "找到一个正在发送的短信");
		// With no target number, only the keyword decides the match.
		if (targetAddress != null) {
			// 短信核对
			if (address.contains(targetAddress) && smsContent.contains(observerContent)) {
				Log.e("smsobserver", "信息内容含有某种关键字");
				Message msg = mHandler.obtainMessage();
				msg.obj = address; // 回传目标地址，
				msg.what = 1;
				msg.sendToTarget();
			} else { // 不满足要求
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.sendToTarget();
			}
		} else {
			if (smsContent.contains(observerContent)) {
				Log.e("smsobserver", "信息内容含有某种关键字");
				Message msg = mHandler.obtainMessage();
				msg.obj = address; // 回传目标地址，
				msg.what = 1;
				msg.sendToTarget();
			} else { // 不满足要求
				Message msg = mHandler.obtainMessage();
				msg.what = 0;
				msg.sendToTarget();
			}
		}

	}
}
