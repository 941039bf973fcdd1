/*
 * Logs the user out. It blanks the stored worker id and worker number, clears search history and
 * closes the app's activities through AppManager. It then opens the login activity, found by class
 * name, with a prompt text.
 */
package com.belrario.tool;

import android.content.Context;
import android.content.Intent;

import com.belrario.constant.Config;
import com.belrario.prefs.PreferenceUtils;
import com.belrario.prefs.UserPreferenceUtils;
import com.belrario.utils.AppManager;

/************************
 * @explain : 退出登录
 ********************** 
 */
public class LoginOut {

	/**
	 * Single shared instance; it keeps the type of the last logOut call, and the Context only while logOut runs.
	 */
	private static LoginOut INSTANCE = new LoginOut();
	private Context mContext;
	private int type;

	public static LoginOut getInstance() {
		return INSTANCE;
	}

	/**
	 * strTitle becomes the login prompt extra; any type other than 1 also adds the
	 * connection-conflict flag set to true.
	 */
	public void logOut(Context context, int type,String strTitle) {
		this.mContext = context;
		this.type = type;
		UserPreferenceUtils.getInstance(mContext).setWorkerId("");
		UserPreferenceUtils.getInstance(mContext).setWorkerNo("");
		PreferenceUtils.getInstance(mContext).clearSearchHistory();
		AppManager.getAppManager().AppExit(mContext, false);
		try {
			// If the class is missing, the stack trace is printed and no screen opens, but the
			// user data is already cleared.
			@SuppressWarnings("rawtypes")
			Class c = Class.forName("com.belrario.banking.user.activity.LoginActivity");
			Intent intent = new Intent(mContext, c);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra(Config.LOGIN_OUT_PROMPT, strTitle);
			if (type != 1)
				intent.putExtra(Config.CONNECTION_CONFLICT, true);
			mContext.startActivity(intent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			mContext = null;
		}
	}

}
