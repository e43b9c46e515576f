/*
 * Click listener that sets the activity's mengban_first view to GONE, so it disappears and stops
 * taking layout space.
 */
package com.prilabex.app.activity;

import android.view.View;

class SportindoomActivityGuideClickListener
    implements android.view.View.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityGuideClickListener(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onClick(View view)
    {
        activity.mengban_first.setVisibility(View.GONE);
    }
}
