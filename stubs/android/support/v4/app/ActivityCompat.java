// Stand-in for support-v4's ActivityCompat: the 19.1.0 members plus requestPermissions, all through the framework.
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

public class ActivityCompat extends ContextCompat {

	public static boolean invalidateOptionsMenu(Activity activity) {
		activity.invalidateOptionsMenu();
		return true;
	}

	public static void startActivity(Activity activity, Intent intent, Bundle options) {
		activity.startActivity(intent, options);
	}

	public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
		activity.startActivityForResult(intent, requestCode, options);
	}

	public static void finishAffinity(Activity activity) {
		activity.finishAffinity();
	}

	/** Before Android 6 permissions come with the install, so there is nothing to ask. */
	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		if (Build.VERSION.SDK_INT >= 23) {
			activity.requestPermissions(permissions, requestCode);
		}
	}
}
