/*
 * Stores UserInfoBean records in the app's default database rather than a per-user file, so they
 * can be read before any user is known. getInstance only replaces the context on later calls. The
 * database opened by the first constructor stays in use.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

public class UserInfoDao extends UserDatabaseProvider
{

	private static UserInfoDao instance;
	private Database database;
	private Context context;

	public UserInfoDao(Context context)
	{
		this.context = context;
		this.database = Database.create(context);
	}

	public static UserInfoDao getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new UserInfoDao(context);
		}
		else
		{
			instance.context = context;
		}
		return instance;
	}

	public List<UserInfoBean> findAll()
	{
		List<UserInfoBean> userInfoBeens = new ArrayList<UserInfoBean>();
		try
		{
			userInfoBeens = database.findAll(Selector.from(UserInfoBean.class));
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		// null comes back only on a null library result; a DbException gives an empty list.
		if(userInfoBeens == null)
		{
			return null;
		}
		return userInfoBeens;
	}


	public void save(UserInfoBean userInfoBean) throws DbException
	{
		database.saveOrUpdate(userInfoBean);
	}

	/**
	 * Clears the whole UserInfoBean table; the findAll call before it only reads.
	 */
	public void saveAll() throws DbException {
		List<UserInfoBean> userInfoBeans = findAll();
		database.deleteAll(UserInfoBean.class);
	}
}
