/*
 * Static media helpers: trimming a file extension, and asking the system media scanner to index an
 * audio file whose completion is logged by MediaScanListener.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Formatter;
import java.util.Locale;

public class MediaUtils {

	private static final StringBuilder builder = new StringBuilder();

	private static final Object[] formatArgs = new Object[5];

	private static final Formatter formatter = new Formatter(builder,
			Locale.getDefault());

	private static final Uri albumArtUri = Uri
			.parse("content://media/external/audio/albumart");

	private static final BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();

	static {
		bitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmapOptions.inDither = false;
	}

	private static final String mediaStoreUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
			.toString();

	public static String stripExtension(String filename) {
		// Cuts at the last dot only: "a.b.mp3" becomes "a.b", ".nomedia" becomes an empty string,
		// and a name without a dot comes back unchanged.
		final int lastDot = filename.lastIndexOf(".");
		if (lastDot != -1) {
			return filename.substring(0, lastDot);
		}
		return filename;
	}

	// 扫描MP3文件
	public static void scanFile(Context context, File mFile) {
		// The file is submitted with the MIME type audio/mp3 whatever its extension; the scan runs
		// asynchronously and the listener only logs the outcome.
		MediaScannerConnection.scanFile(context, new String[] { mFile
				.getAbsolutePath() }, new String[] { "audio/mp3" },
				new MediaScanListener());
	}
}
