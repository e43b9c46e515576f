/*
 * Shows the shared Bimp.bmp bitmaps as rounded cells followed by one extra cell with the
 * pic_choose image. The count is always the bitmap count plus one, and getView picks the cell kind
 * from the position alone.
 */
package com.prilabex.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.prilabex.app.R;
import com.prilabex.app.imageload.util.ImageLoader;
import com.prilabex.app.pullview.util.Bimp;

@SuppressLint("HandlerLeak")
public class GridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private int selectedPosition = -1;// 选中的位置

	public GridAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Three bitmaps give 4 cells: positions 0 to 2 are images and 3 is the chooser.
		return Bimp.bmp.size() + 1;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_published_grida,
					parent, false);
			holder = new ViewHolder(this);
			holder.image = (ImageView) convertView
					.findViewById(R.id.item_grida_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reset because a recycled chooser cell may have been hidden.
		holder.image.setVisibility(View.VISIBLE);
		if (position == Bimp.bmp.size()) {
			holder.image.setBackgroundDrawable((context.getResources()
					.getDrawable(R.drawable.pic_choose)));
			// The chooser is hidden when it sits at position 8, that is once 8 bitmaps are held.
			if (position == 8) {
				holder.image.setVisibility(View.GONE);
			}
		} else if (position == parent.getChildCount()) {
			Bitmap mBitmap = Bimp.bmp.get(position);
			holder.image.setBackgroundDrawable(new BitmapDrawable(ImageLoader
					.toRoundCorner(mBitmap, 20)));
		}

		return convertView;
	}

	public static class ViewHolder {

		public ImageView image;
		final GridAdapter adapter;

		public ViewHolder(GridAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
