/*
 * Dialog button listener that converts FmDetail.songDownload() through songToNetSong and hands the
 * resulting list to addDownloadList.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

class FmDetailDownloadAllListener
    implements android.content.DialogInterface.OnClickListener
{

    FmDetailDownloadAllListener(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        List list = new ArrayList();
        list = outer.songToNetSong(outer.songDownload());
        // A null conversion result skips queuing entirely.
        if(list != null)
            outer.addDownloadList(list);
    }

    final FmDetail outer;
}
