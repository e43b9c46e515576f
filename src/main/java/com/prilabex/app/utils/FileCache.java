/*
 * Stores per-user text files under an external storage folder named after the id that
 * SharedPreferencesHelper returns for "id". getInstance must be called first. It creates the
 * singleton and, on every call, reloads the static userId and userDir and creates that folder, so
 * later calls use the current user's folder. writeFile replaces a file, appendFile adds delimited
 * records and appendJsonArray merges JSON arrays in place. Errors are printed and then dropped.
 */
package com.prilabex.app.utils;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;

public class FileCache {

	private static FileCache instance;

	private static String userId;
	private static File userDir;
	private static final String baseDir = Environment
			.getExternalStorageDirectory() + "/prilabex/fileCache/";

	public static FileCache getInstance(Context context) {
		if (instance == null) {
			instance = new FileCache();
		}
		SharedPreferencesHelper sp = new SharedPreferencesHelper(context);
		userId = sp.getString("id");
		userDir = new File(baseDir + "/" + userId + "/");
		if (!userDir.exists()) {
			userDir.mkdirs();
		}
		return instance;
	}

	public synchronized String readFile(String file) {

		File mFile = new File(baseDir + "/" + userId + "/" + file);
		// Lines are joined without separators, so line breaks in the file are lost. A missing file
		// yields an empty string, and a read error yields what was read before it.
		StringBuffer sb = new StringBuffer();
		if (mFile.exists()) {
			try {
				InputStreamReader inStrReader = new InputStreamReader(
						new FileInputStream(mFile), "utf-8");
				BufferedReader reader = new BufferedReader(inStrReader);
				String line = "";
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	public synchronized void writeFile(String file, String content) {
		try {
			File mFile = new File(userDir, file);
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			// The FileOutputStream is opened without append, so any existing content is replaced.
			OutputStreamWriter osWriter = new OutputStreamWriter(
					new FileOutputStream(mFile), "utf-8");
			osWriter.write(content);
			osWriter.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void deleteFile(String file) {
		File mFile = new File(baseDir + "/" + userId + "/" + file);
		if (mFile.exists()) {
			mFile.delete();
		}
	}

	public synchronized void appendFile(String file, String content) {
		FileWriter fileWriter = null;
		try {
			// 打开一个写文件器，构造函数中的第二个参数true表示以追加形式写文件
			File mFile = new File(userDir, file);
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			fileWriter = new FileWriter(mFile.getAbsolutePath(), true);
			// Every record, the first included, is prefixed with the &prilabex& marker, so readers
			// can split the file on it.
			fileWriter.append("&prilabex&" + content).flush();

			fileWriter.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public void appendJsonArray(String file, String content) {
		File gpxfile = null;
		gpxfile = new File(baseDir + "/" + userId + "/");
		if (!gpxfile.exists()) {
			gpxfile.mkdirs();
		}
		try {
			File mFile = new File(gpxfile, file);
			if (!mFile.exists()) {
				mFile.createNewFile();
			}
			// Expects the file to hold a JSON array that ends in ']'. For a file [1,2] and content
			// [3], start points at the final ']', which is overwritten by ',3]' to give [1,2,3].
			RandomAccessFile raf = new RandomAccessFile(mFile, "rw");
			long fileLength = raf.length();
			// An empty file takes the content as it is, even '[]'. Otherwise an empty array is
			// skipped, so no stray comma is written.
			if (fileLength == 0) {
				raf.seek(0);
				raf.write(content.getBytes("utf-8"));
			} else if (!content.equals("[]")) {
				long start = raf.length() - 1;
				raf.seek(start);
				String writeContent = content.substring(1, content.length());
				raf.write(("," + writeContent).getBytes("utf-8"));
			}
			raf.close();

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public boolean hasFile(String name) {
		boolean result = false;
		File dir = new File(baseDir + "/" + userId + "/");
		// Only the current user's folder is searched, matching the exact file name.
		File[] fils = dir.listFiles();
		for (File file : fils) {
			if (name.equals(file.getName())) {
				result = true;
				break;
			}
		}

		return result;
	}

}
