// Stand-in for xUtils 2's BitmapUtils: holds the picture settings its callers give it.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtils {
	private final Context context;
	private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
	private boolean diskCacheEnabled = true;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
		bitmapConfig = config;
		return this;
	}

	public BitmapUtils configDiskCacheEnabled(boolean enabled) {
		diskCacheEnabled = enabled;
		return this;
	}
}
