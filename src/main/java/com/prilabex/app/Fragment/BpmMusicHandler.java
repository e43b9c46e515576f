/*
 * Hands a loaded music menu list to the BPM fragment on the handler's thread. Message 10010 stores
 * msg.obj as the fragment's list and then calls onLoad, so onLoad sees the new list; other message
 * codes are ignored.
 */
package com.prilabex.app.Fragment;

import android.os.Handler;
import android.os.Message;

import com.prilabex.app.model.MusicMenu;

import java.util.List;

class BpmMusicHandler extends Handler
{
	final BpmMusicFragment bpmFragment;
	
	BpmMusicHandler(BpmMusicFragment bpmFragment)
	{
		this.bpmFragment = bpmFragment;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
		case 10010:

			bpmFragment.musicMenuList = (List<MusicMenu>) msg.obj;

			bpmFragment.onLoad();

			break;

		}
	}
}
