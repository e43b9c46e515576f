/*
 * Closes its LevelPacePopup when the attached view, the popup's close icon, is tapped; the
 * fragment reference is kept but not used.
 */
package com.prilabex.app.Fragment;

import android.view.View;

class LevelPaceDismissListener implements View.OnClickListener
{
	final LevelPacePopup popup;
	final SportResultMapFragment mapFragment;
	
	LevelPaceDismissListener(LevelPacePopup popup, SportResultMapFragment mapFragment)
	{
		this.popup = popup;
		this.mapFragment = mapFragment;
	}

	@Override
	public void onClick(View v)
	{
		popup.dismiss();

	}
}
