// Stand-in for the linj album library's DataLoadingProgressDialog: one shared "loading" progress dialog.
package com.linj.album.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DataLoadingProgressDialog {
	private static ProgressDialog dialog;

	/** Shows the dialog over an activity; other contexts have no window for it. Callers on a worker thread are served on the main thread. */
	public static void showProgressDialog(final Context context) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					showProgressDialog(context);
				}
			});
			return;
		}
		unShowProgressDialog();
		dialog = new ProgressDialog(context);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	public static void unShowProgressDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (IllegalArgumentException e) {
				// its activity is already gone
			}
			dialog = null;
		}
	}
}
