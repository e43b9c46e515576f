/*
 * Turns ImageList entries into a grid of small images. The constructor copies each entry's small
 * URL in order; getView makes a PhotoGridView_backup cell on first use and loads the URL, prefixed
 * with Constants.IP_ADDRESS, through an ImageAdapterLoadListener callback.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.model.ImageList;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {
	Context context;
	private ArrayList<String> imageUrls;

	public ImageAdapter(Context context,
			List<ImageList> mtestdata, boolean isOnlyImage) {
		this.context = context;
		imageUrls = new ArrayList<String>();
		// Either value of isOnlyImage fills the list with getSmallurl of each entry, in order.
		if (isOnlyImage) {
			for (int i = 0; i < mtestdata.size(); i++) {
				imageUrls.add(mtestdata.get(i).getSmallurl());
			}
		} else {
			for (int i = 0; i < mtestdata.size(); i++) {
				imageUrls.add(mtestdata.get(i).getSmallurl());
			}
		}

	}

	private void loadImage(ImageView view, String url) {
		// The loader gets the full URL, while the callback keeps the view and the unprefixed path.
		MyApplication.bitmapTools.displayWithCallback(view,Constants.IP_ADDRESS+url,
				new ImageAdapterLoadListener(this,view,url),null);
	}

	@Override
	public int getCount() {
		return imageUrls.size();
	}

	@Override
	public Object getItem(int position) {
		return imageUrls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageHolder holder;
		if (convertView == null) {
			// Each new cell receives the full URL list; its ImageView is then found by a fixed
			// numeric id and cached in the holder.
			convertView = new PhotoGridView_backup(imageUrls,context);
			holder = new ImageHolder();
			holder.imageView = (ImageView) convertView
					.findViewById(2131689634);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}

		// Runs on every bind, so a recycled cell is reloaded with the URL for its new position.
		loadImage(holder.imageView, imageUrls.get(position));
		return convertView;
	}

	/**
	 * Pairs an image id and URL with the adapter that made them.
	 */
	static class ImageData {
		final ImageAdapter adapter;
		public long imageID;
		public String imageURL;

		public ImageData(ImageAdapter adapter, long imageID, String imageURL) {
			this.adapter = adapter;
			this.imageID = imageID;
			this.imageURL = imageURL;
		}
	}
}
