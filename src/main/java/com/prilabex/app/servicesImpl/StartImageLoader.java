/*
 * Declares how a start image is requested for an app version and how the loader receives its
 * context.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

public interface StartImageLoader {
	public void loadStartImage(Handler handler, String version);

	public void setContext(Context context);
}
