/*
 * Click handler for the dialog's negative button: calls the builder's negative listener with the
 * dialog and BUTTON_NEGATIVE (-2), then dismisses, so the listener runs while the dialog is still
 * showing.
 */
package com.prilabex.app.utils;

import android.view.View;

class NegativeClickListener
  implements View.OnClickListener
{
    final CustomDialogBuilder builder;
    final ThemedDialog dialog;

    NegativeClickListener(CustomDialogBuilder builder, ThemedDialog localThemedDialog)
    {
        this.builder = builder;
        this.dialog = localThemedDialog;
    }

    @Override
    public void onClick(View v)
    {
        this.builder.negativeListener.onClick(this.dialog, -2);
        this.dialog.dismiss();
    }
}
