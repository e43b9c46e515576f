/*
 * Base for the service classes: static helpers read the current user from MyApplication.userInfo
 * and the device model from Build, and setContext keeps the Context that subclasses rely on.
 */
package com.prilabex.app.servicesImpl;

import android.content.Context;
import android.os.Build;

import com.prilabex.app.MyApplication;
import com.prilabex.app.model.UserInfoBean;

public class BaseServicesImpl implements ContextAware {
    public static UserInfoBean userInfoBean;
    public Context mContext;

    public static UserInfoBean getUserInfo() {
        return MyApplication.userInfo;
    }

    /**
     * Throws NullPointerException if MyApplication.userInfo is still null; getNickName behaves the
     * same way.
     */
    public static String getUserId() {
        return getUserInfo().getUserid();
    }

    public static String getNickName() {
        return getUserInfo().getNickname();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    @Override
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
}
