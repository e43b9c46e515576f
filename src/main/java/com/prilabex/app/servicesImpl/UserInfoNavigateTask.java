/*
 * Runnable posted by UserInfoSaveCallback after a login reply is saved. It checks the user's
 * profile fields and opens either the profile editor, flagged with islogin set to true, or
 * MainActivity, then finishes the current screen. The service's mContext must be an Activity,
 * because it is cast to one to call finish.
 */
package com.prilabex.app.servicesImpl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.prilabex.app.activity.EditMySeftActivity;
import com.prilabex.app.activity.MainActivity;
import com.prilabex.app.model.UserInfoBean;

class UserInfoNavigateTask implements Runnable {

    final UserInfoSaveCallback owner;
    final UserInfoBean userInfoBean;

    UserInfoNavigateTask(UserInfoSaveCallback owner, UserInfoBean userInfoBean) {
        this.owner = owner;
        this.userInfoBean = userInfoBean;
    }

    @Override
    public void run() {
        // 资料不完整时进入编辑资料页，否则进入主页
        if ((TextUtils.isEmpty(userInfoBean.getNickname()) || TextUtils.isEmpty(userInfoBean.getGender()) || TextUtils.isEmpty(userInfoBean.getAge())
                || TextUtils.isEmpty(userInfoBean.getHeight()) || TextUtils.isEmpty(userInfoBean.getWeight()) ||
                TextUtils.equals(userInfoBean.getNickname(),"0") || TextUtils.equals(userInfoBean.getGender(),"0") || TextUtils.equals(userInfoBean.getAge(),"0")
                || TextUtils.equals(userInfoBean.getHeight(),"0") || TextUtils.equals(userInfoBean.getWeight(),"0"))) {
            // A field counts as missing when it is null, empty or exactly "0". For example, a
            // height of "0" with every other field filled still opens EditMySeftActivity.
            Intent intent = new Intent(
                    owner.userServices.mContext,
                    EditMySeftActivity.class);
            intent.putExtra("islogin",true);
            owner.userServices.mContext
                    .startActivity(intent);
        } else {
            Intent intent = new Intent(owner.userServices.mContext,
                    MainActivity.class);
            owner.userServices.mContext
                    .startActivity(intent);
        }
        ((Activity) owner.userServices.mContext).finish();
    }

}
