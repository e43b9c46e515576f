/*
 * Decodes local images scaled down by a power of two, and deletes single files.
 */
package com.prilabex.app.imageload.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

/**
 * 本地图片按尺寸采样解码、临时图片删除
 */
public class ImageDecoder {

	/** 删除目录下的文件 */
	public static void deleteFile(String dir, String name) {
		// A null or empty name does nothing.
		if (TextUtils.isEmpty(name)) {
			return;
		}
		File file = new File(dir, name);
		if (file.exists()) {
			file.delete();
		}
	}

	/** 解码不小于 reqWidth x reqHeight 的采样图；宽高不大于0时按原图解码 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, so no pixels are loaded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		if (reqWidth > 0 && reqHeight > 0) {
			// Doubles the sample size while the halved image still covers the request. For
			// example, 4000x3000 asked as 1000x750 goes 1 to 2 to 4 and stops at 8, so it decodes
			// at 1000x750.
			while (options.outWidth / (sampleSize * 2) >= reqWidth
					&& options.outHeight / (sampleSize * 2) >= reqHeight) {
				sampleSize *= 2;
			}
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}
}
