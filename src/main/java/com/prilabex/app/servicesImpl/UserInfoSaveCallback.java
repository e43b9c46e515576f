/*
 * Handles the login reply. It binds the payload to a UserInfoBean, calls saveAll on the DAO,
 * stores the user id under the "id" preference key, and saves the bean. It then sets
 * MyApplication.userInfo, runs the superclass hook, and posts UserInfoNavigateTask to choose the
 * next screen.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Handler;

import com.prilabex.app.MyApplication;
import com.prilabex.app.api.ProgressCallback;
import com.prilabex.app.db.UserInfoDao;
import com.prilabex.app.model.UserInfoBean;
import com.prilabex.app.utils.LogUtil;
import com.prilabex.app.utils.SharedPreferencesHelper;

import yohyow.andrIoLib.network.json.JsonResultBean;

/**保存登录用户信息并跳转
 */
class UserInfoSaveCallback extends ProgressCallback {

    final UserServicesImpl userServices;
    
    final Handler resultHandler;

    UserInfoSaveCallback(UserServicesImpl userServicesImpl, Context context, Handler networkHandler, Handler handler) {
        super(context, networkHandler);
        this.userServices = userServicesImpl;
        this.resultHandler = handler;
    }

    @Override
    public void onSuccess(JsonResultBean resultBean) {
        // Every step runs inside one try, so an exception at any step skips the rest, including
        // the superclass hook and navigation, and is only logged.
        try {
        	
            UserInfoBean userInfoBean = (UserInfoBean) resultBean.fromJson(UserInfoBean.class);
            UserInfoDao dao = UserInfoDao.getInstance(userServices.mContext);
            dao.saveAll();
            String id = userInfoBean.getUserid();

            SharedPreferencesHelper spHelper = new SharedPreferencesHelper(userServices.mContext);
            spHelper.putString("id", id);
            
            dao.save(userInfoBean);
            MyApplication.userInfo = userInfoBean;
            super.onSuccess(resultBean);

            resultHandler.post(new UserInfoNavigateTask(this, userInfoBean));
			
        } catch (Exception e) {
            LogUtil.error(e.getMessage());
        }

    }

}
