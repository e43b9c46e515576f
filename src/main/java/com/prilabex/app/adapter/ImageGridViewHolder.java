/*
 * Caches the thumbnail, check icon and mask view of one image grid cell for reuse by
 * ImageGridAdapter.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageGridViewHolder {
    final ImageGridAdapter adapter;

    ImageView thumbnail;
    ImageView checkIcon;
    TextView maskView;

    ImageGridViewHolder(ImageGridAdapter adapter) {
        this.adapter = adapter;
    }
}
