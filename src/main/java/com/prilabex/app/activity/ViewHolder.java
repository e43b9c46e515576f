/*
 * Holds a list row's two TextViews so MyBaseAdapter can reuse views.
 */
package com.prilabex.app.activity;

import android.widget.TextView;

public class ViewHolder {
    public TextView item_history_juli;
    public TextView line;
}
