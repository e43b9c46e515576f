/*
 * Reads every file in the uploader's shared local directory, parses each one with enough content
 * as a SportResultBean, and appends it to the uploader's static result list. After the scan it
 * sends a message to the supplied Handler, so the thread that owns the Handler can act on the
 * loaded results. A failure on one file is printed and that file is skipped. A failure outside the
 * per-file loop ends the scan without sending the message.
 */
package com.prilabex.app.utils;

import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.basebean.SportResultBean;

import java.io.File;
import java.io.FileInputStream;

class LoadLocalSportDataTask implements Runnable {
    final SportDataUploadUtil uploader;
    final Handler handler;

    LoadLocalSportDataTask(SportDataUploadUtil uploader, Handler handler) {
        this.uploader = uploader;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {

            String fromFilePath = SportDataUploadUtil.localDir;
            File fromFile = new File(fromFilePath);
            File[] currentFiles = fromFile.listFiles();
            for (int i = 0; i < currentFiles.length; i++) {
                // Files of ten bytes or fewer are skipped without being opened.
                if (currentFiles[i].length() > 10) {
                    FileInputStream fromIn = null;
                    try {
                        fromIn = new FileInputStream(currentFiles[i]);
                        byte[] buf = new byte[1024];
                        StringBuffer sb = new StringBuffer();
                        int len;
                        while ((len = fromIn.read(buf)) > 0) {
                            sb.append(new String(buf, 0, len));
                        }
                        if (sb.length() > 10) {
                            // Logs only the last 30 characters of the content; for a 100-character
                            // file, that is characters 70 to 99.
                            LogUtil.error(sb.substring(Math.max(0, sb.length() - 30), sb.length()));
                            SportResultBean bean = JSONObject.parseObject(sb.toString(), SportResultBean.class);
                            SportDataUploadUtil.resultBeans.add(bean);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            fromIn.close();
                        } catch (Exception e) {
                            //Nothing to do here
                        }
                    }
                }
            }
            // 本地数据读取完成后通知
            handler.sendEmptyMessage(100001);
        } catch (Exception e) {
        }
    }
}
