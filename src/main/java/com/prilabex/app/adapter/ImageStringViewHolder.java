/*
 * Per-cell cache of the ImageView, stored as the cell's tag so the view is not looked up again.
 */
package com.prilabex.app.adapter;

import android.widget.ImageView;

class ImageStringViewHolder {

    ImageView image;
}
