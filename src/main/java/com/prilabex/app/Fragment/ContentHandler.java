/*
 * Carries results back to the content fragment on the handler's thread. Message 10001 toggles the
 * collected state of the song in tempCollectOptSongId and swaps the heart icon to match. Message
 * 10002 installs a loaded menu list and then calls onLoad.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.List;

class ContentHandler extends Handler
{
	final ContentFragment contentFragment;
	
	ContentHandler(ContentFragment contentFragment)
	{
		this.contentFragment = contentFragment;
	}
	@Override
	public void handleMessage(Message msg)
	{

		super.handleMessage(msg);
		switch (msg.what)
		{
		case 10001:

			String musicAction = String.valueOf(msg.obj);

			// Only the values "1" (add to collection) and "3" (cancel) act; any other text,
			// including "null" from a null obj, changes nothing.
			if (musicAction.equals("1"))
			{
				contentFragment.mMusicServices.addMusicCollect(contentFragment.tempCollectOptSongId);
				contentFragment.mCollectState.setImageResource(R.drawable.icon_favorite_press);
			}
			else if (musicAction.equals("3"))
			{
				contentFragment.mMusicServices.cancleMusicCollectBySongId(contentFragment.tempCollectOptSongId);
				contentFragment.mCollectState.setImageResource(R.drawable.icon_favorite_n);
			}
			break;

		case 10002:

			// The list is assigned before onLoad so that onLoad renders the new data.
			contentFragment.musicMenuList = (List<MusicMenu>) msg.obj;

			contentFragment.onLoad();

			break;

		}
	}
}
