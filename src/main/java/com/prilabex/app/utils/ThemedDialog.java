/*
 * Dialog subclass that only forwards its context and theme resource to Dialog.
 */
package com.prilabex.app.utils;

import android.app.Dialog;
import android.content.Context;

public class ThemedDialog
  extends Dialog
{
    public ThemedDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }
}
