/*
 * Adds, removes and checks MusicMenu rows in the logged-in user's database, keyed by musicmenuid
 * and tagged with a user id on save. getInstance refreshes the per-user database on each call and
 * keeps the first context.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.MusicMenu;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class MusicMenuSyncDao extends UserDatabaseProvider
{
	private static MusicMenuSyncDao instance;
	private Database database;
	private Context context;

	public MusicMenuSyncDao(Context context)
	{
		this.context = context;
		this.database = getUserDatabase(this.context);
	}

	public static MusicMenuSyncDao getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (MusicMenuSyncDao.class)
			{
				if (instance == null)
				{
					instance = new MusicMenuSyncDao(context);
				}
			}
		}
		instance.database = instance.getUserDatabase(instance.context);
		return instance;
	}

	public void deleteByMusicMenuId(int musicMenuId) throws DbException
	{
		// Removes every row with this musicmenuid, so any duplicates are deleted together.
		database.delete(MusicMenu.class,WhereBuilder.create("musicmenuid","=",musicMenuId));
	}

	/**
	 * Sets userId on the caller's own object before inserting it, so the object passed in is
	 * changed as well.
	 */
	public void saveForUser(MusicMenu musicMenu,String userid) throws DbException
	{
		musicMenu.setUserId(userid);
		database.save(musicMenu);
	}

	/**
	 * True when any row has this musicmenuid; a query error is printed and reported as false.
	 */
	public boolean exists(int musicMenuid)
	{
		MusicMenu musicMenu = null;
		try
		{
			if (musicMenu == null)
			{
				musicMenu = database.findFirst(Selector.from(MusicMenu.class).where("musicmenuid", "=", musicMenuid));
			}
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		if (musicMenu != null)
		{
			return true;
		}
		return false;
	}
}
