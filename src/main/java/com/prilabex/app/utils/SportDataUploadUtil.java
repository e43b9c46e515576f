/*
 * Passes run records to PostSportResultTask when AppUtil reports a network, and otherwise to
 * SaveSportResultTask for storage under localDir; stored files are later reloaded and resubmitted.
 * setUserId must precede initData, which builds localDir from the user id, and until localDir is
 * set getCacheData returns an empty list. Each stored file is named by cacheKey, the record's
 * start time in whole seconds.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.MyApplication;
import com.prilabex.app.basebean.SportResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * 跑步记录上传：上传到服务器，没有网络或服务器没收下时存在手机上（每条记录一个文件，文件名为开始时间的秒数），
 * 以后再上传
 */
public class SportDataUploadUtil {

	private static SportDataUploadUtil instance;

	/** 存在手机上的记录所在目录（与FileCache的用户目录相同） */
	public static String localDir;

	/** getLocalSportData读出的记录 */
	public static ArrayList<SportResultBean> resultBeans = new ArrayList<SportResultBean>();

	Context context;
	UploadListener listener;
	private String userId;

	public static SportDataUploadUtil getInstance() {
		if (instance == null) {
			instance = new SportDataUploadUtil();
			instance.context = MyApplication.getInstance();
		}
		return instance;
	}

	public SportDataUploadUtil setContext(Context context) {
		this.context = context;
		return this;
	}

	public SportDataUploadUtil setUserId(String userId) {
		this.userId = userId;
		return this;
	}

	public SportDataUploadUtil initData() {
		// localDir is a static field, so it is shared by every caller and changes whenever
		// initData runs with another user id.
		localDir = Environment.getExternalStorageDirectory() + "/prilabex/fileCache/" + "/" + userId + "/";
		FileCache.getInstance(context);
		return this;
	}

	/**
	 * 上传一条跑步记录
	 * @param bean 跑步记录
	 * @param fromLocal 是否是存在手机上的记录（上传成功后删除）
	 */
	public void uploadSportData(SportResultBean bean, boolean fromLocal) {
		if (AppUtil.isNetAvaliable(context)) {
			// run() is called directly, so the task executes on the calling thread, not a new one.
			new PostSportResultTask(this, bean, fromLocal).run();
		} else if (!fromLocal) {
			writeLocalSportData(bean);
		}
	}

	/**
	 * 上传存在手机上的全部记录
	 */
	public void uploadLocalSportData() {
		for (SportResultBean bean : getCacheData()) {
			uploadSportData(bean, true);
		}
	}

	/**
	 * 读出存在手机上的记录（同一目录里以记录id为名的是打开过的记录详情，不算）
	 */
	public ArrayList<SportResultBean> getCacheData() {
		ArrayList<SportResultBean> list = new ArrayList<SportResultBean>();
		File[] files = localDir == null ? null : new File(localDir).listFiles();
		if (files == null) {
			return list;
		}
		for (File file : files) {
			if (!file.getName().matches("\\d+")) {
				continue;
			}
			try {
				SportResultBean bean = JSONObject.parseObject(FileCache.getInstance(context).readFile(file.getName()),
						SportResultBean.class);
				// A digit-named file is kept only if its name equals the record's own key. For
				// example, a start time of 90,500 ms gives key 90, so a file with a different
				// digit name is skipped.
				if (bean != null && file.getName().equals("" + cacheKey(bean))) {
					list.add(bean);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * 在后台读出存在手机上的记录到resultBeans，读完发消息100001给handler
	 */
	public void getLocalSportData(Handler handler) {
		resultBeans.clear();
		new Thread(new LoadLocalSportDataTask(this, handler)).start();
	}

	void writeLocalSportData(SportResultBean bean) {
		new SaveSportResultTask(this, bean, cacheKey(bean)).start();
	}

	void removeLocalSportData(SportResultBean bean) {
		FileCache.getInstance(context).deleteFile("" + cacheKey(bean));
	}

	private static int cacheKey(SportResultBean bean) {
		Date start = bean.getStart_time();
		// The milliseconds are divided by 1000 and cast to int. A null start time falls back to
		// the current clock, so in that case the key depends on when it is computed.
		return (int) ((start == null ? System.currentTimeMillis() : start.getTime()) / 1000);
	}
}
