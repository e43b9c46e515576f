/*
 * Shows a list of MusicMenu entries as rows with a cover image, a title and a bracketed sub-name.
 * For each bound row, the cover is requested from MyApplication.bitmapTools using the server base
 * address plus the entry's cover path. The result goes to DownloadingAlbumLoadListener together
 * with the row's holder.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.List;

public class NewDownloadingMusicAdapter extends BaseAdapter {

	private Context context;
	private List<MusicMenu> menuList;

	@Override
	public int getCount() {
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return menuList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		final ViewHolder holder;
		final MusicMenu menu = menuList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_album_item_wrapper, null);
			holder = new ViewHolder();
			holder.mAlblumLayout = (RelativeLayout) convertView
					.findViewById(R.id.downloading_album_item_layout);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.downloading_album_item_title);
			holder.tvSubTitle = (TextView) convertView
					.findViewById(R.id.downloading_album_item_cates);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A load is started on every bind, recycled rows included. The listener receives this
		// row's holder rather than a single image view.
		MyApplication.bitmapTools.loadImage(Constants.IP_ADDRESS + menu.getCoverurl(),
				new DownloadingAlbumLoadListener(this, holder));

		holder.tvTitle.setText(menu.getName());
		holder.tvSubTitle.setText(formatSubName(menu.getSubName()));

		return convertView;
	}

	public class ViewHolder {
		public NetworkImageView ivCover;
		public TextView tvTitle;
		public TextView tvSubTitle;
		public TextView tvDuration;
		public TextView tvHeartRate;
		public CheckBox cbCollection;
		public RelativeLayout mAlblumLayout;
	}

	/**
	 * A non-empty sub-name is wrapped in parentheses, so "Rock" becomes "(Rock)". Null or empty
	 * gives "", so no empty brackets show.
	 */
	String formatSubName(String subName) {
		String rValue = TextUtils.isEmpty(subName) ? "" : "(" + subName + ")";
		return rValue;
	}

	/**
	 * Adds a verbose log line on each data-set change.
	 */
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		Log.v("adapter", "notifyDataSetChanged");
	}

}
