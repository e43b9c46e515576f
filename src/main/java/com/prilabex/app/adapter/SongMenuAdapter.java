/*
 * Shows each MusicMenu's name as a single text row, reusing recycled views through a tagged
 * holder.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.List;

public class SongMenuAdapter extends BaseAdapter {

	private Context context;
	private List<MusicMenu> menuList;

	public SongMenuAdapter(Context context, List<MusicMenu> menuList) {
		this.context = context;
		this.menuList = menuList;
	}

	/**
	 * Returns the entry at pos; getItem delegates here, so both throw for a position outside the
	 * list.
	 */
	public MusicMenu getMenu(int pos) {
		MusicMenu menu = menuList.get(pos);
		return menu;
	}

	@Override
	public int getCount() {
		return menuList.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenu(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated, and its name view cached in a holder, only when no recycled view
		// is given.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_music_menu_item, null);
			holder = new ViewHolder();
			holder.musicMenuName = (TextView) convertView
					.findViewById(R.id.music_menu_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads the entry straight from the list, as getMenu does.
		holder.musicMenuName.setText(menuList.get(position).getName());

		return convertView;
	}

	public class ViewHolder {
		public TextView musicMenuName;
	}

}
