package com.prilabex.app;

import com.prilabex.app.utils.SPUtils;

/**
 * The app as tests run it: a new process of the real MyApplication for each test (AppTest.newProcess), with its
 * server setting pointed at the stand-in on this machine. Robolectric picks this class up by its name in place of
 * MyApplication.
 */
public class TestMyApplication extends MyApplication {

	public static final String SERVER_IP = "127.0.0.1";

	@Override
	public void onCreate() {
		AppTest.newProcess();
		SPUtils.defaultSP(this).setValue(SPUtils.DEFAULT_IP_ADDRESS, SERVER_IP);
		super.onCreate();
	}
}
