/*
 * Runnable posted by ProgressCallback.showToast; running it shows the stored message through
 * ToastUtil.showSingle with the stored Context.
 */
package com.prilabex.app.api;

import android.content.Context;

import com.prilabex.app.utils.ToastUtil;

class ToastTask implements Runnable {
    final Context context;
    final String message;
    final ProgressCallback callback;

    ToastTask(ProgressCallback callback,Context context,String message) {
    	this.callback=callback;
    	this.context=context;
    	this.message=message;
    }

    public void run() {
    	ToastUtil.showSingle(context, message);
    }
}
