/*
 * Click handler for the dialog's positive button: calls the builder's positive listener with the
 * dialog and BUTTON_POSITIVE (-1), then dismisses, so the listener runs while the dialog is still
 * showing.
 */
package com.prilabex.app.utils;

import android.view.View;

class PositiveClickListener
  implements View.OnClickListener
{
    final CustomDialogBuilder builder;
    final ThemedDialog dialog;

    PositiveClickListener(CustomDialogBuilder builder, ThemedDialog localThemedDialog)
    {
        this.builder = builder;
        this.dialog = localThemedDialog;
    }

    @Override
    public void onClick(View v)
    {
        this.builder.positiveListener.onClick(this.dialog, -1);
        this.dialog.dismiss();
    }
}
