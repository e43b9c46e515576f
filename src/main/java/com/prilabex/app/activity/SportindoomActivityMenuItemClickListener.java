/*
 * Item-click listener for the menu list. The clicked position indexes fmlist, and that entry's
 * menu id is passed as a string to requestSongList along with infoBean, then saved as the
 * application's last-played menu id.
 */
package com.prilabex.app.activity;

import android.view.View;
import android.widget.AdapterView;

class SportindoomActivityMenuItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityMenuItemClickListener(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        activity.requestSongList((new StringBuilder(String.valueOf(activity.fmlist.get(i).getMusicmenuid()))).toString(), activity.infoBean);
        activity.myApplication.setLastPlayMenuId(activity.fmlist.get(i).getMusicmenuid());
    }
}
