// Stand-in for support-v4's ContextCompat: the 19.1.0 members plus checkSelfPermission, all through the framework.
package android.support.v4.content;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.io.File;

public class ContextCompat {

	public static boolean startActivities(Context context, Intent[] intents) {
		return startActivities(context, intents, null);
	}

	public static boolean startActivities(Context context, Intent[] intents, Bundle options) {
		context.startActivities(intents, options);
		return true;
	}

	public static File[] getObbDirs(Context context) {
		return context.getObbDirs();
	}

	public static File[] getExternalFilesDirs(Context context, String type) {
		return context.getExternalFilesDirs(type);
	}

	public static File[] getExternalCacheDirs(Context context) {
		return context.getExternalCacheDirs();
	}

	/**
	 * A null permission goes straight to the framework here; support-v4 throws
	 * IllegalArgumentException before that.
	 */
	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
