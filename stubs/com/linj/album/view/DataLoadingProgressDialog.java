// Stand-in for the linj album library's DataLoadingProgressDialog: one shared "loading" progress dialog.
package com.linj.album.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

public class DataLoadingProgressDialog {
	private static ProgressDialog dialog;

	/** Shows the dialog over an activity; other contexts have no window for it. */
	public static void showProgressDialog(Context context) {
		if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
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
