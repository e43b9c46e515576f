/*
 * Per-cell cache of the grid cell's cover and two text views, stored as the cell's tag, with a
 * link to the owning adapter.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MusicMenuGridViewHolder {

    final MusicMenuGridAdapter owner;

    ImageView cover;
    TextView name;
    TextView subName;

    MusicMenuGridViewHolder(MusicMenuGridAdapter owner){
        this.owner = owner;
    }
}
