package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;

import com.prilabex.app.utils.aa;
import com.prilabex.app.utils.ab;

class SportindoomActivityClosure6 extends PhoneStateListener {
    final SportindoomActivity activity;

    SportindoomActivityClosure6(SportindoomActivity sportindoomactivity)
    {
        this.activity = sportindoomactivity;
    }

    @Override
    public void onCallStateChanged(int i, String s)
    {
        switch(i)
        {
        case 0:
            if(activity.hasIncommingCall)
            {
                aa.a(activity).a();
                activity.mediaPlayerManager.pauseOrPlayer();
            }
            break;
        case 1:
        {
            Intent intent = new Intent("com.prilabex.app.service.mediaplayer");
            intent.putExtra("flag", 1);
            activity.startService(intent);
            activity.hasIncommingCall = true;
            aa.a(activity).a();
            ab.a(activity).a(s);
            break;
        }
        case 2:
            ab.a(activity).a();
            break;
        default:
            break;
        }
        super.onCallStateChanged(i, s);
    }
}
