/*
 * Toggles the content fragment's rhythm mode on each tap. It flips the button's selected state and
 * the rhythmmodel flag, switches the player between mode 2 (rhythm) and mode 1, and saves the
 * choice under "broadcastMode".
 */
package com.prilabex.app.Fragment;

import android.view.View;

class RhythmModeClickListener implements View.OnClickListener
{
	final ContentFragment contentFragment;
	
	RhythmModeClickListener(ContentFragment contentFragment)
	{
		this.contentFragment = contentFragment;
	}

	@Override
	public void onClick(View v)
	{
		if (contentFragment.rhythmmodel)
		{
			contentFragment.music_play_model.setSelected(false);

			contentFragment.rhythmmodel = false;

			contentFragment.mediaPlayerManager.setPlayerMode(1);

			// Saving "" rather than removing the key clears the saved mode while keeping the same
			// key that the rhythm branch writes.
			contentFragment.sharedPreferencesHelper.putString("broadcastMode", "");
		}
		else
		{
			contentFragment.music_play_model.setSelected(true);

			contentFragment.rhythmmodel = true;

			contentFragment.mediaPlayerManager.setPlayerMode(2);

			contentFragment.sharedPreferencesHelper.putString("broadcastMode", "rhythm");
		}
	}
}
