/*
 * Static state shared by the posting screens: the chosen image paths in drr and their bitmaps in
 * bmp, the selection limit MAX (not enforced in this class) and a flag for the album being opened
 * from the posting page.
 */
package com.prilabex.app.pullview.util;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布时已选图片：路径 drr 与对应的缩略图 bmp
 */
public class Bimp {
	/** 最多可选图片数 */
	public static final int MAX = 9;
	/** 从发布页打开了相册 */
	public static boolean act_bool = false;
	/**
	 * Parallel to bmp: index i in drr is the path of the bitmap at index i in bmp, which is why
	 * clear empties both lists together.
	 */
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();

	/** 清空已选图片 */
	public static void clear() {
		drr.clear();
		bmp.clear();
	}
}
