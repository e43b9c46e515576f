/*
 * After the superclass hook, it parses objson into a UserInfoBean, makes it the global
 * MyApplication.userInfo, writes it through UserInfoDao, and then sends what code 1001 to the
 * result handler. The global is set before the database work. The message is sent even when that
 * work throws, because the exception is only printed.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.prilabex.app.MyApplication;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.MessageUtils;

import yohyow.andrIoLib.network.json.JsonResultBean;

/**初始化用户信息
 */
class UserInfoLoadCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    
    final Handler resultHandler;

    UserInfoLoadCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean resultBean){

        super.onSuccess(resultBean);

        JSONObject userInfoJSON = resultBean.getObjson();

		UserInfoBean userInfoBean = JSONObject.parseObject(String.valueOf(userInfoJSON),UserInfoBean.class);
		MyApplication.userInfo = userInfoBean;

		// saveAll runs before the new bean is saved, the same order UserInfoSaveCallback uses.
		try {
            UserInfoDao dao = UserInfoDao.getInstance(userServices.mContext);
            dao.saveAll();
            dao.save(userInfoBean);
        } catch (Exception e) {
		    e.printStackTrace();
        }

		MessageUtils.sendMessage(resultHandler, 1001);
    }

}
