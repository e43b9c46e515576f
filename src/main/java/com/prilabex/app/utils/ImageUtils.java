/*
 * Blurs a bitmap cheaply. It shrinks the image by an integer factor, runs a box blur as a row pass
 * and then a column pass over packed ARGB ints, and returns a new ARGB_8888 bitmap at the reduced
 * size.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片模糊处理
 */
public class ImageUtils {

	/**
	 * 先按 scale 缩小再做半径为 radius 的均值模糊
	 */
	public static Bitmap BlurBitmap(Context context, Bitmap bitmap, int radius, int scale) {
		// Integer division with a floor of 1, so a 100-pixel side with scale 8 gives 12; a scale
		// of 0 throws ArithmeticException.
		int width = Math.max(1, bitmap.getWidth() / scale);
		int height = Math.max(1, bitmap.getHeight() / scale);
		Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
		int[] pixels = new int[width * height];
		small.getPixels(pixels, 0, width, 0, 0, width, height);
		int[] temp = new int[pixels.length];
		blur(pixels, temp, width, height, radius, 1, width);
		blur(temp, pixels, height, width, radius, width, 1);
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		output.setPixels(pixels, 0, width, 0, 0, width, height);
		return output;
	}

	/** 沿一个方向的均值模糊：step 为同一行相邻像素的间隔，lineStep 为相邻行的间隔 */
	private static void blur(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int start = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				// The window is clipped at the edges and count holds the pixels actually summed,
				// so edge pixels average fewer neighbours.
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int p = in[start + k * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					count++;
				}
				out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
			}
		}
	}
}
