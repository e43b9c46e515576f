package com.prilabex.app.activity;

import android.content.Intent;
import android.telephony.PhoneStateListener;

class FmDetailClosure6 extends PhoneStateListener
{

    FmDetailClosure6(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onCallStateChanged(int i, String s)
    {
        Intent intent = new Intent();
        intent.setAction("com.prilabex.app.service.mediaplayer");
        intent.setPackage(outer.getPackageName());
        switch(i)
        {
        case 0:
            if(outer.hasIncommingCall && outer.beforeCallisPlaying)
            {
                intent.putExtra("flag", 2);
                outer.startService(intent);
                outer.beforeCallisPlaying = false;
            }
            outer.PlayerOrPause(null);
            break;

        case 1:
            if(outer.mediaPlayerManager.hasPlaying())
            {
                intent.putExtra("flag", 1);
                outer.startService(intent);
                outer.hasIncommingCall = true;
                outer.beforeCallisPlaying = true;
            } else
            {
                outer.beforeCallisPlaying = false;
            }
            break;

        default:
            break;
        }
        super.onCallStateChanged(i, s);
    }

    final FmDetail outer;
}
