/*
 * Opens the FmDetail activity for a menu chosen in the BPM fragment, passing the chosen MusicMenu
 * under the "MusicMenu" extra key, which is the key the detail screen has to read.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.adapter.MusicMenuCallback;
import com.prilabex.app.model.MusicMenu;

class BpmMusicMenuClickListener implements MusicMenuCallback
{
	final BpmMusicFragment bpmFragment;
	
	BpmMusicMenuClickListener(BpmMusicFragment bpmFragment)
	{
		this.bpmFragment = bpmFragment;
	}

	@Override
	public void onMenuSelected(MusicMenu menu)
	{
		// 使用intent
		Intent intent = new Intent(bpmFragment.getActivity(), FmDetail.class);

		intent.putExtra("MusicMenu", menu);
		// 开始activity
		bpmFragment.getActivity().startActivity(intent);
	}
}
