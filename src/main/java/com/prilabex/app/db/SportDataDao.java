/*
 * Holds SportDataBean records of a workout in the logged-in user's database. getInstance swaps in
 * the latest context and the current user's database on each call. close clears the records and
 * resets the singleton, so the next getInstance starts fresh.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.basebean.SportDataBean;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;

public class SportDataDao extends UserDatabaseProvider
{
	private static SportDataDao instance;
	private Database database;
	private Context context;

	public SportDataDao(Context context)
	{
		this.context = context;
		this.database = getUserDatabase(context);
	}

	public static SportDataDao getInstance(Context context)
	{
		if(instance == null)
		{
			instance = new SportDataDao(context);
		}
		else
		{
			instance.context = context;
		}
		instance.database = instance.getUserDatabase(instance.context);
		return instance;
	}

	public List<SportDataBean> findAll()
	{
		List<SportDataBean> sportDataBeens = new ArrayList<>();
		try
		{
			sportDataBeens = database.findAll(Selector.from(SportDataBean.class));
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		// null comes back only when the library returns null; a thrown DbException yields the
		// empty starting list.
		if(sportDataBeens == null)
		{
			return null;
		}
		return sportDataBeens;
	}


	public void save(SportDataBean sportDataBean) throws DbException
	{
		database.update(sportDataBean,null);
	}

	/**
	 * Deletes every SportDataBean row whenever findAll gave a non-null list, including an empty
	 * one.
	 */
	public void saveAll() throws DbException {
		List<SportDataBean> sportDataBeanLists = findAll();
		if(sportDataBeanLists != null){
			database.deleteAll(SportDataBean.class);
		}
	}

	/**
	 * 关闭：运动已结束，清除未完成运动的记录；下次 getInstance 重新打开当前用户的数据库
	 */
	public void close() throws DbException {
		saveAll();
		// Clearing the static reference makes the next getInstance build a new object. Because
		// this runs after saveAll, a DbException there leaves the old instance in place.
		instance = null;
	}
}
