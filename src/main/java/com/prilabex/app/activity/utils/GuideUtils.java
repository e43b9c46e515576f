/*
 * Wraps a bitmap as a BitmapDrawable using the context's resources. The drawable is created on the
 * first getBgDrawable call, and that same instance is returned afterwards.
 */
package com.prilabex.app.activity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 由图片生成视图的背景
 */
public class GuideUtils {
	private final Context context;
	private final Bitmap bitmap;
	private Drawable bgDrawable;

	public GuideUtils(ImageView view, Context context, Bitmap bitmap) {
		this.context = context;
		this.bitmap = bitmap;
	}

	public Drawable getBgDrawable() {
		if (bgDrawable == null) {
			bgDrawable = new BitmapDrawable(context.getResources(), bitmap);
		}
		return bgDrawable;
	}
}
