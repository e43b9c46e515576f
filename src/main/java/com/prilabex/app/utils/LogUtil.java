/*
 * Wraps Android logging under the fixed tag APPLOG and writes debug or error lines only when
 * Constants.isDebug is set. The "At" variants prefix the message with the class and method names.
 */
package com.prilabex.app.utils;

import android.util.Log;

import com.prilabex.app.Constants;

public class LogUtil {

    public static void debug(String msg) {
        if (Constants.isDebug) {
            Log.d("APPLOG", msg);
        }
    }

    public static void debugAt(String className, String methodName, String msg) {
        if (Constants.isDebug) {
            // For example, debugAt("Up", "run", "ok") logs "Up.run :ok".
            Log.d("APPLOG", className + "." + methodName + " :" + msg);
        }
    }

    public static void error(String msg) {
        if (Constants.isDebug) {
            Log.e("APPLOG", msg);
        }
    }

    public static void errorAt(String className, String methodName, String msg) {
        if (Constants.isDebug) {
            Log.e("APPLOG", className + "." + methodName + " :" + msg);
        }
    }
}
