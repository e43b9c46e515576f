/*
 * Dialog click listener whose onClick is empty, so pressing its button triggers no action from
 * this class, and the stored activity is never read.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

class SportindoomActivityExitCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    final SportindoomActivity activity;

    SportindoomActivityExitCancelListener(SportindoomActivity sportindoomactivity)
    {
        activity = sportindoomactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
