/*
 * Caches the container, time label and km label of one pace row, so getView can skip findViewById
 * when a row is recycled.
 */
package com.prilabex.app.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class PaceViewHolder {
    LinearLayout container;
    public TextView timeText, kmText;
    final PaceListAdapter adapter;

    PaceViewHolder(PaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
