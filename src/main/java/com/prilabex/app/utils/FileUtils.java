/*
 * Helpers for files on external storage: fixed photo paths, recursive size and delete, bitmap
 * saving, and the upload of sport share images. Bitmaps are written by one private save that logs
 * failures instead of throwing them. upImage builds form and file parameters and reports both
 * outcomes through one callback, with the same JSON shape for each.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.imageload.util.UploadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import yohyow.andrIoLib.network.RequestCallback;

/**
 * 文件读写、缓存目录、分享图片上传
 */
public class FileUtils {

	/**
	 * Computed once when the class loads, so a later change of the storage directory does not
	 * reach it.
	 */
	public static final String SDPATH = getSDCardPath() + "/prilabex/photo/";

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** 拍照保存的路径 */
	public static String getPhotopath() {
		// The folder is created if missing. The name is fixed, so each new capture overwrites the
		// last.
		File dir = new File(getSDCardPath() + "/prilabex/ScreenImage");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir.getAbsolutePath() + "/photo.JPEG";
	}

	public static String getRandomString(int length) {
		// Draws length characters from 36 lowercase letters and digits; a length of 0 gives an
		// empty string.
		String base = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) {
			sb.append(base.charAt(random.nextInt(base.length())));
		}
		return sb.toString();
	}

	/** 删除目录下的所有文件 */
	public static void deleteDir(String path) {
		// Empties the directory but keeps it. Subfolders are emptied first because File.delete
		// fails on a non-empty directory. listFiles gives null for a missing path or a plain file,
		// which ends the call.
		File dir = new File(path);
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				deleteDir(file.getAbsolutePath());
			}
			file.delete();
		}
	}

	public static void deleteFile(String path) {
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
	}

	/** 文件或目录大小（MB） */
	public static double getFormatFileSize(File file) {
		// For example, 3145728 bytes gives 3.0.
		return getFileSize(file) / 1024.0 / 1024.0;
	}

	private static long getFileSize(File file) {
		// listFiles is null for a plain file, so its length counts; an empty directory counts as
		// 0.
		File[] files = file.listFiles();
		if (files == null) {
			return file.length();
		}
		long size = 0;
		for (File child : files) {
			size += getFileSize(child);
		}
		return size;
	}

	/** 歌单封面是否已缓存 */
	public static boolean isCacheExist(String name) {
		return new File(Constants.imageFilePath, name).exists();
	}

	/** 发现图片是否已缓存 */
	public static boolean isFindExist(String name) {
		return new File(Constants.IS_FIND_OR_CARE, name).exists();
	}

	public static void mkFile() {
		File dir = new File(Constants.IS_FIND_OR_CARE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}

	public static void saveBitmap(Bitmap bitmap, String name) {
		// Writes name plus ".JPEG" under SDPATH.
		saveFmBitmap_find(bitmap, SDPATH, name + ".JPEG");
	}

	public static void saveFmBitmap_find(Bitmap bitmap, String dir, String name) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		save(bitmap, new File(folder, name).getAbsolutePath(), Bitmap.CompressFormat.JPEG);
	}

	/**
	 * Creates dir, then writes to filePath exactly as given; filePath is not joined to dir.
	 */
	public static void saveScreen(Bitmap bitmap, String dir, String filePath) {
		File folder = new File(dir);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		save(bitmap, filePath, Bitmap.CompressFormat.PNG);
	}

	private static void save(Bitmap bitmap, String filePath, Bitmap.CompressFormat format) {
		// A null bitmap writes nothing. Other failures are logged, not thrown.
		if (bitmap == null) {
			return;
		}
		try {
			FileOutputStream out = new FileOutputStream(filePath);
			// Quality 100; PNG ignores the quality value.
			bitmap.compress(format, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			LogUtil.error(e.getMessage());
		}
	}

	/**
	 * 上传运动分享图片，服务器返回的内容交给 callback.onUploadDone
	 */
	public static void upImage(Context context, String userid, String distance, String duration,
			String kilocalorie, String pace, List<String> filePaths, String content, final UploadCallback callback) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", userid);
		params.put("distance", distance);
		params.put("duration", duration);
		params.put("kilocalorie", kilocalorie);
		params.put("pace", pace);
		params.put("content", content);
		Map<String, Object> fileParams = new HashMap<String, Object>();
		// Files are keyed image0, image1 and so on in list order. Two paths give image0 and
		// image1, and initUpload(2).
		for (int i = 0; i < filePaths.size(); i++) {
			fileParams.put("image" + i, new File(filePaths.get(i)));
		}
		callback.initUpload(fileParams.size());
		MyApplication.mHttpTools.upload(Constants.IP_ADDRESS + "find/publish", params, fileParams,
				new RequestCallback() {
					@Override
					public void onResult(String result) {
						// Any answer from the server is passed on with code 200; its content is
						// left to the callback.
						callback.onUploadDone(200, result);
					}

					@Override
					public void onError(Exception e) {
						LogUtil.error("upload share image failed: " + e.getMessage());
						// A network failure is reported as code -1 and a JSON text in the server's
						// respcode and respinfo form, so the callback parses both cases the same
						// way.
						callback.onUploadDone(-1, "{\"respcode\":\"-1\",\"respinfo\":\""
								+ context.getString(R.string.network_connection_failed_msg) + "\"}");
					}
				});
	}
}
