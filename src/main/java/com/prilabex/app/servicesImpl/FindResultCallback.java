/*
 * Parses the raw reply text itself instead of using the success and failure hooks. When respcode
 * is "00" and objson is "01" or "02", it sends objson with what code 20001 and the type given at
 * construction. Any other objson is dropped without a message, and a respcode other than "00"
 * shows respinfo as a toast.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.utils.MessageUtils;
import com.prilabex.app.utils.ToastUtil;

class FindResultCallback extends ProgressCallback {

    final FindServicesImpl findServices;
    final Handler resultHandler;

    /**
     * Echoed back in each result message, so a shared handler can tell apart requests made with
     * different types.
     */
    final int type;

    FindResultCallback(FindServicesImpl findServicesImpl, Context context, Handler networkHandler, Handler handler, int type) {
        super(context, networkHandler);
        this.findServices = findServicesImpl;
        this.resultHandler = handler;

        this.type = type;
    }

    @Override
    public void onResult(String result) {
        JSONObject jsonObject = JSONObject.parseObject(result);

        if(((String)jsonObject.get("respcode")).equals("00")){
            String objson = (String)jsonObject.get("objson");

            if(objson.equals("01") || objson.equals("02")){

                MessageUtils.sendMessage(resultHandler, 20001, this.type, objson);

            }

        }else{
            // Concatenating with an empty string turns a missing respinfo into the text "null".
            ToastUtil.showSingle(findServices.mContext, ""+jsonObject.get("respinfo"));
        }
    }
}
