/*
 * Runnable posted to a Handler by ProgressCallback; running it dismisses the loading dialog
 * through DataLoadingProgressDialog's static method.
 */
package com.prilabex.app.api;

import com.linj.album.view.DataLoadingProgressDialog;

class HideProgressTask implements Runnable {
    final ProgressCallback callback;

    HideProgressTask(ProgressCallback callback) {
    	this.callback=callback;
    }

    public void run() {
    	DataLoadingProgressDialog.unShowProgressDialog();
    }
}
