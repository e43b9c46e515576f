/*
 * Adapts a list of menu name strings for an Android list view. Each row inflates the
 * music_playmenu layout, caches its views in a ViewHolder stored as the row's tag, and sets the
 * name text from the list at that position. The list is kept by reference, so the count and the
 * rows follow its current contents.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilabex.app.R;

import java.util.ArrayList;

public class MusicPlayMenuAdapter  extends BaseAdapter{

	private Context context;
	private ArrayList<String> menus;

	public MusicPlayMenuAdapter(Context context, ArrayList<String> menus) {
		this.context = context;
		this.menus = menus;
	}
	
	public String getMenu(int position){
		return menus.get(position);
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenu(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	     ViewHolder holder=null;
	     // A recycled row already carries its holder in its tag, so only new rows are inflated and
	     // have their views looked up.
	     if(convertView==null){
	    	 convertView = LayoutInflater.from(context).inflate(R.layout.music_playmenu,null);
	    	 holder = new ViewHolder(this);
	    	 holder.playMenuName = (TextView) convertView.findViewById(R.id.music_playmenu_name);
	    	 holder.selectplayMenuLayout = (LinearLayout) convertView.findViewById(R.id.select_playmenu_layout);
	    	 convertView.setTag(holder);
	     }else{
	    	 holder = (ViewHolder) convertView.getTag();
	     }
         holder.playMenuName.setText(menus.get(position));
		return convertView;
	}

	public static class ViewHolder {
		public CheckBox checkedPlayMenu;				
		public TextView playMenuName;
	
		public LinearLayout selectplayMenuLayout;

		final MusicPlayMenuAdapter adapter;

		public ViewHolder(MusicPlayMenuAdapter adapter) {
			this.adapter = adapter;
		}
	}
}
