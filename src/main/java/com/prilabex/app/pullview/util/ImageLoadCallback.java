/*
 * Receives BitmapCache results: the bitmap is null when decoding failed, and params[0] holds the
 * source image path.
 */
package com.prilabex.app.pullview.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 图片异步加载完成回调，params[0] 为原图路径
 */
public interface ImageLoadCallback {
	void onImageLoaded(ImageView imageView, Bitmap bitmap, Object... params);
}
