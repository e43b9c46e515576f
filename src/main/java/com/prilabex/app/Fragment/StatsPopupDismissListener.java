/*
 * Closes its SportResultStatsPopup when the close button is tapped; the fragment reference is
 * stored but not used.
 */
package com.prilabex.app.Fragment;

import android.view.View;

class StatsPopupDismissListener implements View.OnClickListener
{
	final SportResultStatsPopup popup;
	final SportResultMapFragment mapFragment;
	
	StatsPopupDismissListener(SportResultStatsPopup popup, SportResultMapFragment mapFragment)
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
