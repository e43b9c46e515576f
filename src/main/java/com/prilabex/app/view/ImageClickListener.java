/*
 * Holds a fixed item index. On click it looks up the item in the adapter's current list and passes
 * it, with the tapped view, to the adapter's callback.
 */
package com.prilabex.app.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener{

	final int position;
	
	final ImageCarouselAdapter adapter;

	ImageClickListener(ImageCarouselAdapter adapter,int position) {
		this.adapter=adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View arg0) {
			adapter.mCallback.onItemClick(adapter.mList.get(position), position,
					arg0);
	}

}
