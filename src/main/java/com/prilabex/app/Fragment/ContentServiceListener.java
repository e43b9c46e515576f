/*
 * Prepares the player once the music service connects: it picks the player mode from the
 * fragment's rhythm flag, loads the main song info, and then refreshes the fragment's song list.
 * Disconnection is ignored.
 */
package com.prilabex.app.Fragment;

import com.prilabex.app.service.ServiceConnectionCallback;

class ContentServiceListener implements ServiceConnectionCallback
{
	final ContentFragment contentFragment;
	
	ContentServiceListener(ContentFragment contentFragment)
	{
		this.contentFragment = contentFragment;
	}
	
	@Override
	public void onServiceConnected()
	{

		// Mode 2 goes with rhythmmodel true and mode 1 with false, the same mapping
		// RhythmModeClickListener applies when the user toggles.
		if (contentFragment.rhythmmodel)
		{
			contentFragment.mediaPlayerManager.setPlayerMode(2);
		}
		else
		{
			contentFragment.mediaPlayerManager.setPlayerMode(1);
		}

		contentFragment.mediaPlayerManager.initPlayerMain_SongInfo();

		contentFragment.updateSongItemList();

	}

	@Override
	public void onServiceDisconnected()
	{
	}
}
