/*
 * Hooks the carousel calls: one for a tap on an item, with its position and view, and one to load
 * an address into an ImageView.
 */
package com.prilabex.app.view;

import android.view.View;
import android.widget.ImageView;

import com.prilabex.app.basebean.ImageCarouselBean;

public interface ImageCarouselCallback {
	void onItemClick(ImageCarouselBean item, int postion, View imageView);

	void loadImage(String imageUrl, ImageView image);
}
