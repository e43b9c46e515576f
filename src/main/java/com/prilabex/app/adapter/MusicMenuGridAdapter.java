/*
 * Grid adapter for music menus that shows each menu's cover, a name and a sub name, reusing cells
 * through MusicMenuGridViewHolder. A scrolling flag set from outside makes rows show a placeholder
 * cover instead of starting image loads. showName picks which of the two names is displayed.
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

public class MusicMenuGridAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MusicMenu> menus;

    private BitmapTools bitmapTools;

    private boolean showName;
    private boolean scrolling;

    public MusicMenuGridAdapter(Context context, ArrayList<MusicMenu> menus, boolean showName){
        this.context = context;
        this.menus = menus;

        bitmapTools = MyApplication.bitmapTools;

        this.showName = showName;
    }

    public MusicMenu getMenu(int position){
        return menus.get(position);
    }

    /**
     * Only stores the flag and redraws nothing. Rows already on screen keep their covers until
     * getView runs for them again.
     */
    public void setScrolling(boolean scrolling){
        this.scrolling = scrolling;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MusicMenuGridViewHolder holder;
        if(null == view){
            view = LayoutInflater.from(context).inflate(R.layout.music_menu_grid_item, null);
            holder = new MusicMenuGridViewHolder(this);
            holder.cover = (ImageView) view.findViewById(R.id.cover);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.subName = (TextView) view.findViewById(R.id.sub_name);
            view.setTag(holder);
        }else {
            holder = (MusicMenuGridViewHolder) view.getTag();
        }
        MusicMenu menu = menus.get(i);
        String bigCover;
        // Cover paths starting with "assets" are used as they are. Any other path, such as
        // "img/a.jpg", becomes Constants.IP_ADDRESS + "img/a.jpg".
        if(menu.getBigCoverUrl().startsWith("assets")){
            bigCover = menu.getBigCoverUrl();
        }else{
            bigCover = Constants.IP_ADDRESS + menu.getBigCoverUrl();
        }
        holder.cover.setTag(menu.getName());
        // While scrolling, the default_cover placeholder is set and no image load starts.
        if(scrolling || !holder.cover.getTag().equals(menu.getName())){
            holder.cover.setImageResource(R.drawable.default_cover);
        }else {
            bitmapTools.display(holder.cover, bigCover);
        }
        // true shows getName and false shows getOtherName; the sub name is shown either way.
        if(showName){
            holder.name.setText(menu.getName());
        }else{
            holder.name.setText(menu.getOtherName());
        }
        holder.subName.setText(menu.getSubName());

        return view;
    }
}
