/*
 * Sends one SportResultBean as JSON to the POST_SPORT_RESULT endpoint through the application's
 * shared HTTP tools. The reply goes to a PostResultCallback, which reads this task for its
 * uploader, bean and fromLocal flag. fromLocal marks a result that was read back from local
 * storage, and it changes how the callback handles success and failure.
 */
package com.prilabex.app.utils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.basebean.SportResultBean;

import yohyow.andrIoLib.network.RequestCallback;
import yohyow.andrIoLib.network.RequestInfo;

class PostSportResultTask implements Runnable {
    final SportDataUploadUtil uploader;
    final SportResultBean bean;
    final boolean fromLocal;

    PostSportResultTask(SportDataUploadUtil uploader, SportResultBean bean, boolean fromLocal) {
        this.uploader = uploader;
        this.bean = bean;
        this.fromLocal = fromLocal;
    }

    @Override
    public void run() {
        String mURL = Constants.POST_SPORT_RESULT;
        RequestInfo ri = new RequestInfo(mURL, null);
        // WriteMapNullValue keeps null fields in the JSON as explicit nulls instead of dropping
        // them.
        String jsonString = JSONObject.toJSONString(bean, SerializerFeature.WriteMapNullValue).toString();
        ri.setJsonObjectString(jsonString);
        RequestCallback callback = new PostResultCallback(this);
        MyApplication.mHttpTools.sendRequest(null, ri, callback, false);
    }
}
