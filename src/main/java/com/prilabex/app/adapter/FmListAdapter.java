/*
 * Binds MusicMenu entries to cover tiles using the fm_list_item_unbind layout, each with a title
 * and an online marker that is shown on every row. setMenus replaces the backing list and redraws,
 * and recycled rows reuse the ViewHolder stored in their tag. Covers load through the
 * application-wide bitmap loader. A cover click goes to an FmMenuClickListener built with this
 * adapter and the row's menu.
 */
package com.prilabex.app.adapter;

import android.content.Context;
import android.util.Log;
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

import java.util.List;

public class FmListAdapter extends BaseAdapter {
    private List<MusicMenu> menus;
    private Context context;
    /**
     * Package-private; set through setListener, which returns the adapter so setup can be chained.
     */
    FmActionListener listener;
    private boolean showOriginalName;

    public FmListAdapter(Context context, List<MusicMenu> menus, boolean showOriginalName) {
        this.context = context;
        this.menus = menus;
        this.showOriginalName = showOriginalName;
    }

    public FmListAdapter setListener(FmActionListener listener) {
        this.listener = listener;
        return this;
    }

    public void setMenus(List<MusicMenu> menus) {
        this.menus = menus;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {
        public TextView fmTitle;
        public ImageView mAlblumLayout; // 专辑封面布局
        public ImageView mOnline;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the row is inflated or reused, so the list must be non-null and hold this
        // position.
        MusicMenu menu = menus.get(position);
        View rootView = convertView;
        if (rootView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rootView = inflater.inflate(R.layout.fm_list_item_unbind, null);
            ViewHolder holder = new ViewHolder();
            holder.mAlblumLayout = (ImageView) rootView.findViewById(R.id.img_alblum);
            holder.mOnline = (ImageView) rootView.findViewById(R.id.img_online);
            holder.fmTitle = (TextView) rootView.findViewById(R.id.txt_fm_title);
            rootView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder) rootView.getTag();

        // A cover path beginning with "assets" is loaded as given; otherwise the path is prefixed,
        // so "img/x.png" becomes Constants.IP_ADDRESS + "img/x.png".
        if (menu.getBigCoverUrl().startsWith("assets"))
    		MyApplication.bitmapTools.display(holder.mAlblumLayout, menu.getBigCoverUrl());
    	else 
        MyApplication.bitmapTools.display(holder.mAlblumLayout, Constants.IP_ADDRESS
                + menu.getBigCoverUrl());
        // The flag fixed at construction picks getName or getOtherName for the title.
        if (showOriginalName)
        {
        	holder.fmTitle.setText(menu.getName()); //标出下面的标题
        }
        else
        {
        	holder.fmTitle.setText(menu.getOtherName()); //标出下面的标题
        }
        holder.mOnline.setVisibility(View.VISIBLE);
        holder.mAlblumLayout.setOnClickListener(new FmMenuClickListener(this, menu));

        return rootView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Logged at verbose level under the tag "adapter" after every refresh, including those
        // triggered by setMenus.
        Log.v("adapter", "notifyDataSetChanged");
    }
}
