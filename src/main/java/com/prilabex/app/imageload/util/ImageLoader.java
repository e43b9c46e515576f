/*
 * Fetches bitmaps over HTTP with a memory cache that all instances share, and offers a helper that
 * clips a bitmap to rounded corners.
 */
package com.prilabex.app.imageload.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.LruCache;

import com.prilabex.app.utils.LogUtil;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 发现图片加载：内存LRU缓存 + 网络下载（在工作线程调用）
 */
public class ImageLoader {

	/**
	 * The cache is measured in bytes, at an eighth of the heap limit, e.g. 32 MB when maxMemory is
	 * 256 MB, and each entry is weighed by getByteCount.
	 */
	private static final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** 同步取图：先查缓存，没有则下载；失败返回null */
	public Bitmap loadBitmap(String url) {
		// The cache is keyed by the exact URL string, so two spellings of one address are cached
		// twice.
		Bitmap bitmap = cache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// Data that cannot be decoded yields null and is not cached, so the next call tries
			// the network again.
			if (bitmap != null) {
				cache.put(url, bitmap);
			}
		} catch (Exception e) {
			LogUtil.error("load image failed: " + url + " " + e.getMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}

	/** 圆角图片 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN keeps the source only where the rounded rectangle was drawn, so the corners
		// outside it stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}
}
