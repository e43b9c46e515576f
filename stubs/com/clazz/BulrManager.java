// Stand-in for the com.clazz stack-blur helper: two running-sum box blurs per direction, which weigh like a stack blur.
package com.clazz;

public class BulrManager {

	/** Blurs ARGB pixels of a w*h picture; returns a new array. */
	public static int[] StackBlur(int[] pix, int w, int h, int radius) {
		int[] out = pix.clone();
		if (radius < 1 || w < 1 || h < 1) {
			return out;
		}
		int r = Math.max(1, radius / 2);
		int[] tmp = new int[out.length];
		for (int pass = 0; pass < 2; pass++) {
			box(out, tmp, w, h, r, 1, w);
			box(tmp, out, h, w, r, w, 1);
		}
		return out;
	}

	/** One box blur along lines of len pixels, step apart, lines lineStride apart. */
	private static void box(int[] src, int[] dst, int len, int lines, int r, int step, int lineStride) {
		int div = 2 * r + 1;
		for (int line = 0; line < lines; line++) {
			int base = line * lineStride;
			int a = 0, red = 0, green = 0, blue = 0;
			for (int i = -r; i <= r; i++) {
				int p = src[base + clamp(i, len) * step];
				a += p >>> 24;
				red += (p >> 16) & 0xff;
				green += (p >> 8) & 0xff;
				blue += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				dst[base + i * step] = (a / div) << 24 | (red / div) << 16 | (green / div) << 8 | (blue / div);
				int gone = src[base + clamp(i - r, len) * step];
				int come = src[base + clamp(i + r + 1, len) * step];
				a += (come >>> 24) - (gone >>> 24);
				red += ((come >> 16) & 0xff) - ((gone >> 16) & 0xff);
				green += ((come >> 8) & 0xff) - ((gone >> 8) & 0xff);
				blue += (come & 0xff) - (gone & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : i >= len ? len - 1 : i;
	}
}
