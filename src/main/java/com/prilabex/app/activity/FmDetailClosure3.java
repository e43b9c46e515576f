package com.prilabex.app.activity;

import android.content.DialogInterface;

class FmDetailClosure3
    implements android.content.DialogInterface.OnClickListener
{

    FmDetailClosure3(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final FmDetail outer;
}
