/*
 * Callback that receives each new progress value as a float.
 */
package com.prilabex.app.view;

public interface ProgressListener {
	public void onProgressUpdate(float num);
}
