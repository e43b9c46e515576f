/*
 * Binds a list of image items to grid cells, each showing a thumbnail, a check icon and a mask
 * that reflect the item's isSelected flag. Thumbnails load through a BitmapCache owned by this
 * adapter, and one shared ImageGridLoadListener serves as the callback for every load. A tap on a
 * thumbnail is handed to an ImageGridItemClickListener built from the adapter, the position, the
 * item and the cell's holder.
 */
package com.prilabex.app.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.pullview.util.BitmapCache;
import com.prilabex.app.pullview.util.ImageItem;
import com.prilabex.app.pullview.util.ImageLoadCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个是显示一个文件夹里面的所有图片时用的适配器
 *
 */
public class ImageGridAdapter extends BaseAdapter {

	ImageGridSelectionListener textCallback = null;

	final String tag = getClass().getSimpleName();

    Activity activity;

	/**
	 * 用来导入图片资源
	 */
	List<ImageItem> imageItems;

	// 缓存
	BitmapCache bitmapCache;
	
	Handler handler;

	public Map<String, String> map = new HashMap<String, String>();

	/**
	 * The list is kept by reference, not copied. getCount copes with a null list, but getView
	 * indexes into it, so the list must be non-null whenever rows are shown.
	 */
	public ImageGridAdapter(Activity activity, List<ImageItem> imageItems,Handler myHandler) {
		this.activity = activity;
		this.imageItems = imageItems;
		bitmapCache = new BitmapCache();
		this.handler = myHandler;
	}

	@Override
	public int getCount() {
		return imageItems != null ? imageItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int index = 0;

	ImageLoadCallback callback = new ImageGridLoadListener(this);

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// New cells are inflated and their child views cached in a holder stored as the view tag.
		// Recycled cells reuse that holder, so every view state set below has to be written on
		// both paths.
		final ImageGridViewHolder holder;
		if (convertView == null) {
			holder = new ImageGridViewHolder(this);
			convertView = View.inflate(activity,
					R.layout.adapter_imagegrid_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image_thumbnail);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.image_check);
			holder.maskView = (TextView)convertView.findViewById(R.id.image_mask);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}

		final ImageItem imageItem = imageItems.get(position);
		// The tag is set again on every bind, so a recycled thumbnail carries the path of the item
		// it now shows while displayBmp loads.
		holder.thumbnail.setTag(imageItem.imagePath);
		bitmapCache.displayBmp(holder.thumbnail, imageItem.thumbnailPath,
				imageItem.imagePath, callback);

		if (imageItem.isSelected) {
			holder.checkIcon.setImageResource(R.drawable.image_checked);
			holder.maskView.setBackgroundResource(R.drawable.image_mask_bg);
		} else {
			// Both branches write the icon and the mask, which clears what a recycled cell showed
			// for a selected item; 0x00000000 is fully transparent.
			holder.checkIcon.setImageResource(-1);
			holder.maskView.setBackgroundColor(0x00000000);
		}

		holder.thumbnail.setOnClickListener(new ImageGridItemClickListener(this, position, imageItem, holder));
		
		return convertView;
	}

	public void setTextCallback(ImageGridSelectionListener listener) {
		textCallback = listener;
	}

}
