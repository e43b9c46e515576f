/*
 * Shows short Android toasts in one of two ways: a new centered toast on each call, or one cached
 * toast that is reused so a new message replaces its text.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    /**
     * 正中间显示
     */
    public static void showCentered(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 复用同一个Toast显示
     */
    public static void showSingle(Context context, String message) {
        // The cached toast is built with the context from the first call.
        if (toast == null) {
            toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
