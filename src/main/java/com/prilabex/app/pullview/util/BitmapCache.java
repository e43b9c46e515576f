/*
 * Loads album thumbnails into ImageViews. A soft-reference cache hit calls back at once on the
 * calling thread. On a miss, the view is blanked and a single background thread decodes the system
 * thumbnail, or else a sampled copy of the source image. The main-thread handler then caches the
 * result and calls back.
 */
package com.prilabex.app.pullview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.prilabex.app.imageload.util.ImageDecoder;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 相册缩略图缓存：后台解码（有系统缩略图用缩略图，否则采样原图），主线程回调
 */
public class BitmapCache {

	/**
	 * Target width and height passed to ImageDecoder.decodeSampledBitmap when the source image has
	 * to be decoded.
	 */
	private static final int THUMB_SIZE = 100;
	/**
	 * One static thread shared by all instances, so decodes run one at a time in the order they
	 * are submitted.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	/**
	 * Soft references let the system reclaim bitmaps under memory pressure; a cleared reference is
	 * treated as a miss and the image is decoded again.
	 */
	private final HashMap<String, SoftReference<Bitmap>> imageCache = new HashMap<String, SoftReference<Bitmap>>();
	/**
	 * Bound to the main looper, so the cache write and the callback after a decode both run on the
	 * UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	public void displayBmp(final ImageView imageView, final String thumbPath, final String sourcePath,
			final ImageLoadCallback callback) {
		if (TextUtils.isEmpty(thumbPath) && TextUtils.isEmpty(sourcePath)) {
			return;
		}
		// Cache key is the thumbnail path when present, otherwise the source path; for example, an
		// empty thumb and source "/a.jpg" are cached under "/a.jpg".
		final String key = TextUtils.isEmpty(thumbPath) ? sourcePath : thumbPath;
		SoftReference<Bitmap> reference = imageCache.get(key);
		Bitmap cached = reference == null ? null : reference.get();
		if (cached != null) {
			callback.onImageLoaded(imageView, cached, sourcePath);
			return;
		}
		// Cleared so that a reused view does not show its previous image while the decode is
		// pending.
		imageView.setImageBitmap(null);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				// A thumbnail path can exist in the media store while the file itself is gone, so
				// the file is checked before decoding.
				if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
					bitmap = BitmapFactory.decodeFile(thumbPath);
				}
				// Falls back to sampling the original image when there is no thumbnail or it
				// failed to decode.
				if (bitmap == null && !TextUtils.isEmpty(sourcePath)) {
					bitmap = ImageDecoder.decodeSampledBitmap(sourcePath, THUMB_SIZE, THUMB_SIZE);
				}
				final Bitmap result = bitmap;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Failed decodes are not cached, so the next call tries again; the
						// callback still runs, with a null bitmap.
						if (result != null) {
							imageCache.put(key, new SoftReference<Bitmap>(result));
						}
						// The source path travels as params[0], which is how ImageLoadCallback
						// implementations know which image arrived.
						callback.onImageLoaded(imageView, result, sourcePath);
					}
				});
			}
		});
	}
}
