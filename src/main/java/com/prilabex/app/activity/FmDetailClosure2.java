package com.prilabex.app.activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class FmDetailClosure2
    implements android.content.DialogInterface.OnClickListener
{

    FmDetailClosure2(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        List list = new ArrayList();
        list = outer.songToNetSong(outer.songDownload());
        if(list != null)
            outer.addDownloadList(list);
    }

    final FmDetail outer;
}
