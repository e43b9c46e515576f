// Stand-in for the linj camera library's FileOperateUtil: where pictures (type 1) and other camera files are kept.
package com.linj;

import android.content.Context;

import java.io.File;

public class FileOperateUtil {

	public static String getFolderPath(Context context, int type, String rootPath) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File folder = new File(new File(base, rootPath), type == 1 ? "image" : "video");
		folder.mkdirs();
		return folder.getAbsolutePath();
	}
}
