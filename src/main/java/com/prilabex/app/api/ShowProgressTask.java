/*
 * Runnable posted by ProgressCallback.showProgress; running it opens the loading dialog for the
 * Context it was built with.
 */
package com.prilabex.app.api;

import android.content.Context;

import com.linj.album.view.DataLoadingProgressDialog;

class ShowProgressTask implements Runnable {
    final Context context;
    final ProgressCallback callback;

    ShowProgressTask(ProgressCallback callback,Context context) {
    	this.callback=callback;
    	this.context=context;
    }

    public void run() {
    	DataLoadingProgressDialog.showProgressDialog(context);
    }
}
