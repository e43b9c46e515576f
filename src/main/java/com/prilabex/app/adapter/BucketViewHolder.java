/*
 * Holds the four views of one bucket grid cell so BucketListAdapter can rebind a recycled view
 * without looking them up again.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BucketViewHolder {
    final BucketListAdapter adapter;

    ImageView thumbnail;
    ImageView checkIcon;
    TextView nameText;
    TextView countText;

    BucketViewHolder(BucketListAdapter adapter) {
        this.adapter = adapter;
    }

}
