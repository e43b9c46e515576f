/*
 * Logs the path and content URI that the media scanner reports when a scan started by
 * MediaUtils.scanFile completes.
 */
package com.prilabex.app.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
	@Override
	public void onScanCompleted(String path, Uri uri) {
		LogUtil.debug("onScanCompleted");
		LogUtil.debug("path = " + path + " URI = " + uri);
	}
}
