/*
 * List adapter for music menus that shows each menu's cover and one name per row, reusing rows
 * through MusicMenuListViewHolder. Unlike the grid adapter, it has no scrolling placeholder and
 * starts a cover load every time a row is bound.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilabex.app.Constants;
import com.prilabex.app.MyApplication;
import com.prilabex.app.R;
import com.prilabex.app.model.MusicMenu;

import java.util.ArrayList;

import yohyow.andrIoLib.image.BitmapTools;

public class MusicMenuListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MusicMenu> menus;

    private BitmapTools bitmapTools;

    private boolean showName;

    public MusicMenuListAdapter(Context context, ArrayList<MusicMenu> menus, boolean showName) {
        this.context = context;
        this.menus = menus;

        this.showName = showName;

        bitmapTools = MyApplication.bitmapTools;
    }

    public MusicMenu getMenu(int position) {
        return menus.get(position);
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int i) {
        return getMenu(i);
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, so ids shift if menus is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MusicMenuListViewHolder holder;
        if (null == view) {
            holder = new MusicMenuListViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.music_menu_list_item, null);
            holder.cover = (ImageView) view.findViewById(R.id.list_cover);
            holder.name = (TextView) view.findViewById(R.id.list_name);
            view.setTag(holder);
        } else {
            holder = (MusicMenuListViewHolder) view.getTag();
        }
        MusicMenu menu = menus.get(i);
        // Every cover url is taken as relative, with no assets case. A url "img/a.jpg" loads from
        // Constants.IP_ADDRESS + "img/a.jpg".
        String bigCover = Constants.IP_ADDRESS + menu.getBigCoverUrl();
        bitmapTools.display(holder.cover, bigCover);
        // showName, fixed at construction, picks getName when true and getOtherName when false for
        // all rows.
        if (showName) {
            holder.name.setText(menu.getName());
        } else {
            holder.name.setText(menu.getOtherName());
        }

        return view;
    }
}
