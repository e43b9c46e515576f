/*
 * Interface for reporting a file upload: the total size first, then the running uploaded size,
 * then the server response code and body.
 */
package com.prilabex.app.imageload.util;

/**
 * 文件上传回调
 */
public interface UploadCallback {

	void initUpload(int fileSize);

	void onUploadProcess(int uploadSize);

	void onUploadDone(int responseCode, String response);
}
