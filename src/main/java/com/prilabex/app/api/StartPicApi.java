/*
 * Asks the server for the app start pictures, sending the given version under the key version
 * through the five-argument request overload with false.
 */
package com.prilabex.app.api;

import com.prilabex.app.Constants;

import java.util.Map;

public class StartPicApi extends BaseRequest {
	
	private final String startPicUrl = Constants.IP_ADDRESS+"appstartpic/getappstartpics";
	
	public void getAppStartPics(String version, ProgressCallback progressCallback){
		Map<String,String> tmp=buildParams(new String[]{"version"}, new String[]{version});
		super.httpTools.request(null, startPicUrl, tmp, progressCallback,false);
	}

}
