/*
 * Acts on the server's JSON reply to one sport result post, using respcode and respinfo to decide
 * whether the local copy is kept, written or removed.
 */
package com.prilabex.app.utils;

import com.alibaba.fastjson.JSONObject;

import yohyow.andrIoLib.network.RequestCallback;

class PostResultCallback extends RequestCallback {
    final PostSportResultTask task;

    PostResultCallback(PostSportResultTask task) {
        this.task = task;
    }

    @Override
    public void onResult(String result) {
        super.onResult(result);
        JSONObject json = JSONObject.parseObject(result);
        String respCode = json.getString("respcode");
        String msg = json.getString("respinfo");
        if (respCode.equals("00")) {
            if (task.uploader.listener != null) {
                task.uploader.listener.onComplete();
            }
            if(task.fromLocal) {
                task.uploader.removeLocalSportData(task.bean);
            }
        } else if(msg.contains("exist")) {
            task.uploader.removeLocalSportData(task.bean);
        } else {
            // Other failures save the result only if it did not come from local storage.
            if(!task.fromLocal) {
                task.uploader.writeLocalSportData(task.bean);
            }
        }
    }
}
