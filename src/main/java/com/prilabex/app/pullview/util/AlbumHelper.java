/*
 * Reads every external image from the system media store, groups the images by folder (bucket) and
 * attaches each image's thumbnail path from a separate thumbnail query. init must run before
 * getBucketList, because both queries use the ContentResolver stored by init. The grouped result
 * stays in bucketList and is rebuilt only on the first request or when the caller asks for a
 * refresh.
 */
package com.prilabex.app.pullview.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 从系统媒体库读取相册：按文件夹分组的图片及其缩略图
 */
public class AlbumHelper {

	/**
	 * Lazily created shared instance returned by getInstance.
	 */
	private static AlbumHelper instance;

	/**
	 * Null until init is called; the queries below depend on it.
	 */
	private ContentResolver contentResolver;
	/**
	 * LinkedHashMap keeps buckets in the order they are first seen; because rows arrive newest
	 * first, the folder holding the newest image comes first.
	 */
	private final LinkedHashMap<String, ImageBucket> bucketList = new LinkedHashMap<String, ImageBucket>();
	/**
	 * Set after the first build, so later calls without refresh skip both media-store queries.
	 */
	private boolean hasBuildImagesBucketList = false;

	private AlbumHelper() {
	}

	public static AlbumHelper getInstance() {
		if (instance == null) {
			instance = new AlbumHelper();
		}
		return instance;
	}

	public void init(Context context) {
		contentResolver = context.getContentResolver();
	}

	/** refresh 为 false 时使用已读取的结果 */
	public List<ImageBucket> getBucketList(boolean refresh) {
		// Rebuilds on the first call or when refresh is true; otherwise returns the cached
		// grouping.
		if (refresh || !hasBuildImagesBucketList) {
			buildImagesBucketList();
		}
		// A fresh list on each call, so callers can reorder it without touching the cache; the
		// ImageBucket objects inside it are still shared.
		return new ArrayList<ImageBucket>(bucketList.values());
	}

	/**
	 * Maps image id to thumbnail file path; if several thumbnail rows share an id, the last row
	 * read wins.
	 */
	private HashMap<String, String> getThumbnails() {
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		// A null cursor leaves the map empty, so every image then gets a null thumbnailPath.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		return thumbnails;
	}

	private void buildImagesBucketList() {
		// Cleared first, so a refresh replaces the old buckets instead of adding duplicate images
		// to them.
		bucketList.clear();
		HashMap<String, String> thumbnails = getThumbnails();
		Cursor cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String id = cursor.getString(0);
				String bucketId = cursor.getString(2);
				// A bucket's display name comes from the first (newest) row seen for that bucket
				// id.
				ImageBucket bucket = bucketList.get(bucketId);
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.bucketName = cursor.getString(3);
					bucketList.put(bucketId, bucket);
				}
				ImageItem imageItem = new ImageItem();
				imageItem.imageId = id;
				imageItem.imagePath = cursor.getString(1);
				// Null when the image has no thumbnail row; BitmapCache then falls back to
				// decoding the source file.
				imageItem.thumbnailPath = thumbnails.get(id);
				bucket.imageList.add(imageItem);
				// Kept equal to imageList.size(), since each added image increments it once.
				bucket.count++;
			}
			cursor.close();
		}
		// Set even when the cursor was null, so an empty result is cached until a refresh is
		// requested.
		hasBuildImagesBucketList = true;
	}
}
