/*
 * Per-row cache of the cover and name views, stored as the row's tag, with a link to the owning
 * adapter.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MusicMenuListViewHolder {

    final MusicMenuListAdapter owner;

    ImageView cover;
    TextView name;

    MusicMenuListViewHolder(MusicMenuListAdapter owner){
        this.owner = owner;
    }
}
