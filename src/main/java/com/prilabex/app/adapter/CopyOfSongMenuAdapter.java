/*
 * Plain adapter that shows one title row for each MusicMenu in a list the caller passes in, with
 * no paging. getView inflates the row layout only when no recycled view is given. It stores the
 * title TextView in a ViewHolder kept as the view's tag, then fills it with the menu's name.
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

public class CopyOfSongMenuAdapter extends BaseAdapter {
	private Context context;
	private List<MusicMenu> menus;

	public CopyOfSongMenuAdapter(Context context, List<MusicMenu> menus) {
		super();
		this.context = context;
		// Keeps the caller's list, not a copy, so getCount and getView always read its current
		// contents.
		this.menus = menus;
	}

	public MusicMenu getMenu(int position) {
		return menus.get(position);
	}

	public Object getItem(int position) {
		return getMenu(position);
	}

	/**
	 * 获取每行Item的id
	 * 
	 * @param position
	 * @return 返回当前position 值
	 */
	public long getItemId(int position) {
		// The id is the position, so it changes when items are inserted or removed.
		return position;
	}

	/**
	 * 获取Item中所有的子项 count ：代表listView有多少行
	 * 
	 * @return 返回count值
	 */
	public int getCount() {
		return menus.size();
	}

	/**
	 * 获取每行view
	 * 
	 * @param position
	 *            ：listView索引
	 * @param convertView
	 *            :代表View 类
	 * @param parent
	 *            ：ViewGroup 父类view容器实例
	 * @return 返回View
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows already carry a ViewHolder tag, so findViewById runs once for each
		// inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					2130903192, null);
			ViewHolder viewHolder=new ViewHolder(this);
			viewHolder.musicMenuName=(TextView) convertView.findViewById(R.id.tv_title_music);
			convertView.setTag(viewHolder);
		}
		// The tag is read the same way for new and recycled rows.
		ViewHolder viewHolder=(ViewHolder)convertView.getTag();
		MusicMenu musicMenu=menus.get(position);
		viewHolder.musicMenuName.setText(musicMenu.getName());//显示歌单名字
		return convertView;
	}

	public static class ViewHolder {
		public TextView musicMenuName;
	    final CopyOfSongMenuAdapter adapter;
		public ViewHolder(CopyOfSongMenuAdapter paramSongMenuAdapter) {
			this.adapter=paramSongMenuAdapter;
		}
	}
}
