// Stand-in for Umeng push's UmengRegistrar: no push server registers this device, so its id is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		// Always empty here; the real registrar gives the device token once registration succeeds.
		return "";
	}
}
