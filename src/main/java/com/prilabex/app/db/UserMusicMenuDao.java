/*
 * Manages the music menus that belong to users, stored as MusicMenu rows with a userId in the
 * logged-in user's database. Rows are looked up by userId, checked and deleted by musicmenuid, and
 * written either as a plain insert or with save-or-update. getInstance refreshes the per-user
 * database on each call.
 */
package com.prilabex.app.db;

import android.content.Context;

import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;
import java.util.List;

import yohyow.andrIoLib.db.Database;
import yohyow.andrIoLib.db.DbException;
import yohyow.andrIoLib.db.sqlite.Selector;
import yohyow.andrIoLib.db.sqlite.WhereBuilder;

public class UserMusicMenuDao extends UserDatabaseProvider
{
	private static UserMusicMenuDao instance;
	private Database database;
	private Context context;

	public UserMusicMenuDao(Context context)
	{
		this.context = context;
		this.database = getUserDatabase(this.context);
	}

	public static UserMusicMenuDao getInstance(Context context)
	{
		if (instance == null)
		{
			synchronized (UserMusicMenuDao.class)
			{
				if (instance == null)
				{
					instance = new UserMusicMenuDao(context);
				}
			}
		}
		instance.database = instance.getUserDatabase(instance.context);
		return instance;
	}

	public List<MusicMenu> findByUserId(String userId)
	{
		List<MusicMenu> musicMenu = new ArrayList<MusicMenu>();
		try
		{
			musicMenu = database.findAll(Selector.from(MusicMenu.class).where("userId", "=", userId));
		}
		catch (DbException e)
		{
			e.printStackTrace();
		}
		// Returns null rather than an empty list when nothing matches or the query fails, so
		// callers must check for null.
		if (musicMenu == null || musicMenu.size() <= 0)
		{
			return null;
		}
		return musicMenu;
	}

	public void deleteByMusicMenuId(int musicMenuId) throws DbException
	{
		// Removes every row with this musicmenuid, whatever its userId; failures propagate.
		database.delete(MusicMenu.class,WhereBuilder.create("musicmenuid","=",musicMenuId));
	}

	/**
	 * Sets userId on the passed object, then inserts it.
	 */
	public void saveForUser(MusicMenu musicMenu,String userid) throws DbException
	{
		musicMenu.setUserId(userid);
		database.save(musicMenu);
	}

	/**
	 * Same tagging as saveForUser but through saveOrUpdate, so a row that already exists is
	 * updated rather than inserted again.
	 */
	public void updateForUser(MusicMenu musicMenu,String userid) throws DbException
	{
		musicMenu.setUserId(userid);
		database.saveOrUpdate(musicMenu);
	}

	/**
	 * True when any row has this musicmenuid, whatever its userId; errors count as false.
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
