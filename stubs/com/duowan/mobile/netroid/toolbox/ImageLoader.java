// Stand-in for Netroid's ImageLoader: volley's image loader.
package com.duowan.mobile.netroid.toolbox;

import com.duowan.mobile.netroid.RequestQueue;

public class ImageLoader extends com.android.volley.toolbox.ImageLoader {

	public ImageLoader(RequestQueue queue, ImageCache imageCache) {
		super(queue, imageCache);
	}
}
