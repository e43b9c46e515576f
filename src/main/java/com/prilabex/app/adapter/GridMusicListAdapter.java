/*
 * Shows music menus in a grid, each cell with a cover drawn into its album layout, the title and
 * the subname in brackets. setMenus swaps the whole list and refreshes; cover loading reports back
 * through an AlbumImageLoadListener holding the cell's holder.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.duowan.mobile.netroid.image.NetworkImageView;
import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.List;

public class GridMusicListAdapter extends BaseAdapter {
	private Context context;
	private List<MusicMenu> musicMenus;

	public GridMusicListAdapter(Context context, List<MusicMenu> musicMenus) {
		super();
		this.context = context;
		this.musicMenus = musicMenus;
	}

	String formatSubName(String subName) {
		// Null or empty gives an empty string, any other value is wrapped: "Run" becomes "(Run)".
		return TextUtils.isEmpty(subName)?"":"("+subName+")";
	}

	public void setMenus(List<MusicMenu> musicMenus) {
		// Keeps the given reference, then refreshes so the grid redraws from it.
		this.musicMenus = musicMenus;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Requires a non-null list, from the constructor or setMenus.
		return musicMenus.size();
	}

	@Override
	public Object getItem(int arg0) {
		return musicMenus.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		MusicMenu item = musicMenus.get(arg0);
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.music_menu_grid_item, null);
			ViewHolder holder = new ViewHolder(this);
			holder.mAlblumLayout = (RelativeLayout) arg1
					.findViewById(R.id.music_album_layout);

			holder.tvTitle = (TextView) arg1.findViewById(R.id.tv_menu_title);
			holder.tvSubTitle = (TextView) arg1
					.findViewById(R.id.tv_menu_sub_title);

			holder.mPlayIcon = (ImageView) arg1.findViewById(R.id.play_iocn);
			arg1.setTag(holder);
		}

		// Final so the load callback, created with this holder, updates the views of this same
		// cell.
		final ViewHolder holder = (ViewHolder) arg1.getTag();
		// The cover URL is Constants.IP_ADDRESS plus the cover path, requested on every bind.
		MyApplication.bitmapTools.displayWithCallback(holder.mAlblumLayout,
				Constants.IP_ADDRESS+item.getCoverurl(), new AlbumImageLoadListener(this,
						holder), null);

		holder.tvTitle.setText(item.getName());
		holder.tvSubTitle.setText(formatSubName(item.getSubName()));

		return arg1;
	}


	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		// Logs each refresh at verbose level under the tag "adapter".
		Log.v("adapter", "notifyDataSetChanged");
	}

	public static class ViewHolder {

		public RelativeLayout mAlblumLayout;

		public TextView tvTitle;
		public TextView tvSubTitle;

		public ImageView mPlayIcon;

		public NetworkImageView ivCover;
		public TextView tvDuration;
		public TextView tvHeartRate;
		public CheckBox cbCollection;

		final GridMusicListAdapter adapter;

		public ViewHolder(GridMusicListAdapter adapter) {
			this.adapter = adapter;
		}

	}
}
