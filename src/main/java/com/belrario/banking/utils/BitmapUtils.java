/*
 * Checks, rotates, rescales and re-encodes photo files on disk. Bounds-only decodes
 * (inJustDecodeBounds) read a file's pixel size without allocating pixels, and that size feeds the
 * 4:3, at-least-800x600 acceptance test and the sampling and cropping helpers. getPicRotate turns
 * the EXIF orientation into degrees; setPicRotateAndCompress uses it to rewrite a rotated copy
 * over the same path, then passes that path to compressPic, which rewrites the file only when it
 * has reached the byte threshold. The compress and rotate entry points are static synchronized, so
 * they run one at a time on the class monitor, and most of them overwrite the input file in place.
 * Failures are caught and reported through return values (false, null or the unchanged path)
 * rather than thrown.
 */
package com.belrario.banking.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.belrario.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BitmapUtils {
	
	/**
	 * 判断照片是否合格
	 * @param imgPath
	 * @return
	 */
	public static boolean isCorrectPhotos(String imgPath) {
		boolean isCorrect = false;
		try {
			// The type test is a substring match anywhere in the path, so "a.jpg.bak" passes it
			// while ".JPG" in upper case does not.
			if (!TextUtils.isEmpty(imgPath) && 
					(imgPath.contains(".jpg") || imgPath.contains(".png") || imgPath.contains(".jpeg"))) {
				BitmapFactory.Options opt = new BitmapFactory.Options();
				// Only the header is read; if the file cannot be decoded, outWidth and outHeight
				// are -1 and the size test below fails.
				opt.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(imgPath, opt);
				int bitmapWidth = opt.outWidth;
				int bitmapHeight = opt.outHeight;
				opt.inJustDecodeBounds = false;
				
				// Example: 1024x768 gives 1.3333, within 0.004 of 1.333, so it passes; portrait
				// 768x1024 gives 0.75 and fails, as does 1920x1080 at 1.778.
				if (bitmapHeight >= 600
						&& bitmapWidth >= 800
						&& equalRate(bitmapWidth, bitmapHeight, 1.333F)) {
					// 合格
					isCorrect = true;
				}
			}
		} catch (OutOfMemoryError oError) {
			oError.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isCorrect;
	}
	
	public static boolean equalRate(int width, int height, float rate) {
		// A height of 0 yields Infinity or NaN here, and both make the comparison false, so such
		// sizes are rejected.
		float r = (float) width / (float) height;
		if (Math.abs(r - rate) <= 0.004) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断照片是否合格
	 * @param imgPath
	 * @return
	 */
	public static boolean isCorrectPhoto(String imgPath) {
		try {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imgPath, opt);
			int bitmapWidth = opt.outWidth;
			int bitmapHeight = opt.outHeight;
			opt.inJustDecodeBounds = false;
			LogUtil.i(String.format("bitmapWidth = %d, bitmapHeight = %d", bitmapWidth, bitmapHeight));
			if (bitmapHeight >= 600
					&& bitmapWidth >= 800
					&& equalRate(bitmapWidth, bitmapHeight, 1.333F)) {
				// 合格
				return true;
			}
		} catch (OutOfMemoryError oError) {
			oError.printStackTrace();
			CommonUtil.alert("图片出现异常！");
		} catch (Exception e) {
			CommonUtil.alert("图片出现异常！");
		}
		// Reached after any exception too, so a failed read shows the error alert and then this
		// one.
		CommonUtil.alert("照片不符合要求，请按拍照的提示进行设置后进行拍摄！");
		return false;
	}
	
	/**
	 * 把bitmap压缩后保存到文件。
	 * @param bitmap
	 * @return 保存路径，失败时为null
	 */
	public static String saveBitmapFromCamera(Bitmap bitmap) {
		BufferedOutputStream bos = null;
		// The target path comes from FileUtils and is returned only when compress and flush
		// succeed.
		String imgPath = FileUtils.getImgPath();
		try {
			bos = new BufferedOutputStream(new FileOutputStream(imgPath));
			bitmap.compress(CompressFormat.JPEG, 80, bos);
			bos.flush();
			return imgPath;
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// A failed close returns null from the finally block, overriding the path already
			// returned from the try block.
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					e.printStackTrace();
					// 关闭失败时视为保存失败
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * 把bitmap压缩后保存到文件。
	 * @param bitmap
	 * @param path
	 * @return
	 */
	public static boolean saveBitmap(Bitmap bitmap, String path) {
		BufferedOutputStream bos = null;
		if (!TextUtils.isEmpty(path)) {
			try {
				bos = new BufferedOutputStream(new FileOutputStream(path));
				// The format is picked by substring: ".jpg"/".jpeg" and unknown names give JPEG,
				// ".png" gives PNG; PNG is lossless, so the quality of 100 only affects JPEG.
				if (path.contains(".jpg") || path.contains(".jpeg")) {
					bitmap.compress(CompressFormat.JPEG, 100, bos);
				} else if (path.contains(".png")) {
					bitmap.compress(CompressFormat.PNG, 100, bos);
				} else {
					bitmap.compress(CompressFormat.JPEG, 100, bos);
				}
				bos.flush();
				return true;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (bos != null) {
					try {
						bos.close();
					} catch (IOException e) {
						e.printStackTrace();
						// 关闭失败时视为保存失败
						return false;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 图片的旋转和压缩
	 * @param context
	 * @param path
	 * @param size
	 * @return
	 */
	public static synchronized boolean setPicRotateAndCompress(Context context, String path, long size) {
		boolean result = false;
		try {
			boolean sin = true;
			// Starts true, so when no rotation is needed the compression step still runs; a failed
			// save of the rotated image sets it false and skips compression.
			AtomicBoolean atomicBoolean = new AtomicBoolean(sin);
			int degree = getPicRotate(path);
			if (degree != 0) {// 旋转照片角度
				Options opts = new Options();
				// The rotated copy is decoded at half size, e.g. a 4000x3000 file at 90 degrees is
				// saved back as 1500x2000.
				opts.inSampleSize = 2;
				Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Matrix m = new Matrix();
				m.setRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
				atomicBoolean.set(saveBitmap(bitmap, path));
			}
			
			if (atomicBoolean.get()) {// 旋转图片成功
				// Calls compressPic once; it reports failure only after OutOfMemoryError or
				// IOException.
				compressPic(context, path, size);
			}
			// Set whenever nothing was thrown, even if the save or the compression returned false;
			// an unreadable EXIF header throws IOException and leaves this false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 预览图片旋转 
	 * @param bitmap 需要旋转的图片
	 * @param path 图片路径
	 */
	public static Bitmap reviewPicRotate(Bitmap bitmap , String path) {
		try {
			// Any exception or OutOfMemoryError is swallowed and the original bitmap is returned
			// unrotated.
			int degree = getPicRotate(path);
			if (degree != 0) {
				Matrix m = new Matrix();
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				m.setRotate(degree);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, true);
			}
		} catch (Exception | OutOfMemoryError e) {
		}
		return bitmap;
	}
	
	/**
	 * 得到旋转 rotateDegree 度后的 bitmap
	 * @param bitmap
	 * @return
	 */
	public static Bitmap getRotateBitmap(Bitmap bitmap , float rotateDegree){
		Matrix matrix = new Matrix();  
		// Filtering is off, so the rotated pixels are not smoothed.
		matrix.postRotate(rotateDegree);  
	    Bitmap rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false); 
		return rotaBitmap;
	}
	
	/**
	 * 获得相片旋转角
	 * @param path
	 * @return
	 * @throws IOException
	 */
	public static int getPicRotate(String path) throws IOException {
		int degree = 0;
		ExifInterface exifInterface = new ExifInterface(path);
		int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
		
		// Only the three pure rotations are mapped; flipped, transposed, normal or missing
		// orientations all give 0.
		switch (orientation) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			degree = 90;
			break;
		case ExifInterface.ORIENTATION_ROTATE_180:
			degree = 180;
			break;
		case ExifInterface.ORIENTATION_ROTATE_270:
			degree = 270;
			break;
		default :
			break;
		}
		return degree;
	}
	
	@SuppressWarnings("deprecation")
	private static Bitmap getScaleBitmap(Context ctx, String imgPath) {
		Options opt = new Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, opt);
		int bmpWidth = opt.outWidth;
		int bmpHeght = opt.outHeight;
		opt.inJustDecodeBounds = false;
		
		WindowManager windowManager = (WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE);
		Display display = windowManager.getDefaultDisplay();
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();
		
		opt.inSampleSize = 1;
		// The longer side is compared with the matching screen side; a square image takes the
		// height branch. Example: 4000x3000 on a 1080x1920 screen gives 4000/1080 = 3; 3000x4000
		// gives 4000/1920 = 2.
		if (bmpWidth > bmpHeght) {
			if (bmpWidth > screenWidth) {
				opt.inSampleSize = bmpWidth / screenWidth;
			}
		} else {
			if (bmpHeght > screenHeight) {
				opt.inSampleSize = bmpHeght / screenHeight;
			}
		}
		
		return BitmapFactory.decodeFile(imgPath, opt);
	}
	
	/**
	 * Each path is compressed once with compressPic, one after another.
	 */
	public static synchronized void compressImgList(Context context, List<String> imgList, long size) {
		// A null or empty list does nothing, and each path's result is discarded.
		if (imgList != null && imgList.size() > 0) {
			for (String path : imgList) {
				compressPic(context, path, size);
			}
		}
	}
	
	private static Bitmap getScaleBitmap2(Context ctx, String imgPath) {
		Options opt = new Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, opt);
		int bmpWidth = opt.outWidth;
		int bmpHeght = opt.outHeight;
		opt.inJustDecodeBounds = false;
		double defineRatio = 0.75;
		Bitmap newbm = null;
		float ratio = (float) bmpHeght / bmpWidth;
		int width = 0;
		int height = 0;
		// Target is a 4:3 region. Example: 3000x4000 (ratio 1.333) keeps width 3000 and sets
		// height 2250; 4000x2000 (ratio 0.5) keeps height 2000 and sets width 2666.
		if (ratio >= defineRatio) {// 高>宽*0.75
			width = bmpWidth;
			height = (int) (width * defineRatio);
		} else {
			height = bmpHeght;
			width = (int) (height / defineRatio);
		}
		// The full image is decoded without sampling, so large photos can raise OutOfMemoryError
		// here, outside the try block.
		Bitmap bmp = BitmapFactory.decodeFile(imgPath, opt);
		try {
			// extractThumbnail scales the bitmap to cover the target size and crops the centre, so
			// content outside the 4:3 area is cut off.
			newbm = ThumbnailUtils.extractThumbnail(bmp, width, height);
		} catch (OutOfMemoryError oor) {
			LogUtil.i("----- oor异常");
			oor.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newbm;
	}
	
	public static Bitmap getScaleBitmap3(Context ctx, String imgPath) {
		Options opt = new Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imgPath, opt);
		int bmpWidth = opt.outWidth;
		int bmpHeght = opt.outHeight;
		opt.inJustDecodeBounds = false;
		double defineRatio = 0.75;
		Bitmap newbm = null;
		float ratio = (float) bmpHeght / bmpWidth;
		float scaleWidth = 1f;
		float scaleHeight = 1f;
		int width = 0;
		int height = 0;
		if (ratio >= defineRatio) {// 高>宽*0.75
			width = bmpWidth;
			height = (int) (width * defineRatio);
			// Unlike getScaleBitmap2 this stretches instead of cropping: for 3000x4000,
			// scaleHeight = 2250/4000 = 0.5625, giving 3000x2250.
			scaleHeight = (float) (height / (bmpHeght * 1.0));
		} else {
			height = bmpHeght;
			width = (int) (height / defineRatio);
			scaleWidth = (float) (width / (bmpWidth * 1.0));
		}
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		try {
			// The factors come from the file's header size but are applied to whatever bitmap the
			// image loader returns.
			Bitmap bmp = ImageLoader.getInstance().loadImageSync(String.format("file://%s", imgPath));
			newbm = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, false);
		} catch (OutOfMemoryError oor) {
			LogUtil.i("----- oor异常");
			oor.printStackTrace();
		} catch (Exception e) {
			LogUtil.i("得到新的图片  异常");
			e.printStackTrace();
		} finally {
			// Clears the loader's whole memory cache after every call, success or failure.
			ImageLoader.getInstance().clearMemoryCache();
		}
		return newbm;
	}

	/**
	 * @param context
	 * @param imgPath
	 * @return
	 */
	public static synchronized boolean compressPic2(Context context, String imgPath) {
		// Overwrites the file with a JPEG of the 4:3 crop; returns false when the crop is null or
		// writing fails.
		Bitmap bmp = getScaleBitmap2(context, imgPath);
		
		int quality = 80;
		if (bmp != null) {
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imgPath);
				bmp.compress(CompressFormat.JPEG, quality, fos);
				fos.flush();
				fos.close();
				return true;
			} catch (IOException e) {
				LogUtil.i(imgPath + "; 图片压缩失败...图片size = ");
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * 压缩图片
	 * @param context
	 * @param imgPath
	 * @return
	 */
	public static synchronized boolean compressPic(Context context, String imgPath, long size) {
		boolean result = false;
		File file = new File(imgPath);
		long fileSize = file.length();
		
		// Files below the threshold are left untouched; File.length() is 0 for a missing file, so
		// that case also returns true whenever size is positive.
		if (fileSize < size) {// 不需要进行压缩
			LogUtil.i(imgPath + "; 不需要进行压缩；其size = " + file.length());
			result = true;
		} else {
			try {
				// Decodes at a screen-sized sample, so the rewritten file shrinks in pixels as
				// well as in bytes.
				Bitmap bmp = getScaleBitmap(context, imgPath);
				int quality = 80;
				if (bmp == null) {
					return false;
				}
				FileOutputStream fos;
				fos = new FileOutputStream(imgPath);
				// Same substring rule as saveBitmap; for ".png" the quality of 80 has no effect
				// because PNG is lossless.
				if (imgPath.contains(".jpg") || imgPath.contains(".jpeg")) {
					bmp.compress(CompressFormat.JPEG, quality, fos);
				} else if (imgPath.contains(".png")) {
					bmp.compress(CompressFormat.PNG, quality, fos);
				} else {
					bmp.compress(CompressFormat.JPEG, quality, fos);
				}
				
				fos.flush();
				fos.close();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			
			LogUtil.i(imgPath + "; 压缩后；其size = " + file.length());
			result = true;
		}
		return result;
	}
	
	/**
	 * 
	 * @param context
	 * @param imgPath
	 * @return
	 */
	public static synchronized String compressPic(Context context, String imgPath, long size, int type) {
		File file = new File(imgPath);
		long fileSize = file.length();
		// Returns the input path unchanged when the file is under the threshold, cannot be
		// decoded, or writing fails.
		if (fileSize >= size) {// 需要压缩
			try {
				Bitmap bmp = getScaleBitmap(context, imgPath);
				if (bmp == null) {
					return imgPath;
				}
				String descImgPath;
				// Type 0 overwrites the source; any other type writes a JPEG to a new path from
				// FileUtils, leaving the source intact.
				if (type == 0) {
					descImgPath = imgPath;
				} else {
					descImgPath = FileUtils.getImgPath();
				}
				LogUtil.i("descImgPath=" + descImgPath);
				File descImgFile = new File(descImgPath);
				// Creates the parent directories so the new target path can be opened for writing.
				if (!descImgFile.exists() && descImgFile.getParentFile() != null) {
					descImgFile.getParentFile().mkdirs();
				}
				FileOutputStream fos;
				fos = new FileOutputStream(descImgFile);
				bmp.compress(CompressFormat.JPEG, 80, fos);
				
				fos.flush();
				fos.close();
				// Only reached after a successful write, so callers receive the new path only when
				// it holds the compressed image.
				imgPath = descImgPath;
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return imgPath;
	}
	
	/**
	 * 压缩图片
	 * @param context
	 * @param imgPath
	 * @return
	 */
	@Deprecated
	private static synchronized String compressPic1(Context context, String imgPath, int type) {
		File file = new File(imgPath);
		// With type 1, decoding and writing both use the thumbnail path, while the size test below
		// still reads the original file.
		if (type == 1) {
			imgPath = FileUtils.THUMBNAIL_DIR + "/" + file.getName();
		}
		long fileSize = file.length();
		if (fileSize < 1024 * 300) {// 小于1024*300，不需要压缩
			LogUtil.i(imgPath + "; 不需要进行压缩；其size = " + file.length());
		} else {
			int quality = 80;
			// Tiers: under 307,200 bytes untouched; up to 921,600 quality 90; up to 2,048,000
			// quality 85; above that 80.
			if (fileSize >= 1024 * 300 && fileSize < 1024 * 900) {
				quality = 90;
			}
			
			if (fileSize >= 1024 * 900 && fileSize < 1024 * 1000 * 2) {
				quality = 85;
			}
			
			Bitmap bmp = getScaleBitmap(context, imgPath);
			FileOutputStream fos;
			try {
				fos = new FileOutputStream(imgPath);
				bmp.compress(CompressFormat.JPEG, quality, fos);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				LogUtil.i(imgPath + "; 图片压缩失败...图片size = " + file.length());
				e.printStackTrace();
				return null;
			}
		}
		return imgPath;
	}
	
	/**
	 * 压缩图片
	 * @param context
	 * @param imgPath 原始图片路径
	 * @param picType
	 * @return 压缩后的图片路径
	 */
	@Deprecated
	public static synchronized String compressPicFromCamera(Context context, String imgPath, int picType) {
		File file = new File(imgPath);
		Log.i("BitmapUtils", "1 压缩大小：" + FileUtils.formatFileSize(file.length()));
		Bitmap bmp = getScaleBitmap(context, imgPath);
		// The write result is ignored and the same path is always returned, so the logged sizes
		// are the only sign of success.
		copressPic(imgPath, bmp, 80);
		Log.i("BitmapUtils", "3 压缩后大小：" + FileUtils.formatFileSize(file.length()));
		return imgPath;
	}

	private static boolean copressPic(String imgPath, Bitmap bmp, int quality) {
		if (bmp == null) {
			return false;
		}
		FileOutputStream fos;
		try {
			fos = new FileOutputStream(imgPath);
			bmp.compress(CompressFormat.JPEG, quality, fos);
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			Log.i("BitmapUtils", "压缩失败...");
			return false;
		}
	}
	
	/**
	 * Returns 0 for files too small to compress. Type 0 example: 1,500,000 bytes gives 95 and 3
	 * MiB gives 90; other types use 300 KiB/900 KiB/2,048,000-byte tiers of 90, 85 and 80.
	 */
	private static int getQuality(int picType, long fileSize) {
		int quality = 80;
		switch (picType) {
		case 0:
			if (fileSize > 1 * 1024 * 1024) {
				if (fileSize > 1 * 1024 * 1024 && fileSize <= 2 * 1024 * 1024) {
					quality = 95;
				}
				
				if (fileSize > 2 * 1024 * 1024) {
					quality = 90;
				}
			} else {
				return 0;
			}
			break;
		default:
			if (fileSize < 1024 * 300) {
				return 0;
			}
			if (fileSize >= 1024 * 300 && fileSize < 1024 * 900) {
				quality = 90;
			}
			
			if (fileSize >= 1024 * 900 && fileSize < 1024 * 1000 * 2) {
				quality = 85;
			}
			break;
		}
		return quality;
	}
}
