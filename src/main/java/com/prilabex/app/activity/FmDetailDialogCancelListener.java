/*
 * Dialog button listener that keeps an FmDetail reference but takes no action on click.
 */
package com.prilabex.app.activity;

import android.content.DialogInterface;

class FmDetailDialogCancelListener
    implements android.content.DialogInterface.OnClickListener
{

    FmDetailDialogCancelListener(FmDetail fmdetail)
    {
        outer = fmdetail;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
    }

    final FmDetail outer;
}
