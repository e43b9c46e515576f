/*
 * Shows downloaded music menus in a grid: each cell gets its cover drawn into the album layout,
 * the title, the subname in brackets and a type icon chosen by the subname. Delete and type-icon
 * taps go to listener objects built for the menu shown in that cell, so the adapter itself holds
 * no selection state.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class GridDownloadedMusicListAdapter extends BaseAdapter {
	private Context context;
	private List<MusicMenu> musicMenus;
	MusicMenuActionListener menuListener;

	String formatSubName(String subName) {
		// Null or empty gives an empty string, any other value is wrapped: "Run" becomes "(Run)".
		return TextUtils.isEmpty(subName)?"":"("+subName+")";
	}

	@Override
	public int getCount() {
		// Requires musicMenus to be non-null.
		return musicMenus.size();
	}

	@Override
	public Object getItem(int arg0) {
		return musicMenus.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every item reports id 0, so ids cannot tell items apart.
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		final MusicMenu item = musicMenus.get(arg0);
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.music_my_download_grid_item, null);
			ViewHolder holder = new ViewHolder(this);
			holder.mAlblumLayout = (RelativeLayout) arg1
					.findViewById(R.id.music_album_layout);
			holder.tvTitle = (TextView) arg1.findViewById(R.id.tv_menu_title);
			holder.tvSubTitle = (TextView) arg1
					.findViewById(R.id.tv_menu_sub_title);
			holder.mDelete = (ImageView) arg1.findViewById(R.id.menu_delete);
			holder.mMusicMenuType = (ImageView) arg1
					.findViewById(R.id.music_menu_type);
			arg1.setTag(holder);
		}

		// The holder comes from the tag on both paths, fresh or recycled.
		ViewHolder holder = (ViewHolder) arg1.getTag();
		// The cover URL is Constants.IP_ADDRESS plus the menu's cover path and is requested on
		// every bind.
		MyApplication.bitmapTools.display(holder.mAlblumLayout,
				Constants.IP_ADDRESS + item.getCoverurl());

		holder.tvTitle.setText(item.getName());
		holder.tvSubTitle.setText(formatSubName(item.getSubName()));

		// Only the exact subname literal below picks the rhythm icon; null, empty or any other
		// subname gets the tempo icon.
		if (!TextUtils.isEmpty(item.getSubName())
				&& item.getSubName().equals("节奏匹配"))
			holder.mMusicMenuType
					.setBackgroundResource(R.drawable.icon_rhtthm_match);
		else
			holder.mMusicMenuType
					.setBackgroundResource(R.drawable.icon_tempro_match);

		// New listeners on every bind carry the current item, so a recycled cell acts on the menu
		// it now shows.
		holder.mDelete.setOnClickListener(new MusicMenuDeleteClickListener(this, item));
		holder.mMusicMenuType.setOnClickListener(new MusicMenuSelectClickListener(this,item));

		return arg1;
	}


	@Override
	public void notifyDataSetChanged() {
		// Only delegates to the base class.
		super.notifyDataSetChanged();
	}

	public static class ViewHolder {

		public RelativeLayout mAlblumLayout;

		public TextView tvTitle;
		public TextView tvSubTitle;

		public ImageView mDelete;
		public ImageView mMusicMenuType;

		public NetworkImageView ivCover;
		public TextView tvDuration;
		public TextView tvHeartRate;
		public CheckBox cbCollection;

		final GridDownloadedMusicListAdapter adapter;

		public ViewHolder(GridDownloadedMusicListAdapter adapter) {
			this.adapter = adapter;
		}

	}
}
