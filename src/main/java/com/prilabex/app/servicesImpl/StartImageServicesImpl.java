/*
 * Requests the start images for an app version through StartPicApi. It uses a StartImageCallback
 * that receives the same handler twice, once for its superclass and once as its result handler.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.api.StartPicApi;

public class StartImageServicesImpl extends BaseServicesImpl implements StartImageLoader {

	private StartPicApi httpClient = new StartPicApi();

	@Override
	public void loadStartImage(Handler handler, String version) {
		httpClient.getAppStartPics(version, new StartImageCallback(this, mContext, handler, handler));
	}

	@Override
	public void setContext(Context mContext) {
		super.setContext(mContext);
	}

}
