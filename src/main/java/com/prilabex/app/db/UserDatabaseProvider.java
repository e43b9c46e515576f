/*
 * Opens a separate database file for each logged-in user, named after the user id.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.MyApplication;
import com.prilabex.app.model.UserInfoBean;

import yohyow.andrIoLib.db.Database;

public class UserDatabaseProvider
{
	/**
	 * @return If userinfo is set,then return database;else return null.
	 */
	public Database getUserDatabase(Context context){
		UserInfoBean userInfo = MyApplication.userInfo;
		if(userInfo!=null){
			// For example, user id 42 opens "42.db" at schema version 1.
			return Database.create(context, userInfo.getUserid()+".db",1,null);
		}
		return null;
	}
}
