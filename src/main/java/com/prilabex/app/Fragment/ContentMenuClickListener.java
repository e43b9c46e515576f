/*
 * Opens FmDetail for a menu picked in the content fragment, passing it as the "MusicMenu" extra,
 * the same key the BPM listener uses.
 */
package com.prilabex.app.Fragment;

import android.content.Intent;

import com.prilabex.app.activity.FmDetail;
import com.prilabex.app.adapter.FmActionListener;
import com.prilabex.app.model.MusicMenu;

class ContentMenuClickListener implements FmActionListener
{
	final ContentFragment contentFragment;
	
	ContentMenuClickListener(ContentFragment contentFragment)
	{
		this.contentFragment = contentFragment;
	}
	
	@Override
	public void openMenuDetail(MusicMenu menu)
	{
		// 使用intent
		Intent intent = new Intent(contentFragment.getActivity(), FmDetail.class);

		intent.putExtra("MusicMenu", menu);
		// 开始activity
		contentFragment.getActivity().startActivity(intent);
	}
}
