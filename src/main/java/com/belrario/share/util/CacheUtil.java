/*
 * Resolves the app's storage folders: a base storage path, a folder under it and a folder under
 * the app cache dir. getSDPath and getCachePath each build their path once, create the last folder
 * if it is missing, and keep it in a static field. Later calls return that cached string without
 * checking the disk again. deleteTempIconPath removes a single file by path.
 */
package com.belrario.share.util;

import android.content.Context;
import android.os.Environment;
import android.os.storage.StorageManager;

import java.io.File;
import java.lang.reflect.Method;

/**
 * 缓存路径工具类，用于获取存储目录、缓存目录以及删除临时icon文件
 */
public class CacheUtil {
	
	static private String SDCachePath;
	static private String imgCachePath;

	/**
	 * When external storage is mounted this returns the external storage directory. Otherwise it
	 * calls the hidden getVolumePaths by reflection and returns the first volume that can be
	 * listed. It falls back to the external storage directory if none can be listed or reflection
	 * throws.
	 */
	public static String getStoragePath(Context mContext) {
		String dir = "";
		// 获取存储路径
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = Environment.getExternalStorageDirectory().getAbsolutePath(); // 内置SD卡路径
		} else {
			StorageManager sm = (StorageManager) mContext.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
			try {
				Method method = StorageManager.class.getMethod("getVolumePaths");
				method.setAccessible(true);
				Object result = method.invoke(sm);
				for (int i = 0; i < ((String[]) result).length; i++) {
					File file = new File((((String[]) result)[i]));
					// A non-null listFiles means the path is a directory the app can read, so an
					// unmounted or locked volume is skipped.
					if (file != null && file.listFiles() != null) {
						return file.getAbsolutePath();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 没有可用的存储卷时退回到默认外部存储路径
			dir = Environment.getExternalStorageDirectory().getAbsolutePath(); // 内置SD卡路径
		}
		return dir;
	}
	
	public static String getSDPath(Context mContext) {
		// mkdir creates only the last folder, and its result is ignored, so the cached path is
		// returned even if creation failed.
		if(SDCachePath == null){
			SDCachePath = getStoragePath(mContext)+File.separator + "jjsoptionalexam";
			if (!new File(SDCachePath).exists()) {
				new File(SDCachePath).mkdir();
			}
		}
		return SDCachePath;
	}
	
	public static String getCachePath(Context mContext) {
		if(imgCachePath == null){
			imgCachePath = mContext.getCacheDir() + File.separator + "jjsoptionalexam";
			if (!new File(imgCachePath).exists()) {
				new File(imgCachePath).mkdir();
			}
		}
		return imgCachePath;
	}
	
	/**
	 * iconPathTemp must not be null, because the File constructor throws on null; the result of
	 * delete is ignored.
	 */
	public static void deleteTempIconPath(String iconPathTemp){
		File userIconPathTemp = new File(iconPathTemp);
		if (userIconPathTemp != null && userIconPathTemp.exists()) {
			userIconPathTemp.delete();
		}
	}
}
