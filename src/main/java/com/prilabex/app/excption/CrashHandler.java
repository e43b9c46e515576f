/*
 * Once installed through init, it becomes the default handler for uncaught exceptions. On a crash
 * it writes the app version, device model, SDK level and stack trace to a new file, then passes
 * the exception to the handler that was in place before.
 */
package com.prilabex.app.excption;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.prilabex.app.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把崩溃信息写入 Constants.crashFilePath，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static CrashHandler instance = new CrashHandler();
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// Skipping this step when the handler is already installed stops a second init from saving
		// the handler as its own predecessor, which would make it call itself endlessly.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		saveCrashInfo(ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		// A failed version lookup is ignored, so the rest of the report is still written.
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			printWriter.println("versionName=" + info.versionName);
		} catch (Exception e) {
		}
		printWriter.println("model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT);
		ex.printStackTrace(printWriter);
		printWriter.close();
		try {
			File dir = new File(Constants.crashFilePath);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// Each crash gets its own file, crash-<millis>.txt, appended directly to
			// crashFilePath, so that path must end with a separator.
			FileOutputStream fos = new FileOutputStream(Constants.crashFilePath + "crash-" + System.currentTimeMillis() + ".txt");
			fos.write(writer.toString().getBytes());
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
